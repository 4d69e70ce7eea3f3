package app.cache

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import metadata.KeyValueMap
import observer.SelectionObserver
import poi.PoiDao
import contactlist.SelectionController
import selection.SelectionItemKey
import tasks.QueuedTask

/** Edits the values for an entry. */
class DiskCacheEditor {

    /**
     * The lock for queued tasks; the edited entry, the metadata reference or the adapter,
     * depending on the constructor used.
     */
    val lock: Any

    /**
     * The pending tasks queue; the written flags of an edit, the serializer reference or the
     * selection observers, depending on the constructor used.
     */
    val queue: Serializable?

    /** The owning cache, store or map, depending on the constructor used. */
    val ref: Any

    /** Tasks' running status, true means one task is running, otherwise not  */
    var running = false

    /**
     * Aborts this edit.
     */
    @Throws(IOException::class)
    fun abort() {
        // Only works on an editor built with the DiskCache constructor; with any other, the cast
        // throws ClassCastException.
        DiskCache.completeEdit(ref as DiskCache, this, false)
    }

    /**
     * Returns the dirty file to write the first value to, creating the cache directory if it
     * does not exist yet.
     */
    fun getFile(): File {
        val cache = ref as DiskCache
        return synchronized(cache) {
            val entry = lock as CacheEntry
            // Only the entry's current editor may hand out its file; a stale editor gets
            // IllegalStateException.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }

            // queue is a BooleanArray only for an entry that was not readable at construction, so
            // this marks value 0 as written.
            if (!entry.readable) {
                (queue as BooleanArray)[0] = true
            }
            val dirtyFile = entry.dirtyFiles[0]
            // Recreates the directory if it is missing, so the caller can create the dirty file.
            if (!cache.directory.exists()) {
                cache.directory.mkdirs()
            }
            dirtyFile
        }
    }

    fun getMetadata(): MutableMap<*, *>? {
        val reference = (lock as AtomicMarkableReference<*>).reference as KeyValueMap
        // Copies the entries while holding the map's lock and wraps the copy, so callers get a
        // read-only snapshot.
        return synchronized(reference) { Collections.unmodifiableMap(HashMap(reference.entries)) }
    }

    /**
     * Tells the last observer about the changed item and refreshes the item's row.
     */
    fun onSelectionChanged(key: SelectionItemKey, selectionState: Boolean) {
        val adapter = lock as SelectionController
        val indexOf = adapter.currentList.indexOf(key)
        // Only the last registered observer is told; with an empty list, none is.
        val observer = (queue as List<*>).lastOrNull() as SelectionObserver?
        observer?.onSelectionChanged(key)
        adapter.notifyItemRangeChanged(indexOf, 1, "Selection-Changed")
    }

    /**
     * Add a pending task into queue and execute it if no other task is running. Otherwise, just add
     * it into the queue.
     *
     * @param runnable the task's runnable
     * @param executor the executor to run the task on
     */
    fun runAsync(runnable: Runnable, executor: Executor) {
        // running makes the tasks run one at a time: only the caller that finds it false runs its
        // task, and later callers queue theirs.
        synchronized(lock) {
            if (running) {
                @Suppress("UNCHECKED_CAST")
                (queue as Queue<QueuedTask>).add(QueuedTask(executor, runnable))
                return
            }
            running = true
        }
        /** execute the first task  */
        executeNext(runnable, executor)
    }

    /**
     * Run next task.
     */
    fun poll() {
        val curTuple = synchronized(lock) {
            val pending = queue as Queue<*>
            // running is cleared inside the lock, so a concurrent runAsync queues nothing that
            // would never run.
            if (pending.isEmpty()) {
                running = false
                return
            }
            pending.remove() as QueuedTask
        }
        executeNext(curTuple.runnable, curTuple.executor)
    }

    /**
     * Execute one queued task.
     *
     * @param runnable the task's runnable
     * @param executor the executor to run the task on
     */
    fun executeNext(runnable: Runnable, executor: Executor) {
        // The next task runs once this one ends.
        val wrapRunnable = Runnable { try { runnable.run() } finally { poll() } }
        try {
            executor.execute(wrapRunnable)
        } catch (e: RejectedExecutionException) {
            // A rejected task is dropped, and the next one is tried or running is cleared, so the
            // queue does not stall.
            poll()
        }

    }

    constructor() {
        lock = Any()
        queue = ArrayDeque<QueuedTask>()
        ref = AtomicReference<Any>()
    }

    constructor(
        entry: DiskCache,
        selection: CacheEntry
    ) {
        this.ref = entry
        this.lock = selection
        // For an entry that is already readable no written flags are kept, and queue stays null.
        queue = if (selection.readable) null else BooleanArray(entry.valueCount)
    }

    constructor(poiDao: PoiDao, large: Boolean) {
        this.ref = poiDao
        this.queue = AtomicReference<Any?>(null)

        // running holds the large flag here; large picks a capacity of 8192 instead of 1024.
        this.running = large
        val factory = if (large) 8192 else 1024
        val l = KeyValueMap(factory)
        this.lock = AtomicMarkableReference(l, false)
    }

    constructor(adapter: SelectionController) {
        lock = adapter
        queue = ArrayList<SelectionObserver>(1)
        ref = HashMap<Any, Any>()
        running = true
    }
}
