/*
 * Gson targets for the course, video, rating, recommendation and leaderboard responses, plus
 * Resource, the loading, success or error state that the view model wraps details in.
 */
package iiitd.cognitrix.api.Dataload

sealed class Resource<T> {
    /**
     * Loading is a plain class, not a data class, so two Loading instances never compare equal,
     * and each new Loading is a distinct value to state keyed on it.
     */
    class Loading<T> : Resource<T>()
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val message: String?) : Resource<T>()
}

data class Creator(val fullName: String)

data class Course(
    val _id: String,
    val title: String,
    val creator: Creator,
    val numEnrolledStudents: Int,
    val progress: Int?
)

data class Video(
    val id: String,
    val title: String,
    val videoNumber: String,
    val duration: String,
    var watched: Boolean
)

data class CourseDetailsResponse(
    val _id: String,
    val title: String,
    val videos: Map<String, List<Video>>?
)

data class VideoDetail(
    val id: String,
    val title: String,
    val description: String,
    val youtubeId: String,
    val nextVideo: Video?
)

data class RatingsResponse(val averageRating: Double, val ratingCount: Int, val userRating: Int?)

data class RecommendationVideo(val id: String, val title: String, val courseTitle: String)

data class RecommendationsResponse(val videos: List<RecommendationVideo>, val hasMore: Boolean)

data class LeaderData(val fullName: String, val points: Int, val badge: String, val rank: Int)
