/*
 * Holds the course screens' state as LiveData and fills it from server calls. Most are launched
 * through call; the leaderboard fetch instead suspends its caller. The ApiService is built once
 * from the application context and reused. Course and video details are wrapped in Resource so
 * screens can tell loading, success and error apart, and recommendations keep a page counter
 * between calls.
 */
package iiitd.cognitrix.api.Dataload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import iiitd.cognitrix.api.ApiClient
import iiitd.cognitrix.api.ApiService
import iiitd.cognitrix.api.call
import iiitd.cognitrix.api.Api_data.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourseViewModel : ViewModel() {
    private var service: ApiService? = null

    /**
     * The service is built from the application context, so the cached service holds no reference
     * to the activity the caller passed.
     */
    private fun api(context: Context): ApiService =
        service ?: ApiClient.api(context.applicationContext).also { service = it }

    fun getAuthToken(context: Context): String? =
        context.getSharedPreferences(ApiClient.PREFS, Context.MODE_PRIVATE).getString(ApiClient.TOKEN_KEY, null)

    private val _ongoingCourses = MutableLiveData<List<Course>>()
    val ongoingCourses: LiveData<List<Course>> = _ongoingCourses
    private val _remainingCourses = MutableLiveData<List<Course>>()
    val remainingCourses: LiveData<List<Course>> = _remainingCourses
    private val _allCourses = MutableLiveData<List<Course>>()
    val allCourses: LiveData<List<Course>> = _allCourses

    /**
     * On failure these course lists keep their previous value, since call gets no error handler
     * here.
     */
    fun fetchOngoingCourses(context: Context) = call { _ongoingCourses.value = api(context).ongoingCourses() }

    fun fetchRemainingCourses(context: Context) = call { _remainingCourses.value = api(context).remainingCourses() }

    fun fetchAllCourse(context: Context) = call { _allCourses.value = api(context).allCourses() }

    fun enrollInCourse(context: Context, courseId: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        call(onError) {
            api(context).enroll(courseId)
            onSuccess()
        }

    private val _courseDetails = MutableLiveData<Resource<CourseDetailsResponse>>()
    val courseDetails: LiveData<Resource<CourseDetailsResponse>> = _courseDetails
    private val _videoDetails = MutableLiveData<Resource<VideoDetail>>()
    val videoDetails: LiveData<Resource<VideoDetail>> = _videoDetails

    fun fetchCourseDetails(context: Context, courseId: String) {
        // Loading is set before the launch, so observers see it at once. The launched call then
        // replaces it with Success, or with Error carrying the server's message.
        _courseDetails.value = Resource.Loading()
        call({ _courseDetails.value = Resource.Error(it) }) {
            _courseDetails.value = Resource.Success(api(context).courseDetails(courseId))
        }
    }

    fun fetchVideoDetails(context: Context, videoId: String) {
        _videoDetails.value = Resource.Loading()
        call({ _videoDetails.value = Resource.Error(it) }) {
            _videoDetails.value = Resource.Success(api(context).videoDetails(videoId))
        }
    }

    // Counts watched marks, so the lecture list redraws the flags the marks changed.
    private val _watchedMarks = MutableLiveData(0)
    val watchedMarks: LiveData<Int> = _watchedMarks

    /**
     * onSuccess runs before the counter moves, so whatever it changes is already in place when
     * observers of watchedMarks redraw.
     */
    fun markWatched(context: Context, videoId: String, onSuccess: () -> Unit) = call {
        api(context).markWatched(videoId)
        onSuccess()
        _watchedMarks.value = (_watchedMarks.value ?: 0) + 1
    }

    /**
     * This adds one as well and never subtracts, because observers react to any new value, e.g. 1
     * after a mark becomes 2 after an unmark.
     */
    fun unmarkWatched(context: Context, videoId: String, onSuccess: () -> Unit) = call {
        api(context).unmarkWatched(videoId)
        onSuccess()
        _watchedMarks.value = (_watchedMarks.value ?: 0) + 1
    }

    private val _avgRating = MutableLiveData<Double>()
    val avgRating: LiveData<Double> = _avgRating
    private val _userRating = MutableLiveData<Int?>()
    val userRating: LiveData<Int?> = _userRating
    private val _ratingCount = MutableLiveData<Int>()
    val ratingCount: LiveData<Int> = _ratingCount

    /**
     * Average, count and the user's own rating are all taken from one response, whether it comes
     * from fetching, rating or deleting a rating.
     */
    private fun showRatings(ratings: RatingsResponse) {
        _avgRating.value = ratings.averageRating
        _ratingCount.value = ratings.ratingCount
        _userRating.value = ratings.userRating
    }

    fun fetchRatings(context: Context, videoId: String) = call { showRatings(api(context).ratings(videoId)) }

    fun rateVideo(context: Context, videoId: String, rating: Int, onSuccess: () -> Unit, onError: (String) -> Unit) =
        call(onError) {
            showRatings(api(context).rate(videoId, mapOf("rating" to rating)))
            onSuccess()
        }

    fun deleteRating(context: Context, videoId: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        call(onError) {
            showRatings(api(context).deleteRating(videoId))
            onSuccess()
        }

    private val _recommendations = MutableLiveData<List<RecommendationVideo>>(emptyList())
    val recommendations: LiveData<List<RecommendationVideo>> = _recommendations
    private val _recommendationIsLoading = MutableLiveData(false)
    val recommendationIsLoading: LiveData<Boolean> = _recommendationIsLoading
    private val _hasMoreRecommendations = MutableLiveData(true)
    val hasMoreRecommendations: LiveData<Boolean> = _hasMoreRecommendations
    private var recommendationPage = 0

    fun loadRecommendations(videoId: String, context: Context, initialLoading: Boolean) {
        // Example: an initial load asks for page 1; after it, a non-initial load asks for 2, then
        // 3. Once reloadRecommendation resets the counter to 0, a non-initial load starts at page
        // 1 again.
        val page = if (initialLoading) 1 else recommendationPage + 1
        _recommendationIsLoading.value = true
        call({ _recommendationIsLoading.value = false }) {
            val response = api(context).recommendations(videoId, page)
            // An initial load replaces the list instead of appending to it, so results shown for
            // another video are dropped.
            val shown = if (initialLoading) emptyList() else _recommendations.value.orEmpty()
            _recommendations.value = shown + response.videos
            _hasMoreRecommendations.value = response.hasMore
            // The counter moves only on success, so the next load asks for a failed page again. On
            // failure only the loading flag is reset.
            recommendationPage = page
            _recommendationIsLoading.value = false
        }
    }

    fun reloadRecommendation() {
        _recommendations.value = emptyList()
        _hasMoreRecommendations.value = true
        recommendationPage = 0
    }

    private val _leaderboard = MutableLiveData<List<LeaderData>>(emptyList())
    val leaderboard: LiveData<List<LeaderData>> = _leaderboard
    private val _leaderboardError = MutableLiveData("")
    val leaderboardError: LiveData<String> = _leaderboardError

    // Suspends so the caller can wait for it; the answer is set on the main thread whatever the caller's dispatcher.
    suspend fun fetchLeaderboard(context: Context) = withContext(Dispatchers.Main.immediate) {
        try {
            // LiveData values must be set on the main thread, which the withContext above ensures.
            // An empty error string means the last fetch succeeded, while a failure keeps the
            // previous board.
            _leaderboard.value = api(context).leaderboard()
            _leaderboardError.value = ""
        } catch (e: Exception) {
            _leaderboardError.value = "Could not load the leaderboard: ${ApiClient.errorMessage(e)}"
        }
    }

    private val _notes = MutableLiveData<List<Note>>(emptyList())
    val notes: LiveData<List<Note>> = _notes
    private val _notesLoading = MutableLiveData(false)
    val notesLoading: LiveData<Boolean> = _notesLoading
    private val _noteError = MutableLiveData<String?>()
    val noteError: LiveData<String?> = _noteError
    private val _noteAdded = MutableLiveData<Boolean?>()
    val noteAdded: LiveData<Boolean?> = _noteAdded

    fun fetchNotes(context: Context, videoId: String) {
        // noteAdded is reset to false here, so a true seen after this comes from a later save or
        // update.
        _noteAdded.value = false
        _notesLoading.value = true
        call({ _noteError.value = it; _notesLoading.value = false }) {
            _notes.value = api(context).notes(videoId)
            _notesLoading.value = false
        }
    }

    /** Adds a note to the video; the add form passes no id (its third value). */
    fun saveNote(context: Context, videoId: String, title: String, content: String, id: String?) =
        call({ _noteError.value = it }) {
            api(context).addNote(videoId, mapOf("title" to title, "contents" to content))
            // A success clears any earlier error and signals through noteAdded. The note list is
            // not refetched here, unlike after a delete.
            _noteError.value = null
            _noteAdded.value = true
        }

    fun updateNote(context: Context, videoId: String, noteId: String, title: String, content: String) =
        call({ _noteError.value = it }) {
            api(context).updateNote(noteId, mapOf("title" to title, "contents" to content))
            _noteError.value = null
            _noteAdded.value = true
        }

    fun deleteNote(context: Context, noteId: String, videoId: String) = call({ _noteError.value = it }) {
        api(context).deleteNote(noteId)
        // The refetch starts its own launched call once the delete has succeeded, and it also
        // resets noteAdded to false.
        fetchNotes(context, videoId)
    }
}
