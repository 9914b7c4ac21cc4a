/*
 * Declares the server's REST calls as suspend functions and builds a Retrofit service for them,
 * with Gson turning JSON bodies into the model classes. ApiClient.api attaches the auth token
 * inside an OkHttp interceptor, so a token that login writes after the service was built still
 * reaches later calls. Calls launched through ViewModel.call run in the view model's scope. Any
 * exception they throw becomes a message string, through ApiClient.errorMessage, for the caller's
 * error callback.
 */
package iiitd.cognitrix.api

import android.content.Context
import com.google.gson.Gson
import iiitd.cognitrix.api.Api_data.LoginResponse
import iiitd.cognitrix.api.Api_data.MessageResponse
import iiitd.cognitrix.api.Api_data.Note
import iiitd.cognitrix.api.Api_data.StudentInfoResponse
import iiitd.cognitrix.api.Dataload.Course
import iiitd.cognitrix.api.Dataload.CourseDetailsResponse
import iiitd.cognitrix.api.Dataload.LeaderData
import iiitd.cognitrix.api.Dataload.RatingsResponse
import iiitd.cognitrix.api.Dataload.RecommendationsResponse
import iiitd.cognitrix.api.Dataload.VideoDetail
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements these suspend methods. A response with a non-2xx status is thrown as an
 * HttpException instead of returned, and that is the case errorMessage unpacks.
 */
interface ApiService {
    @POST("api/auth/signup")
    suspend fun signup(@Body body: Map<String, String>): MessageResponse

    @POST("api/auth/login")
    suspend fun login(@Body body: Map<String, String>): LoginResponse

    @GET("api/students/me")
    suspend fun studentInfo(): StudentInfoResponse

    @GET("api/courses")
    suspend fun allCourses(): List<Course>

    @GET("api/courses/ongoing")
    suspend fun ongoingCourses(): List<Course>

    @GET("api/courses/remaining")
    suspend fun remainingCourses(): List<Course>

    @POST("api/courses/{id}/enroll")
    suspend fun enroll(@Path("id") courseId: String): MessageResponse

    @GET("api/courses/{id}")
    suspend fun courseDetails(@Path("id") courseId: String): CourseDetailsResponse

    @GET("api/videos/{id}")
    suspend fun videoDetails(@Path("id") videoId: String): VideoDetail

    @POST("api/videos/{id}/watched")
    suspend fun markWatched(@Path("id") videoId: String): MessageResponse

    @DELETE("api/videos/{id}/watched")
    suspend fun unmarkWatched(@Path("id") videoId: String): MessageResponse

    @GET("api/videos/{id}/ratings")
    suspend fun ratings(@Path("id") videoId: String): RatingsResponse

    @POST("api/videos/{id}/ratings")
    suspend fun rate(@Path("id") videoId: String, @Body body: Map<String, Int>): RatingsResponse

    @DELETE("api/videos/{id}/ratings")
    suspend fun deleteRating(@Path("id") videoId: String): RatingsResponse

    /**
     * page goes out as a query parameter, e.g. page=2 for the second page. hasMore in the answer
     * tells the caller whether to ask for page 3.
     */
    @GET("api/videos/{id}/recommendations")
    suspend fun recommendations(@Path("id") videoId: String, @Query("page") page: Int): RecommendationsResponse

    @GET("api/leaderboard")
    suspend fun leaderboard(): List<LeaderData>

    @GET("api/videos/{id}/notes")
    suspend fun notes(@Path("id") videoId: String): List<Note>

    @POST("api/videos/{id}/notes")
    suspend fun addNote(@Path("id") videoId: String, @Body body: Map<String, String>): Note

    @PUT("api/notes/{id}")
    suspend fun updateNote(@Path("id") noteId: String, @Body body: Map<String, String>): Note

    @DELETE("api/notes/{id}")
    suspend fun deleteNote(@Path("id") noteId: String): MessageResponse
}

/**
 * Builds the service on the server address in the base_url setting and signs every request with the
 * token that login stored in the shared preferences.
 */
object ApiClient {
    const val PREFS = "app_prefs"
    const val TOKEN_KEY = "auth_token"

    /**
     * Each call builds a new OkHttpClient and Retrofit service, so a caller that keeps one, as
     * CourseViewModel does, avoids rebuilding it per request.
     */
    fun api(context: Context): ApiService {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The token is read inside the interceptor on each request, not when the client is built.
        // With no token stored, the request is sent without an Authorization header.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = prefs.getString(TOKEN_KEY, null)
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(setting(context, "base_url"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /** A setting from the string resources, looked up by name. */
    fun setting(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))

    /** The server's own message for a refused request, else the failure's. */
    fun errorMessage(e: Exception): String {
        if (e is HttpException) {
            val body = e.response()?.errorBody()?.string()
            // runCatching turns a body that is not JSON into null, and a body without a message
            // gives null too. Then the response's status message from e.message() is returned
            // instead.
            val message = runCatching { Gson().fromJson(body, MessageResponse::class.java)?.message }.getOrNull()
            return message ?: e.message()
        }
        return e.message ?: "Network error"
    }
}

/** Runs one server call in the view model's scope; a refused or failed call goes to onError with the server's message. */
fun ViewModel.call(onError: (String) -> Unit = {}, block: suspend () -> Unit) {
    // viewModelScope runs on the main thread and is cancelled when the view model is cleared, so
    // block may set LiveData values directly.
    viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            onError(ApiClient.errorMessage(e))
        }
    }
}
