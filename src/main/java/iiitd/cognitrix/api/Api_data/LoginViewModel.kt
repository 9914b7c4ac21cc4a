/*
 * Sends signup and login requests and loads the signed-in student's profile into studentInfo for
 * screens to observe. refreshStudentInfo relies on the token that login stored; before any login,
 * its request goes out without an Authorization header.
 */
package iiitd.cognitrix.api.Api_data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import iiitd.cognitrix.api.ApiClient
import iiitd.cognitrix.api.call

class LoginViewModel : ViewModel() {
    private val _studentInfo = MutableLiveData<StudentInfoResponse?>()
    val studentInfo: LiveData<StudentInfoResponse?> = _studentInfo

    fun signup(context: Context, fullName: String, email: String, password: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        call(onError) {
            ApiClient.api(context).signup(mapOf("fullName" to fullName, "email" to email, "password" to password))
            onSuccess()
        }

    /** Stores the token the server gives, where getAuthToken and every later request read it. */
    fun login(context: Context, email: String, password: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        call(onError) {
            val response = ApiClient.api(context).login(mapOf("email" to email, "password" to password))
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a request made right after onSuccess already finds the token.
            context.getSharedPreferences(ApiClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ApiClient.TOKEN_KEY, response.token).apply()
            onSuccess()
        }

    /**
     * A failed fetch sets studentInfo to null, the same state clearStudentInfo leaves.
     */
    fun refreshStudentInfo(context: Context) = call({ _studentInfo.value = null }) {
        _studentInfo.value = ApiClient.api(context).studentInfo()
    }

    fun clearStudentInfo() {
        _studentInfo.value = null
    }
}
