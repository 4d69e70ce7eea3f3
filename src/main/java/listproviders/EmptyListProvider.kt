package listproviders

/** Provides an empty list, whatever [list] holds. */
class EmptyListProvider(val list: List<*>) : ListProvider {
    override fun provide(): Any? = emptyList<Any?>()
}
