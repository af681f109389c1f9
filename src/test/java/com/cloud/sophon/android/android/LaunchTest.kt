package com.cloud.sophon.android.android

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The app's start, as the start command runs it (Launch): the manifest's Application, then its LAUNCHER activity.
 * The app's objects keep the signed-in user for the whole Robolectric sandbox, so the signed-out starts run first
 * (method names in order).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LaunchTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun a_launcherWithoutUserGoesFromSplashToLoginSelection() {
        val shown = Launch.launch(Launch.intent())
        assertTrue(shown.javaClass.name, shown is LoginSelectActivity)
    }

    @Test fun b_shareLinkHandsItsShareIdOn() {
        // The link rides on the launcher's intent: SplashActivity routes only a MAIN/LAUNCHER start (a VIEW start
        // just finishes it). It reads shareId and password and hands them to the login selection (SharedDataCache).
        val shown = Launch.launch(Launch.intent(data = "sophon://share/content?shareId=s-42&password=pw7"))
        val state = (shown as LoginSelectActivity).viewModel.uiStateFlow.value
        assertEquals("s-42", state.shareId)
        assertEquals("pw7", state.sharePwd)
    }

    @Test fun c_signedInLaunchReachesMainScreen() {
        Launch.signUp(server, "main@example.com")
        Launch.started.clear()
        Launch.launch(Launch.intent())
        // MainActivity opens the old-user guide on top of itself (AdLifecycleListener.shouldShowOldUserGuide).
        assertTrue(Launch.started.toString(), MainActivity::class.java.name in Launch.started)
    }
}
