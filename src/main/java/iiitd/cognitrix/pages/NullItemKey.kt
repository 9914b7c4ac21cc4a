/*
 * A key function that ignores its item and always returns null.
 */
package iiitd.cognitrix.pages

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
