/*
 * Forwards to the view model's refreshStudentInfo, passing the given context unchanged.
 */
package iiitd.cognitrix.pages

import android.content.Context
import iiitd.cognitrix.api.Api_data.LoginViewModel

fun refreshStudentInfo(viewModel: LoginViewModel, context: Context) {
    viewModel.refreshStudentInfo(context)
}
