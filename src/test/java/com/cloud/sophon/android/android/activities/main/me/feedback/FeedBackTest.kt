/*
 * Tests the feedback screen: sending text with an e-mail closes the screen, an empty submit is
 * refused, and the add tile opens a picker whose picked pictures land in the state. The tests
 * drive the view model with intents, or tap by visible text. They wait through Screens.settle, and
 * feed the picker result back through the activity's shadow.
 */
package com.cloud.sophon.android.android.activities.main.me.feedback

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.Screens
import feedback.SubmitFeedBackEvent
import feedback.UpdateFeedBackContent
import feedback.UpdateFeedbackEmail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Sending feedback from the feedback screen, and its pictures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedBackTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        // Sends as a signed-in account.
        Launch.signUp(server, "feedback@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun feedbackWithTextIsSentAndTheScreenCloses() {
        val screen = Screens.open(FeedBackActivity::class.java)
        screen.viewModel.handleIntent(UpdateFeedBackContent("The upload stops at 99%"))
        screen.viewModel.handleIntent(UpdateFeedbackEmail("feedback@example.com"))
        screen.viewModel.handleIntent(SubmitFeedBackEvent)

        // settle returns true as soon as the screen finishes, waiting up to its default of 60
        // rounds.
        assertTrue(Screens.settle { screen.isFinishing })
    }

    @Test fun emptyFeedbackIsRefusedAndTheScreenStays() {
        val screen = Screens.open(FeedBackActivity::class.java)
        screen.viewModel.handleIntent(SubmitFeedBackEvent)

        // False after 25 rounds means the empty submit never closed the screen.
        assertFalse(Screens.settle(2500) { screen.isFinishing })
        // Loading ended, so the refusal did not leave a spinner.
        assertFalse(screen.viewModel.state.value.isLoading)
    }

    @Test fun picturesComeFromThePickerThatTheAddTileOpens() {
        val screen = Screens.open(FeedBackActivity::class.java)
        Clicks.click(screen, screen.getString(R.string.select_file_type_pic))
        // The picker is started for a result, so the recorded intent also carries the request that
        // receiveResult matches.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)

        // Two picked items: the first in the raw-URI ClipData, the second added as a further item.
        val picked = ClipData.newRawUri("", Uri.parse("content://media/1")).apply { addItem(ClipData.Item(Uri.parse("content://media/2"))) }
        // Returns the result to the screen as if the picker had answered with both items in
        // clipData.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // Both URIs were read from clipData, not just the first.
        assertEquals(2, screen.viewModel.state.value.imagePath.size)
    }
}
