/*
 * Fetches the leaderboard, then refreshes the student info, in that order, passing the same
 * context to both.
 */
package iiitd.cognitrix.pages

import android.content.Context
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel

suspend fun CourseViewModel.refresh(context: Context, loginViewModel: LoginViewModel) {
    fetchLeaderboard(context)
    loginViewModel.refreshStudentInfo(context)
}
