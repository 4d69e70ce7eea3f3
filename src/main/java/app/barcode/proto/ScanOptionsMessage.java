/*
 * Holds three strings and an int kind as a zzec subclass, registered through zzS with one shared
 * default instance, which both static accessors return. zzg answers requests by operation code,
 * handing out that default, fresh instances, a MessageBuilder or the zzR result. getKindValue
 * turns the stored kind into a code from 1 to 3.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScanOptionsMessage extends zzec implements zzfm {
    private static final ScanOptionsMessage INSTANCE = new ScanOptionsMessage();
    private int bitField0;
    private String title = "";
    private String subtitle = "";
    private String hint = "";
    private int kind;

    static {
        zzec.zzS(ScanOptionsMessage.class, INSTANCE);
    }

    public static ScanOptionsMessage defaultInstance() {
        return INSTANCE;
    }

    public static ScanOptionsMessage getDefaultInstance() {
        return INSTANCE;
    }

    public int getKindValue() {
        // Maps kind 0, 1 and 2 to 1, 2 and 3, and any other value to 0, then turns that 0 into 1;
        // so kind 7 reads as 1, the same as kind 0.
        return (this.kind == 0 ? 1 : (this.kind == 1 ? 2 : (this.kind == 2 ? 3 : 0))) == 0 ? 1 : (this.kind == 0 ? 1 : (this.kind == 1 ? 2 : (this.kind == 2 ? 3 : 0)));
    }

    public String getTitleValue() {
        return this.title;
    }

    public String getHintValue() {
        return this.hint;
    }

    public String getSubtitleValue() {
        return this.subtitle;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int operation, Object argument, Object extra) {
        // Subtracting 1 makes operation 1 the first case; operation 2 and codes outside 1 to 6
        // return null.
        switch(operation - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Passes the default instance and an array holding EnumValueVerifier.INSTANCE to
                // zzR and returns whatever it builds.
                return zzec.zzR(ScanOptionsMessage.INSTANCE, "", new Object[]{"", "", EnumValueVerifier.INSTANCE, "", "", ""});
            }
            case 3: {
                return new ScanOptionsMessage();
            }
            case 4: {
                return new MessageBuilder(10);
            }
            case 5: {
                return ScanOptionsMessage.INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
