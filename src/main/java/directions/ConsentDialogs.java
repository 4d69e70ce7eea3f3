package directions;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import rs.telleza.android.ae.adriatic.R;

/**
 * The companions of the activation steps' generated navigation Directions, merged into one class:
 * classId names the step (25 = SMS activation, 26 = PIN and recovery code). Each step leaves by
 * its graph action navigate_to_next_step.
 */
public final class ConsentDialogs {
    public final int classId;

    public ConsentDialogs(int classId, int marker) {
        this.classId = classId;
    }

    public NavDirections navigateToNextStep() {
        return new ActionOnlyNavDirections(R.id.navigate_to_next_step);
    }
}
