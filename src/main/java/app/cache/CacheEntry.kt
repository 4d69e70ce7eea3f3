package app.cache

import java.io.File

/** One entry of a [DiskCache]: the files its edit writes, whether it was written, and the editor writing it. */
class CacheEntry(val dirtyFiles: List<File>) {
    var readable = false
    var currentEditor: DiskCacheEditor? = null
}
