/*
 * Maps a list index to the key computed from that item. Indices outside the list throw.
 */
package iiitd.cognitrix.pages

class LazyItemsKeyOf(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
