// Stand-in for the not-served recyclerview-selection library: how selection keys are saved (only String keys here).
package androidx.recyclerview.selection

class StorageStrategy<K> private constructor() {
    companion object {
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy<String>()
    }
}
