package com.cloud.sophon.android.android.activities.main.me.feedback

import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
import feedback.SubmitFeedBackEvent
import feedback.UpdateFeedBackContent
import feedback.UpdateFeedbackEmail
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Sending feedback from the feedback screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedBackTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "feedback@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun feedbackWithTextIsSentAndTheScreenCloses() {
        val screen = Screens.open(FeedBackActivity::class.java)
        screen.viewModel.handleIntent(UpdateFeedBackContent("The upload stops at 99%"))
        screen.viewModel.handleIntent(UpdateFeedbackEmail("feedback@example.com"))
        screen.viewModel.handleIntent(SubmitFeedBackEvent)

        assertTrue(Screens.settle { screen.isFinishing })
    }

    @Test fun emptyFeedbackIsRefusedAndTheScreenStays() {
        val screen = Screens.open(FeedBackActivity::class.java)
        screen.viewModel.handleIntent(SubmitFeedBackEvent)

        assertFalse(Screens.settle(2500) { screen.isFinishing })
        assertFalse(screen.viewModel.state.value.isLoading)
    }
}
