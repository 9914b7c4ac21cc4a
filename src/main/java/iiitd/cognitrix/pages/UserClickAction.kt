/*
 * Binds one LeaderData to the click callback, so calling it with no arguments passes that user.
 */
package iiitd.cognitrix.pages

import iiitd.cognitrix.api.Dataload.LeaderData

internal class UserClickAction(
    private val onUserClick: (LeaderData) -> Unit,
    private val user: LeaderData
) : () -> Unit {

    override fun invoke() {
        onUserClick(user)
    }
}
