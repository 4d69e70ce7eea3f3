/*
 * Follows the same forwarding pattern as ActionConstants, but builds its shared ConsentDialogs
 * with 26 and 0, so calls reach that instance instead.
 */
package app.nav.actions;

import androidx.navigation.NavDirections;

import directions.ConsentDialogs;

public abstract class ActionConstantsAlt {
    public static final ConsentDialogs SMS_ACTIVATION_ACTION_ALT;

    static {
        SMS_ACTIVATION_ACTION_ALT = new ConsentDialogs(26, 0);
    }

    public static NavDirections navigateToNextStep() {
        return SMS_ACTIVATION_ACTION_ALT.navigateToNextStep();
    }
}
