package hr.telleza.android.kommons.storage

import android.content.SharedPreferences

interface StorageEditor : SharedPreferences.Editor {

    /** Puts [value] under [key]; the value comes first. */
    fun storeString(value: String?, key: String): StorageEditor

    fun delete(key: String): StorageEditor
}
