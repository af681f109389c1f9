/*
 * Tests SearchActivity's view model against a stub server. Setup signs up a user and creates two
 * folders; each test then opens the screen with a keyword in CloudSearchIntentItem, sends intents
 * and polls uiState. The tests cover name search, the keyword history kept across screen openings
 * and its clearing, and a share code leading to ShareInputPwdActivity. They also check that the
 * search field has focus on open.
 */
package search2

import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.directory.sharedFolder
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.models.intent.CloudSearchIntentItem
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** SearchActivity as the home tab's search chips start it (extra_cloud_search_item), signed in, over a drive with two folders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchViewModelTest {
    private lateinit var server: StubServer

    @Before fun signIn() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "search${System.nanoTime()}@example.com")
        // Creates the folders before any screen opens, so each search runs over both of them.
        runBlocking {
            // The two names share no word, so a search for one must not return the other.
            DirectoryRepository.createDirectory(DirectoryCreateRequestDto("Budget 2024", null, null))
            DirectoryRepository.createDirectory(DirectoryCreateRequestDto("Photos", null, null))
        }
    }

    @After fun stopServer() = server.stop()

    /**
     * The key is the keyword the screen opens with; SubmitKeywordSearch then searches for it.
     */
    private fun open(key: String) = Launch.launch(
        Launch.intent(SearchActivity::class.java.name).putExtra("extra_cloud_search_item", CloudSearchIntentItem(key)), 500
    ) as SearchActivity

    @Test fun searchByNameFindsOnlyMatchingItem() {
        val vm = open("budget").viewModel
        vm.handleIntent(SubmitKeywordSearch.INSTANCE)
        awaitUntil("results") { vm.uiState.value.directoryItems.isNotEmpty() }
        // The lower-case "budget" finds the folder named with a capital, and "Photos" is left out.
        assertEquals(listOf("Budget 2024"), vm.uiState.value.directoryItems.map { it.fileName })
    }

    @Test fun submittedKeywordComesBackInHistory() {
        val first = open("photos").viewModel
        first.handleIntent(SubmitKeywordSearch.INSTANCE)
        awaitUntil("results") { first.uiState.value.directoryItems.isNotEmpty() }
        // An empty key opens the screen without a search, showing the history saved by the earlier
        // submit.
        val again = open("").viewModel
        // History entries are matched through toString, so their type does not matter here.
        awaitUntil("history") { again.uiState.value.searchHistory.any { it.toString().contains("photos") } }
    }

    @Test fun clearedHistoryStaysEmptyOnTheNextVisit() {
        val first = open("photos").viewModel
        first.handleIntent(SubmitKeywordSearch.INSTANCE)
        awaitUntil("results") { first.uiState.value.directoryItems.isNotEmpty() }
        val again = open("").viewModel
        awaitUntil("history") { again.uiState.value.searchHistory.isNotEmpty() }
        again.handleIntent(ClearAllSearchHistory.INSTANCE)
        // isLoading must be false as well, so an empty list seen mid-request does not pass.
        awaitUntil("cleared") { !again.uiState.value.isLoading && again.uiState.value.searchHistory.isEmpty() }
        val third = open("").viewModel
        // A fixed wait, because the expected outcome is no change: polling for an empty history
        // would pass at once.
        Launch.idle(1000)
        assertEquals(emptyList<Any>(), third.uiState.value.searchHistory)
    }

    @Test fun shareCodeSearchedOpensThePasswordScreenOfItsShare() {
        // The sharer shares a folder; the share's text carries the code after "Share code: ",
        // taken as one run of word characters.
        Launch.signUp(server, "sharer${System.nanoTime()}@example.com")
        val code = Regex("Share code: (\\w+)").find(sharedFolder("Trip").content)!!.groupValues[1]
        // Switches to a second user, so the share is found from another account.
        Launch.signUp(server, "finder${System.nanoTime()}@example.com")
        val vm = open(code).viewModel
        vm.handleIntent(SubmitKeywordSearch.INSTANCE)
        awaitUntil("the share found") { vm.uiState.value.isShowShareCodeItem }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the queue of started activities so the peek below can only see what the click
        // starts.
        while (app.nextStartedActivity != null) continue
        vm.handleIntent(OnLanmeZaItemClick.INSTANCE)
        // peekNextStartedActivity leaves the intent in the queue, unlike nextStartedActivity.
        awaitUntil("password screen") { app.peekNextStartedActivity()?.component?.className == ShareInputPwdActivity::class.java.name }
    }

    @Test fun searchFieldTakesTheFocusAndTheKeyboardOnOpening() {
        val focused = open("").window.decorView.findFocus()
        // onCheckIsTextEditor is true for views that take typed text, so a focused text field
        // passes this check.
        assertTrue("the keyboard has no text field to type into", focused.onCheckIsTextEditor())
    }
}
