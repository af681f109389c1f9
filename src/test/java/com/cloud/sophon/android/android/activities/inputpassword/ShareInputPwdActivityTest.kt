/*
 * Robolectric tests of the password-protected share flow against a stub server. openShare signs up
 * an owner, creates a shared "Holiday" folder, signs up a receiver, and launches
 * ShareInputPwdActivity with the share id, waiting until the owner's email is shown. Most tests
 * submit the password taken from share.content and follow the started intents through the shadow
 * application: into IxlaRiaListActivity, on to the RentaFenListActivity picker and SaveActivity,
 * to the empty-folder state and to the report dialog. A wrong password must only raise the error
 * hint event and start nothing.
 */
package com.cloud.sophon.android.android.activities.inputpassword

import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import android.content.Intent
import app.directory.sharedFolder
import app.ixlaria.IxlaRiaListIntent
import app.download.DirectoryRepository
import app.rentafen.CancelAction
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import app.share.SubmitPassword
import app.webview.ResourceId
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Opening a password-protected share: another account shares a folder, the signed-in receiver gets
 * ShareInputPwdActivity as CollectEffectsLambda starts it (extra_share_input_pwd_item_type) and enters the password.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareInputPwdActivityTest {
    private lateinit var server: StubServer
    private lateinit var share: ShareCreateResultDto
    private lateinit var screen: ShareInputPwdActivity

    @Before fun openShare() {
        server = StubServer.start()
        Launch.prepare(server)
        // The owner signs up first, so sharedFolder creates the share under that account; the
        // receiver signs up afterwards and so is a different account from the owner.
        Launch.signUp(server, "owner${System.nanoTime()}@example.com")
        share = sharedFolder("Holiday")
        Launch.signUp(server, "receiver${System.nanoTime()}@example.com")
        val intent = Launch.intent(ShareInputPwdActivity::class.java.name)
            .putExtra("extra_share_input_pwd_item_type", ShareInputPwdIntentItem(share.shareId, "", ShareFromType.LINK))
        screen = Launch.launch(intent, 500) as ShareInputPwdActivity
        // The share's owner is shown once the share's config came back.
        awaitUntil("share info") { !screen.viewModel.state.value.isLoading && screen.viewModel.state.value.email.isNotEmpty() }
    }

    @After fun stopServer() = server.stop()

    /**
     * Takes the first run of word characters after "Password: " in the share text, e.g. content
     * ending "Password: ab12" gives "ab12"; the !! fails the test if no password is present.
     */
    private val password get() = Regex("Password: (\\w+)").find(share.content)!!.groupValues[1]

    @Test fun linkWithPasswordAtTheStartOpensThisScreen() {
        // Only starts caused by the deep link below should be counted.
        Launch.started.clear()
        Launch.launch(Launch.intent(data = "sophon://share/content?shareId=${share.shareId}&password=$password"))
        assertTrue(Launch.started.toString(), ShareInputPwdActivity::class.java.name in Launch.started)
    }

    @Test fun rightPasswordOpensSharedList() {
        screen.viewModel.handleIntent(SubmitPassword(password))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity waits without consuming, so nextStartedActivity on the next line
        // still returns that intent.
        awaitUntil("shared list started") { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(IxlaRiaListActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(share.shareId, next.getParcelableExtra<IxlaRiaIntentItem>("extra_directory_intent_item")!!.shareId)
    }

    /** Waits for the app to start [screen], passing over the other intents it started meanwhile; returns its intent. */
    private fun awaitStarted(screen: Class<*>): Intent {
        // Each poll removes the next started intent from the queue, so non-matching intents are
        // dropped for good and later checks cannot see them.
        var found: Intent? = null
        awaitUntil(screen.simpleName) {
            found = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == screen.name }
            found != null
        }
        // Non-null once the condition above held.
        return found!!
    }

    @Test fun sharedListSavesIntoTheDriveAndOpensTheResult() {
        screen.viewModel.handleIntent(SubmitPassword(password))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil("shared list started") { app.peekNextStartedActivity() != null }
        val list = Launch.launch(app.nextStartedActivity, 0) as IxlaRiaListActivity
        awaitUntil("shared folder listed") { list.viewModel.state.value.directoryItems.any { it.fileName == "Holiday" } }
        // Saving asks for a destination by starting the RentaFenListActivity picker.
        list.viewModel.saveToCloud()
        val asked = awaitStarted(RentaFenListActivity::class.java)
        val picker = Launch.launch(asked, 0) as RentaFenListActivity
        awaitUntil("picker's root") { picker.viewModel.mutableState.value.directoryStack.isNotEmpty() }
        // The picker is cancelled rather than given a folder; its result code and intent are then
        // fed back to the list by hand, since Robolectric does not route activity results between
        // activities itself.
        picker.viewModel.handleIntent(CancelAction)
        awaitUntil("picker closed") { picker.isFinishing }
        shadowOf(list).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        awaitStarted(SaveActivity::class.java)
        // The receiver's root must then hold exactly one entry, "Holiday", so the copy landed in
        // the root.
        val mine = runBlocking { (DirectoryRepository.listDirectory(null, null).data as DirectoryListDto).list.map { it.fileName } }
        assertEquals(listOf("Holiday"), mine)
    }

    @Test fun emptySharedFolderShowsTheEmptyState() {
        screen.viewModel.handleIntent(SubmitPassword(password))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil("shared list started") { app.peekNextStartedActivity() != null }
        val vm = (Launch.launch(app.nextStartedActivity, 0) as IxlaRiaListActivity).viewModel
        awaitUntil("shared folder listed") { vm.state.value.directoryItems.any { it.fileName == "Holiday" } }
        // Opens the shared folder itself; the test expects its listing to end in the
        // DIRECTORY_EMPTY_LIST error state.
        vm.handleIntent(IxlaRiaListIntent.OnDirectoryItemClick(vm.state.value.directoryItems.first { it.fileName == "Holiday" }))
        awaitUntil("empty state") { vm.state.value.errorType == ScreenErrorType.DIRECTORY_EMPTY_LIST }
    }

    @Test fun reportDialogOpenedAgainAfterAReportWaitsForAReason() {
        screen.viewModel.handleIntent(SubmitPassword(password))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil("shared list started") { app.peekNextStartedActivity() != null }
        val list = Launch.launch(app.nextStartedActivity, 0) as IxlaRiaListActivity
        val vm = list.viewModel
        vm.handleIntent(IxlaRiaListIntent.UpdateShareReportDialogVisible(true))
        // Selecting a reason makes submitting possible.
        vm.handleIntent(IxlaRiaListIntent.OnReportReasonItemClick(vm.state.value.shareReportReasonList[0]))
        vm.handleIntent(IxlaRiaListIntent.OnShareReportDialogSubmit)
        awaitUntil("report dialog closed") { !vm.state.value.isShowShareReportDialog }
        // Reopening after a submitted report must show no selected reason and a disabled submit
        // button.
        vm.handleIntent(IxlaRiaListIntent.UpdateShareReportDialogVisible(true))
        assertTrue(vm.state.value.shareReportReasonList.none { it.isSelected })
        assertFalse(vm.state.value.isShareReportDialogSubmitEnable)
    }

    @Test fun wrongPasswordStaysWithHint() {
        val messages = mutableListOf<Any>()
        // The collector starts before the password is sent so no event is missed, and every event
        // is kept for the membership check below.
        val watch = CoroutineScope(Dispatchers.Main).launch { screen.viewModel.eventsFlow.collect { messages += it } }
        screen.viewModel.handleIntent(SubmitPassword("nope"))
        awaitUntil("error hint") { ResourceId(R.string.password_error_hint) in messages }
        // Cancelled so the collector does not outlive the test.
        watch.cancel()
        // A wrong password must leave no started activity behind.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }
}
