/*
 * Stores byte arrays as Base64 strings in a private SharedPreferences file whose name comes from a
 * RepositoryContext call chain. setBytes encodes and commits, and getBytes decodes or returns null
 * when the key is absent. remove commits a removal and returns false only if that throws.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import text.RepositoryContext;

public final class PreferenceStorage implements ByteStore {
    public static final String PREFS_NAME = new RepositoryContext().b0().o().j0().q0().H().N().a0().k0().q0().k0().t0().q0().H().i0().k0().z()
            .L().y().i0().L().h0().j0().Z().toString();
    public final SharedPreferences prefs;

    public PreferenceStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public byte[] getBytes(String key) {
        String value = this.prefs.getString(key, null);
        return value != null ? Base64.decode(value, 0) : null;
    }

    public boolean remove(String key) {
        try {
            this.prefs.edit().remove(key).commit();
            return true;
        }
        catch(Exception ignored) {
            return false;
        }
    }

    public void setBytes(String key, byte[] bytes) {
        // commit writes synchronously, so the value is stored before this returns; its boolean
        // result is ignored.
        this.prefs.edit().putString(key, Base64.encodeToString(bytes, 0)).commit();
    }
}
