/*
 * Key function that gives every item a null key, whatever the item is.
 */
package iiitd.cognitrix.pages

object LazyItemsKeyDefault : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
