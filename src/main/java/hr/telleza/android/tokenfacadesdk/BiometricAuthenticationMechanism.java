/*
 * Three choices of biometric authentication mechanism; the enum carries no data or behaviour.
 */
package hr.telleza.android.tokenfacadesdk;

public enum BiometricAuthenticationMechanism {
    DEFAULT,
    MAXIMUM_PERFORMANCE,
    MAXIMUM_SECURITY
}
