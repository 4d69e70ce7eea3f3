package listproviders

/** Provides the first item of [list] (null when it is empty). */
class FirstListProvider(val list: List<*>) : ListProvider {
    override fun provide(): Any? = list.firstOrNull()
}
