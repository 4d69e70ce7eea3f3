/*
 * Holds strings, an optional zzcd settings value and four zzek lists as a zzec subclass registered
 * through zzS. zzg dispatches on an operation code as ScanOptionsMessage does, but also keeps a
 * byte in memoizedIsInitialized: operation 1 reads it, and operation 2 or any code outside 1 to 6
 * writes it from whether argument is null. getSettings substitutes zzcd.zzb() when no settings are
 * stored.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScanRequestMessage extends zzec implements zzfm {
    private static final ScanRequestMessage INSTANCE = new ScanRequestMessage();
    private int bitField0;
    private zzcd settings;
    /**
     * Starts at 2 and is changed only inside zzg, to 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String description = "";
    /**
     * Each list starts as the value zzec.zzO() returns, and its getter hands back the field itself
     * rather than a copy.
     */
    private zzek linesList = zzec.zzO();
    private zzek symbolsList = zzec.zzO();
    private zzek formatsList = zzec.zzO();
    private zzek optionsList = zzec.zzO();
    private String label = "";

    static {
        zzec.zzS(ScanRequestMessage.class, INSTANCE);
    }

    public static ScanRequestMessage defaultInstance() {
        return INSTANCE;
    }

    public static ScanRequestMessage getDefaultInstance() {
        return INSTANCE;
    }

    public zzek getOptionsList() {
        return this.optionsList;
    }

    public zzek getSymbolsList() {
        return this.symbolsList;
    }

    public zzek getLinesList() {
        return this.linesList;
    }

    public zzek getFormatsList() {
        return this.formatsList;
    }

    public zzcd getSettings() {
        zzcd zzcd0 = this.settings;
        return zzcd0 == null ? zzcd.zzb() : zzcd0;
    }

    public String getNameValue() {
        return this.name;
    }

    public String getDescriptionValue() {
        return this.description;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int operation, Object argument, Object extra) {
        // Operation 1 returns the stored byte, operation 2 and unknown codes fall through to the
        // write below, and operations 3 to 6 return without touching it.
        switch(operation - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 1: {
                break;
            }
            case 2: {
                // The array passed to zzR carries the zzci, ScanOptionsMessage and zzcb classes
                // alongside plain entries.
                return zzec.zzR(ScanRequestMessage.INSTANCE, "", new Object[]{"", "", "", "", "", zzci.class, "", ScanOptionsMessage.class, "", "", zzcb.class, ""});
            }
            case 3: {
                return new ScanRequestMessage();
            }
            case 4: {
                return new MessageBuilder(8);
            }
            case 5: {
                return ScanRequestMessage.INSTANCE;
            }
            default: {
                break;
            }
        }
        // Example: zzg(2, someObject, null) stores 1 and returns null; zzg(2, null, null) stores
        // 0, so a later zzg(1, null, null) returns 0.
        this.memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
        return null;
    }
}
