package hr.telleza.android.tokenfacadesdk;

/**
 * SDK version codes: the version digits read as hex (6.33.0 = 0x063300).
 */
public enum SxSVersionCode {
    V_6_32_0_OR_LOWER(0x063200),
    V_6_33_0_OR_HIGHER(0x063300),
    V_6_35_0_OR_HIGHER(0x063500),
    V_6_36_0_OR_HIGHER(0x063600),
    V_6_38_0_OR_HIGHER(0x063800),
    V_6_38_2_OR_HIGHER(0x063802),
    V_6_39_0_OR_HIGHER(0x063900),
    V_6_40_0_OR_HIGHER(0x064000),
    UNKNOWN(0);

    public final int code;

    SxSVersionCode(final int code) {
        this.code = code;
    }
}
