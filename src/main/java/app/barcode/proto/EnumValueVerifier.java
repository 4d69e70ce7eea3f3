/*
 * Accepts only the integers 0, 1 and 2: zza maps each of them to a nonzero code and every other
 * value to 0, and one shared INSTANCE serves as the zzel check.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class EnumValueVerifier implements zzel
{
    public static final EnumValueVerifier INSTANCE;
    
    @Override
    public final boolean zza(final int value) {
        int n = 0;
        switch (value) {
            default: {
                n = 0;
                break;
            }
            case 2: {
                n = 3;
                break;
            }
            case 1: {
                n = 2;
                break;
            }
            case 0: {
                n = 1;
                break;
            }
        }
        // Example: 1 maps to 2 and gives true, while 5 or -1 falls to the default of 0 and gives
        // false.
        return n != 0;
    }
    
    static {
        INSTANCE = new EnumValueVerifier();
    }
}
