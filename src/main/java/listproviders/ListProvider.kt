package listproviders

/** Hands out a part of a list: an item of it, or a list made from it. */
interface ListProvider {
    fun provide(): Any?
}
