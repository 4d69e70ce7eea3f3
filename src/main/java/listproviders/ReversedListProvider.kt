package listproviders

/** Provides [list] in reverse order. */
class ReversedListProvider(val list: List<*>) : ListProvider {
    override fun provide(): Any? = list.reversed()
}
