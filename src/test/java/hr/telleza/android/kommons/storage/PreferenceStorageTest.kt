/*
 * Checks that a PreferenceStorage built with encryption reads its own values back while the
 * underlying SharedPreferences file shows none of them in plain text. It also checks that a
 * ciphertext copied under another key fails authentication, and that a deleted key reads as its
 * default.
 */
package hr.telleza.android.kommons.storage

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PreferenceStorageTest {

    @Test
    fun encryptedValuesReadBackOnlyUnderTheirOwnKey() {
        val app = RuntimeEnvironment.getApplication()
        // The raw reader below opens the same name, "secure", to see what this storage wrote.
        val storage = PreferenceStorage(app, "secure", true, false, null)
        storage.edit().storeString("Ana Horvat", "userFullName").putBoolean("hasMTokenService", true)
            .putStringSet("RECENT_CONTACTS_LIST", setOf("12", "9")).putInt("derivation1", 3).apply()

        assertEquals("Ana Horvat", storage.getString("userFullName", null))
        assertEquals(true, storage.getBoolean("hasMTokenService", false))
        assertEquals(setOf("12", "9"), storage.getStringSet("RECENT_CONTACTS_LIST", setOf()))
        assertEquals(3, storage.getInt("derivation1", 4))

        // The file holds no plain value, and a value moved under another key does not decrypt
        val raw = app.getSharedPreferences("secure", Context.MODE_PRIVATE)
        assertFalse(raw.all.values.any { it.toString().contains("Ana") })
        // commit writes synchronously, so the copied value is in place before the storage reads
        // it.
        raw.edit().putString("other", raw.getString("userFullName", null)).commit()
        try {
            // This read must throw AEADBadTagException, because decrypting the ciphertext under
            // the name "other" fails the authentication tag check.
            storage.getString("other", null)
            throw AssertionError("moved value decrypted")
        } catch (e: javax.crypto.AEADBadTagException) {
        }

        storage.edit().delete("userFullName").apply()
        assertNull(storage.getString("userFullName", null))
    }
}
