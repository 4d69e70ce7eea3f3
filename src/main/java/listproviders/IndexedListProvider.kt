package listproviders

/** Provides the item of [list] at [index] (null when the list is shorter). */
class IndexedListProvider(val list: List<*>, val index: Int) : ListProvider {
    override fun provide(): Any? = list.getOrNull(index)
}
