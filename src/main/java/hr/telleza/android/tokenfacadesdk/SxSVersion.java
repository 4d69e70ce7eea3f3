/*
 * SDK version ranges, oldest first. Unlike SxSVersionCode, these constants hold no numeric code.
 */
package hr.telleza.android.tokenfacadesdk;

public enum SxSVersion {
    VERSION_6_32_0_OR_LOWER,
    VERSION_6_33_0_OR_HIGHER,
    VERSION_6_35_0_OR_HIGHER,
    VERSION_6_36_0_OR_HIGHER,
    VERSION_6_38_0_OR_HIGHER,
    VERSION_6_38_2_OR_HIGHER,
    VERSION_6_39_0_OR_HIGHER,
    VERSION_6_40_0_OR_HIGHER
}
