package listproviders

/** Provides the last item of [list] (null when it is empty). */
class LastListProvider(val list: List<*>) : ListProvider {
    override fun provide(): Any? = list.lastOrNull()
}
