/*
 * Describes a navigation step to the action R.id.navigate_to_fragmentSMSActivation that carries
 * one boolean flag. getArguments packs the flag into a new Bundle under the key
 * activeRecoveryCode. equals, hashCode and toString depend only on that flag, so two instances
 * with the same flag compare equal.
 */
package app.nav.actions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import rs.telleza.android.ae.adriatic.R;

public final class NavigateToSmsActivation implements NavDirections {
    public final boolean activeRecoveryCode;

    public NavigateToSmsActivation(boolean activeRecoveryCode) {
        this.activeRecoveryCode = activeRecoveryCode;
    }

    @Override
    public int getActionId() {
        return R.id.navigate_to_fragmentSMSActivation;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        return !(object instanceof NavigateToSmsActivation) ? false : this.activeRecoveryCode == ((NavigateToSmsActivation)object).activeRecoveryCode;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle0 = new Bundle();
        bundle0.putBoolean("activeRecoveryCode", this.activeRecoveryCode);
        return bundle0;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, which keeps hashCode consistent with equals.
        return this.activeRecoveryCode ? 1 : 0;
    }

    @Override
    public String toString() {
        return "NavigateToFragmentSMSActivation(activeRecoveryCode=" + this.activeRecoveryCode + ")";
    }
}
