/*
 * Draws the signed-in home screen and holds the state its pieces share. The HomeScreen that takes
 * a Context creates one three-page pager state and one coroutine scope. It hands the pager state
 * to the top bar, the bottom bar and the pager body, and hands the scope to the bottom bar so a
 * tap there can move the pager. The top bar also gets the flag that shows the logout sheet, which
 * is drawn after the Scaffold and ends the session through handleLogout. The other members are
 * reusable pieces: a course list, a course card, a section header, an empty-list message and a
 * bottom-bar item.
 */
package iiitd.cognitrix.pages

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import iiitd.cognitrix.api.ApiClient
import iiitd.cognitrix.api.Api_data.LoginViewModel
import iiitd.cognitrix.api.Dataload.CourseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Home {
    // The home screen: top bar, the three pages and the bottom bar share one pager state.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun HomeScreen(context: Context, courseViewModel: CourseViewModel, navController: NavHostController, loginViewModel: LoginViewModel) {
        // Three pages; this one state goes to the top bar, the bottom bar and the pager body, so
        // they all read and move the same page.
        val pagerState = rememberPagerState { 3 }
        // The scope is cancelled when HomeScreen leaves the composition, which also stops a page
        // scroll started from a bottom-bar tap that is still running.
        val coroutineScope = rememberCoroutineScope()
        // True while the logout sheet is open; the top bar receives it, and the sheet's dismiss
        // sets it back to false.
        val isPopupVisible = remember { mutableStateOf(false) }
        // Read here so the logout sheet can clear the token from the same preferences file that
        // ApiClient.PREFS names.
        val sharedPref = context.getSharedPreferences(ApiClient.PREFS, Context.MODE_PRIVATE)
        // Each bar and the body is built with its inputs and then invoked in place. The body gets
        // the Scaffold padding so pages are not drawn under the bars, and this here is the Home
        // instance.
        Scaffold(
            topBar = { HomeTopAppBarContent(pagerState, isPopupVisible, context)() },
            bottomBar = { BottomAppBar { HomeBottomBarContent(this@Home, pagerState, coroutineScope)(this) } }
        ) { paddingValues ->
            HomePagerScaffoldContent(pagerState, this, courseViewModel, navController, context, loginViewModel)(paddingValues)
        }
        // The sheet sits outside the Scaffold and exists only while the flag is true; swiping it
        // away or tapping outside calls onDismissRequest.
        if (isPopupVisible.value) {
            ModalBottomSheet(onDismissRequest = { isPopupVisible.value = false }) {
                LogoutSheetContent(isPopupVisible, sharedPref, loginViewModel, navController)
            }
        }
    }

    // Page 0: the student's ongoing courses, then the ones still open to enrol in.
    @Composable
    fun HomeScreen(modifier: Modifier, courseViewModel: CourseViewModel, navController: NavHostController, context: Context) {
        // Without a default, observeAsState gives null until the LiveData first emits. The orEmpty
        // calls below treat that null as an empty list, so the empty message also shows while
        // loading.
        val courses = courseViewModel.ongoingCourses.observeAsState()
        val remainingCourses = courseViewModel.remainingCourses.observeAsState()
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Rows come in this order: header, an optional empty message, course cards, then the
            // same for available courses. For example, no ongoing and two available courses give
            // five rows.
            item { OngoingHeaderItem(this@Home) }
            val ongoing = courses.value.orEmpty()
            if (ongoing.isEmpty()) item { EmptyStateItem(this@Home) }
            // Each item gets its index and the State itself rather than a copied list.
            items(ongoing.size) { OngoingCourseItem(it, courses, this@Home, context) }
            item { AvailableHeaderItem(this@Home) }
            val available = remainingCourses.value.orEmpty()
            if (available.isEmpty()) item { EmptyStateItem(this@Home) }
            items(available.size) { AvailableCourseItem(it, remainingCourses, this@Home, courseViewModel, context) }
        }
    }

    @Composable
    fun EnhancedCourseCard(
        title: String,
        creatorName: String,
        numEnrolled: Int,
        progress: Float?,
        isAvailable: Boolean,
        onClick: () -> Unit,
        onEnroll: () -> Unit = {}
    ) {
        // The whole card responds to onClick, while the Enroll button calls its own onEnroll.
        Card(
            modifier = Modifier.fillMaxWidth().clickable { onClick() },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text("by $creatorName", style = MaterialTheme.typography.bodySmall)
                Text("$numEnrolled students enrolled", style = MaterialTheme.typography.bodySmall)
                // Available courses show the enrol button; enrolled ones show progress instead.
                if (isAvailable) {
                    Button(onClick = onEnroll, modifier = Modifier.padding(top = 8.dp)) { Text("Enroll") }
                } else {
                    // progress is a percentage and null counts as 0. For 42.7 the bar fills to
                    // 0.427, and the label reads 42% because toInt truncates.
                    val percent = progress ?: 0f
                    LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
                    Text("${percent.toInt()}% complete", style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }

    @Composable
    fun SectionHeader(title: String, subtitle: String) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.secondary)
        }
    }

    @Composable
    fun EmptyStateMessage() {
        Text(
            "No courses here yet",
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.secondary
        )
    }

    // A bottom bar item; tapping it scrolls the pager to its page.
    @Composable
    fun NavigationBox(pagerState: PagerState, coroutineScope: CoroutineScope, pageIndex: Int, iconFilledRes: Int, iconOutlineRes: Int, label: String) {
        // The click launches in the scope passed in, so the scroll goes on after the handler
        // returns and stops if that scope is cancelled.
        Row(
            modifier = Modifier
                .clickable { coroutineScope.launch { scrollToPage(pagerState, pageIndex) } }
                .padding(8.dp)
        ) {
            // NavigationBoxContent draws the icon and label, and it also gets the pager state and
            // this box's page index.
            with(NavigationBoxContent(pagerState, pageIndex, iconFilledRes, iconOutlineRes, label)) { Content() }
        }
    }

    companion object {
        // Forgets the stored token and the student, then starts again at login with nothing to go back to.
        fun handleLogout(sharedPref: SharedPreferences, loginViewModel: LoginViewModel, navController: NavHostController) {
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a token check made right after sees the token gone.
            sharedPref.edit().remove(ApiClient.TOKEN_KEY).apply()
            loginViewModel.clearStudentInfo()
            // Popping up to the graph's own id, inclusive, empties the back stack, so Back from
            // login leaves the app instead of going home.
            navController.navigate("login") {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}
