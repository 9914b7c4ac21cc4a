/*
 * Returns the content type of the item at index i; an index outside items throws.
 */
package iiitd.cognitrix.pages

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? = contentType(items[i])
}
