package app.cache

import java.io.File

/** A cache of entries kept as files in [directory], each entry with [valueCount] values. */
class DiskCache(val directory: File, val valueCount: Int) {

    companion object {
        /**
         * Ends the edit of [editor]'s entry: a successful edit makes the entry readable, an aborted one
         * deletes the files it wrote.
         */
        @JvmStatic
        fun completeEdit(cache: DiskCache, editor: DiskCacheEditor, success: Boolean) = synchronized(cache) {
            val entry = editor.lock as CacheEntry
            if (entry.currentEditor !== editor) throw IllegalStateException()
            if (success) entry.readable = true else entry.dirtyFiles.forEach { it.delete() }
            entry.currentEditor = null
        }
    }
}
