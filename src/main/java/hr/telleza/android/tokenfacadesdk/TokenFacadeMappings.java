/*
 * Holds the token components as shared static fields and converts SDK version and biometric
 * mechanism enums into codes. The version checks first resolve the enum to an SxSVersionCode and
 * then compare that code's numeric field against a fixed threshold. As an ObjectFunction, apply
 * casts its argument to a Set, hands it to TokenFacadeSupport.handle and returns null.
 */
package hr.telleza.android.tokenfacadesdk;

import android.app.Application;

import hr.telleza.android.function.ObjectFunction;
import hr.telleza.android.tokencore.DeviceBinding;
import hr.telleza.android.tokencore.DeviceIdentifier;
import hr.telleza.android.tokencore.KeyManager;
import hr.telleza.android.tokencore.KeyStoreManager;
import hr.telleza.android.tokencore.KeyStoreType;
import hr.telleza.android.tokencore.TokenEngine;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import tokenstorage.TokenStorage;

public final class TokenFacadeMappings implements ObjectFunction {

    // The token components, wired once by the application before any screen exists.
    public static Application application;
    public static TokenStorage tokenStorage;
    public static DeviceIdentifier deviceIdentifier;
    public static DeviceBinding deviceBinding;
    /**
     * Holds the string form of KeyStoreType.PLATFORM until something replaces it.
     */
    public static String keyProvider = KeyStoreType.PLATFORM.toString();
    public static KeyManager keyManager;
    public static KeyStoreManager keyStoreManager;
    public static TokenEngine tokenEngine;
    public static Function0<? extends Application> applicationProvider;
    public static TokenFacadeRegistry registry;

    /**
     * The kind argument is ignored, and instances carry no state of their own.
     */
    public TokenFacadeMappings(final int kind) {
    }

    /**
     * Each listed enum constant maps to the SxSVersionCode of matching name, and any other
     * constant yields UNKNOWN. A null argument throws NullPointerException from the switch.
     */
    public static SxSVersionCode resolveVersion(final SxSVersion version) {
        switch (version) {
            case VERSION_6_32_0_OR_LOWER:
                return SxSVersionCode.V_6_32_0_OR_LOWER;
            case VERSION_6_33_0_OR_HIGHER:
                return SxSVersionCode.V_6_33_0_OR_HIGHER;
            case VERSION_6_35_0_OR_HIGHER:
                return SxSVersionCode.V_6_35_0_OR_HIGHER;
            case VERSION_6_36_0_OR_HIGHER:
                return SxSVersionCode.V_6_36_0_OR_HIGHER;
            case VERSION_6_38_0_OR_HIGHER:
                return SxSVersionCode.V_6_38_0_OR_HIGHER;
            case VERSION_6_38_2_OR_HIGHER:
                return SxSVersionCode.V_6_38_2_OR_HIGHER;
            case VERSION_6_39_0_OR_HIGHER:
                return SxSVersionCode.V_6_39_0_OR_HIGHER;
            case VERSION_6_40_0_OR_HIGHER:
                return SxSVersionCode.V_6_40_0_OR_HIGHER;
            default:
                return SxSVersionCode.UNKNOWN;
        }
    }

    /**
     * DEFAULT, MAXIMUM_PERFORMANCE and MAXIMUM_SECURITY give 2, 3 and 4, and every other constant
     * falls back to 1; a null argument throws NullPointerException.
     */
    public static int toMechanismCode(final BiometricAuthenticationMechanism mechanism) {
        switch (mechanism) {
            case DEFAULT:
                return 2;
            case MAXIMUM_PERFORMANCE:
                return 3;
            case MAXIMUM_SECURITY:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * True when the resolved code is at least 406272; for an UNKNOWN version the result depends on
     * the code that UNKNOWN carries.
     */
    public static boolean isAtLeastBuild406272(final SxSVersion version) {
        return resolveVersion(version).code >= 406272;
    }

    public static boolean isAtLeastBuild406784(final SxSVersion version) {
        return resolveVersion(version).code >= 406784;
    }

    /**
     * Uses the same threshold as isAtLeastBuild406784.
     */
    public static boolean isAtLeastBuild406784Alternative(final SxSVersion version) {
        return resolveVersion(version).code >= 406784;
    }

    @Override
    public Object apply(final Object value) {
        // A non-Set argument fails here with ClassCastException before handle runs.
        TokenFacadeSupport.handle((Set) value);
        return null;
    }
}
