/*
 * Maps a list index to the content type its item's contentType function returns.
 */
package iiitd.cognitrix.pages

class LazyItemsContentTypeOf(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
