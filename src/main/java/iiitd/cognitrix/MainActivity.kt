/*
 * Runs the app's only activity, which builds a Compose navigation graph of login, signup, home and
 * per-course lecture screens. The course view model is placed in a process-wide holder object so
 * that screens can read it. The start screen depends on whether a stored auth token exists.
 * Entering home starts three course fetches before the home screen is drawn.
 */
package iiitd.cognitrix

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel
import iiitd.cognitrix.pages.CoursePage
import iiitd.cognitrix.pages.Home
import iiitd.cognitrix.pages.LoginPage
import iiitd.cognitrix.pages.SignUpPage
import iiitd.cognitrix.ui.theme.CognitrixTheme

class MainActivity : ComponentActivity() {
    internal val loginViewModel: LoginViewModel by viewModels()
    private val courseViewmodel: CourseViewModel by viewModels()
    /**
     * The holder is filled inside setContent before any route reads it, and the home and lecture
     * routes depend on that order because they dereference it with !!.
     */
    object SharedViewModelHolder {
        var courseViewModel: CourseViewModel? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            SharedViewModelHolder.courseViewModel=courseViewmodel
            CognitrixTheme {
                val controller= rememberNavController()
                Scaffold(modifier = Modifier.fillMaxSize()
                ) { innerPadding ->
                    val authtoken= SharedViewModelHolder.courseViewModel?.getAuthToken(context = applicationContext)
                    // A null or empty token leads to the "login" route, and any non-empty token
                    // leads to "home".
                    val destination= if (authtoken.isNullOrEmpty()) "login" else "home"
                    NavHost(navController = controller, startDestination = destination) {
                        composable("login") { LoginPage(loginViewModel,applicationContext,controller) }
                        composable("home") {
                            // These fetches sit in the composable body, so they run again on every
                            // recomposition of the home destination, not only once on entry.
                            SharedViewModelHolder.courseViewModel?.fetchOngoingCourses(context = applicationContext)
                            SharedViewModelHolder.courseViewModel?.fetchRemainingCourses(context=applicationContext)
                            SharedViewModelHolder.courseViewModel?.fetchAllCourse(context = applicationContext)

                            Home().HomeScreen(applicationContext , SharedViewModelHolder.courseViewModel!!,controller,loginViewModel)

                        }
                        composable("signup") { SignUpPage(controller,loginViewModel) }
                        // Navigating to "Lecture/42", for example, gives courseId the string "42".
                        composable("Lecture/{courseId}",
                            arguments = listOf(navArgument("courseId") { type = NavType.StringType})
                        ) { backStackEntry ->
                            val courseId = backStackEntry.arguments?.getString("courseId")
                            // If the argument is missing, the destination draws nothing.
                            if (courseId != null) {
                                CoursePage().CourseScreen(SharedViewModelHolder.courseViewModel!!,applicationContext,courseId)
                            }
                        }
                    }
                }
            }
        }
    }
}
