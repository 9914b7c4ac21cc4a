/*
 * Maps a list index to the content type of the item at that position.
 */
package iiitd.cognitrix.pages

import iiitd.cognitrix.api.Dataload.LeaderData

class LeaderboardItemsContentType(val contentType: (LeaderData) -> Any?, val items: List<LeaderData>) {
    operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
