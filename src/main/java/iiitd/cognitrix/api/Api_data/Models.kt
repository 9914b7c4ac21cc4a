/*
 * Gson maps the profile, note, token and message responses onto these classes; the profile's
 * fields may all be null.
 */
package iiitd.cognitrix.api.Api_data

data class StudentInfoResponse(
    val fullName: String?,
    val email: String?,
    val rank: Int?,
    val badge: String?
)

data class Note(
    val _id: String,
    val title: String,
    val contents: String,
    val status: String
)

data class LoginResponse(val token: String)

data class MessageResponse(val message: String)
