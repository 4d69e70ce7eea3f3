/*
 * Implements SharedPreferences over a private preferences file by storing each value as a string:
 * a type letter followed by the value's text, optionally AES-GCM encrypted and then
 * Base64-encoded. Writes go through the inner Editor, which calls encode, and reads go through
 * read, which calls decode and converts the text back by its letter. The AES key is looked up or
 * created once per storage, under a lock shared by all instances, and then cached in key.
 */
package hr.telleza.android.kommons.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import hr.telleza.android.tokencore.ANDROID_KEY_STORE
import hr.telleza.android.tokencore.KeyStoreType
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONArray

/**
 * Preferences file whose values are kept as typed strings; with [useEncryption] each value is
 * encrypted (AES-GCM, the key name as associated data) with a KeyStore key of the file, or with
 * [key] when one is given. [generateStrongKey] asks for a StrongBox key.
 */
class PreferenceStorage(
    application: Application,
    private val name: String,
    private val useEncryption: Boolean,
    private val generateStrongKey: Boolean,
    private var key: SecretKey?
) : SharedPreferences, SecureStorage {

    /**
     * Holds only the encoded strings. contains and the change listeners work on this file
     * directly, so they see key names but never decoded values.
     */
    private val prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns the given or cached key. Otherwise it loads the entry prefs.<name> from the platform
     * KeyStore, or creates that entry. It is synchronized on the companion LOCK, so two threads
     * cannot both generate a key for the same alias.
     */
    private fun secretKey(): SecretKey = synchronized(LOCK) {
        key ?: run {
            val keyStore = KeyStore.getInstance(KeyStoreType.PLATFORM.toString()).apply { load(null) }
            val alias = "prefs.$name"
            // The Android KeyStore needs no entry password. Any other KeyStore type uses the alias
            // itself as the password.
            val android = keyStore.type == ANDROID_KEY_STORE
            val protection = if (android) null else KeyStore.PasswordProtection(alias.toCharArray())
            (keyStore.getKey(alias, protection?.password) as SecretKey?) ?: if (android) {
                // Creates the key inside the Android KeyStore for GCM without padding, the mode
                // that encode and decode use. With generateStrongKey set, the key must be
                // StrongBox-backed.
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).run {
                    init(
                        KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setIsStrongBoxBacked(generateStrongKey)
                            .build()
                    )
                    generateKey()
                }
            } else {
                // A software KeyStore lives in memory only, so its key is kept here for this process.
                KeyGenerator.getInstance("AES").run { init(256); generateKey() }
                    .also { keyStore.setEntry(alias, KeyStore.SecretKeyEntry(it), protection) }
            }
        }.also { key = it }
    }

    private fun encode(key: String, type: Char, value: String): String {
        if (!useEncryption) return type + value
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        // Binds the ciphertext to its key name, so a value copied under another key fails
        // decryption.
        cipher.updateAAD(key.toByteArray())
        // The stored layout is the IV followed by the ciphertext with its 128-bit tag. The cipher
        // picks a fresh IV on each call, and decode takes the first 12 bytes as that IV.
        return Base64.encodeToString(cipher.iv + cipher.doFinal((type + value).toByteArray()), Base64.NO_WRAP)
    }

    private fun decode(key: String, stored: String): String {
        if (!useEncryption) return stored
        val blob = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // GCM authentication throws on a wrong key, altered bytes or a different key name, and the
        // exception reaches the getter's caller.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, blob, 0, 12))
        cipher.updateAAD(key.toByteArray())
        return String(cipher.doFinal(blob, 12, blob.size - 12))
    }

    /**
     * Returns null for an absent key. Otherwise the first character names the type and the rest is
     * parsed: I5 gives the Int 5, and T["a","b"] gives the set {a, b}. Strings written with S fall
     * into the else branch.
     */
    private fun read(key: String): Any? {
        val text = decode(key, prefs.getString(key, null) ?: return null)
        val value = text.substring(1)
        return when (text[0]) {
            'I' -> value.toInt()
            'L' -> value.toLong()
            'F' -> value.toFloat()
            'B' -> value.toBoolean()
            'T' -> JSONArray(value).let { array -> (0 until array.length()).map { array.getString(it) }.toSet() }
            else -> value
        }
    }

    /**
     * Decodes every stored key, so a single entry that cannot be decrypted makes the whole call
     * throw.
     */
    override fun getAll(): Map<String, *> = prefs.all.keys.associateWith { read(it) }

    override fun getString(key: String, defValue: String?) = read(key) as String? ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?) = read(key) as Set<String>? ?: defValues

    /**
     * A value stored under another type makes the cast throw ClassCastException instead of
     * returning defValue.
     */
    override fun getInt(key: String, defValue: Int) = read(key) as Int? ?: defValue

    override fun getLong(key: String, defValue: Long) = read(key) as Long? ?: defValue

    override fun getFloat(key: String, defValue: Float) = read(key) as Float? ?: defValue

    override fun getBoolean(key: String, defValue: Boolean) = read(key) as Boolean? ?: defValue

    override fun contains(key: String) = prefs.contains(key)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    override fun edit(): StorageEditor = Editor(prefs.edit())

    private inner class Editor(private val editor: SharedPreferences.Editor) : StorageEditor {

        // A null value removes the key instead of storing it. Any other value is stored through
        // toString, encoded under its type letter.
        private fun put(key: String, type: Char, value: Any?) = apply {
            if (value == null) editor.remove(key) else editor.putString(key, encode(key, type, value.toString()))
        }

        override fun putString(key: String, value: String?) = put(key, 'S', value)

        // The set is written as JSONArray text, which read parses back into a Set.
        override fun putStringSet(key: String, values: Set<String>?) = put(key, 'T', values?.let { JSONArray(it) })

        override fun putInt(key: String, value: Int) = put(key, 'I', value)

        override fun putLong(key: String, value: Long) = put(key, 'L', value)

        override fun putFloat(key: String, value: Float) = put(key, 'F', value)

        override fun putBoolean(key: String, value: Boolean) = put(key, 'B', value)

        override fun storeString(value: String?, key: String) = putString(key, value)

        override fun remove(key: String) = apply { editor.remove(key) }

        override fun delete(key: String) = remove(key)

        override fun clear() = apply { editor.clear() }

        override fun commit() = editor.commit()

        override fun apply() = editor.apply()
    }

    companion object {
        /** The storages created so far, by file name. */
        @JvmField
        val INSTANCES = LinkedHashMap<String, PreferenceStorage>()

        @JvmField
        val LOCK = Any()
    }
}
