/*
 * Keeps one shared ConsentDialogs built with the arguments 25 and 0, and forwards
 * navigateToNextStep to it, returning whatever NavDirections it produces.
 */
package app.nav.actions;

import androidx.navigation.NavDirections;

import directions.ConsentDialogs;

public abstract class ActionConstants {
    public static final ConsentDialogs SMS_ACTIVATION_ACTION;

    static {
        SMS_ACTIVATION_ACTION = new ConsentDialogs(25, 0);
    }

    public static NavDirections navigateToNextStep() {
        return SMS_ACTIVATION_ACTION.navigateToNextStep();
    }
}
