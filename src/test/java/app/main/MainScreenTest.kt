/*
 * Drives the signed-in main screen and the PDF picker against a fresh stub server for each test.
 * Each test signs up a new account before `main` is first touched, and `main` launches
 * MainActivity lazily. Because of that, the picker paging tests, which build LorbeRaViewModel
 * directly, and the paywall test, which launches its own start intent, never open the main screen.
 * Checks on started activities pop the Robolectric application's queue of started intents, and
 * each such test empties that queue before the action under test.
 */
package app.main

import android.content.Intent
import app.api.CloudApiClient
import app.api.LazyServices
import app.directory.uploadToDrive
import app.download.UserRepository
import app.lorbera.LorbeRaViewModel
import app.pdf.NavigateToPdfMenu
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The main screen (MainActivity, signed in): its bottom bar's tabs and centre add button, tapped as a user does
 * (the bar's five slots carry no labels, so they are tapped by position), the home tab's header, and the returning
 * user's paywall that the signed-in start opens over it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private lateinit var server: StubServer
    /**
     * Lazy, so the activity starts only after signIn has run and only in tests that use it.
     */
    private val main by lazy { Launch.launch(Launch.intent(MainActivity::class.java.name), 1000) as MainActivity }
    /**
     * A getter, so each read fetches the application shadow again; nextStartedActivity removes the
     * intent it returns.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before fun signIn() {
        server = StubServer.start()
        Launch.prepare(server)
        // nanoTime gives each run a distinct sign-up address.
        Launch.signUp(server, "main${System.nanoTime()}@example.com")
    }

    @After fun stopServer() = server.stop()

    /**
     * Taps the centre of one of five equal slots near the bottom edge: slot 1 gives x = 1.5 / 5 =
     * 0.3, slot 4 gives 0.9, and y = 0.99.
     */
    private fun tapSlot(slot: Int) = Clicks.clickAt(main, (slot + 0.5f) / 5, 0.99f)

    /**
     * Uses the string itself as the wait label and polls the screen's texts until it appears.
     */
    private fun awaitShows(res: Int) = Launch.awaitUntil(main.getString(res)) { main.getString(res) in Launch.screenTexts(main) }

    @Test fun pdfAndProfileTabsShowTheirPages() {
        tapSlot(1)
        awaitShows(R.string.pdf_tools)
        tapSlot(4)
        awaitShows(R.string.myself_member_center)
    }

    @Test fun pdfTabToolOpensThePickerListingTheDrivesPdfs() {
        // One PDF and one plain text file, so the assertion shows that the picker filters by type.
        uploadToDrive("report.pdf", "%PDF-1.4".toByteArray())
        uploadToDrive("notes.txt", "not a pdf".toByteArray())
        tapSlot(1)
        val tools = main.pdfMenuViewModel()
        Launch.awaitUntil("the tab's tools") { tools.state.value.listItems.isNotEmpty() }
        // Empties the queue so the first matching intent read below comes from the menu action.
        while (started.nextStartedActivity != null) continue
        tools.onIntent(NavigateToPdfMenu(PDFMenuType.EDIT_PDF))
        var picker: Intent? = null
        Launch.awaitUntil("PDF picker started") {
            // Any other started activity is skipped; a null result keeps the wait polling.
            picker = started.nextStartedActivity?.takeIf { it.component?.className == LorbeRaActivity::class.java.name }
            picker != null
        }
        val list = (Launch.launch(picker!!, 0) as LorbeRaActivity).listViewModel
        Launch.awaitUntil("the picker's list") { list.state.value.showList.isNotEmpty() }
        assertEquals(listOf("report.pdf"), list.state.value.showList.map { it.fileName })
    }

    @Test fun pdfPickerAsksForAFailedPageAgain() {
        // Twenty-one files, so a first page of 20 leaves exactly one file for the second page.
        repeat(21) { uploadToDrive("doc$it.pdf", "%PDF-1.4".toByteArray()) }
        val list = LorbeRaViewModel()
        list.execEffect(LorbeRaViewModel.Effect.Refresh)
        Launch.awaitUntil("the first page") { list.state.value.showList.size == 20 }
        val user = UserRepository.currentUser!!
        // Swaps in a bad token so that the test expects the second page to fail; the real user is
        // restored before the retry.
        UserRepository.currentUser = user.copy(token = "revoked")
        list.execEffect(LorbeRaViewModel.Effect.LoadMore)
        // Waits until loading has also ended, so that the retry below is sent after the failed
        // load has finished.
        Launch.awaitUntil("the second page refused") { list.state.value.errorType == ScreenErrorType.LOAD_FAILED && !list.state.value.isLoadingMore }
        UserRepository.currentUser = user
        list.execEffect(LorbeRaViewModel.Effect.LoadMore)
        // Reaching 21 shows that the failed page was requested again rather than skipped.
        Launch.awaitUntil("the 21st PDF") { list.state.value.showList.size == 21 }
    }

    @Test fun pdfPickerDropsAPageThatARefreshOvertook() {
        // Forty-one files give pages of 20, 20 and 1.
        repeat(41) { uploadToDrive("doc$it.pdf", "%PDF-1.4".toByteArray()) }
        val list = LorbeRaViewModel()
        list.execEffect(LorbeRaViewModel.Effect.Refresh)
        Launch.awaitUntil("the first page") { list.state.value.showList.size == 20 }
        list.execEffect(LorbeRaViewModel.Effect.LoadMore)
        Launch.awaitUntil("the second page") { list.state.value.showList.size == 40 && !list.state.value.isLoadingMore }
        val thirdPage = CompletableDeferred<Unit>()
        // compareAndSet lets only the first /search/query request after the interceptor is
        // installed wait on `thirdPage`; the refresh's request passes straight through.
        val held = AtomicBoolean()
        (LazyServices.getService() as CloudApiClient).httpClient.plugin(HttpSend).intercept { request ->
            if (request.url.buildString().endsWith("/search/query") && held.compareAndSet(false, true)) thirdPage.await()
            execute(request)
        }
        list.execEffect(LorbeRaViewModel.Effect.LoadMore) // page 3, held back until the refresh is in
        // Sent while page 3 is held, so the refresh finishes first.
        list.execEffect(LorbeRaViewModel.Effect.Refresh)
        Launch.awaitUntil("the refreshed first page") { !list.state.value.isLoading }
        // Releases page 3 only now, so its answer arrives after the refreshed first page.
        thirdPage.complete(Unit)
        Launch.awaitUntil("the third page's answer") { !list.state.value.isLoadingMore }
        // Still 20 means the late third page was dropped; appending it would give 21.
        assertEquals(20, list.state.value.showList.size)
    }

    @Test fun centreButtonOpensTheAddMenu() {
        // Slot 2 is the centre add button.
        tapSlot(2)
        awaitShows(R.string.select_file_type_create)
    }

    @Test fun homeTransferIconOpensTheTransferList() {
        // Empties the queue so that only the start caused by the click is read.
        while (started.nextStartedActivity != null) continue
        Clicks.click(main, main.getString(R.string.transfer))
        assertEquals(TransferManagerActivity::class.java.name, started.nextStartedActivity?.component?.className)
    }

    @Test fun paywallBackClosesToTheMainScreenBeneath() {
        // The start intent carries no target class; the assertion message names the activity that
        // actually came up.
        val paywall = Launch.launch(Launch.intent())
        assertTrue(paywall.javaClass.name, paywall is SplashOldUserActivity)
        // Empties the queue so that assertNull sees only starts caused by the back press.
        while (started.nextStartedActivity != null) continue
        (paywall as SplashOldUserActivity).onBackPressedDispatcher.onBackPressed()
        Launch.idle(1000)
        assertTrue(paywall.isFinishing)
        // Finishing without starting anything means the user returns to the main screen beneath.
        assertNull(started.nextStartedActivity)
    }
}
