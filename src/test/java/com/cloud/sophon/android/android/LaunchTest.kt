package com.cloud.sophon.android.android

import android.content.Intent
import android.net.Uri
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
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
import org.robolectric.RuntimeEnvironment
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
        // The link rides on the launcher's intent. SplashActivity reads shareId and password and hands them to the
        // login selection (SharedDataCache).
        val shown = Launch.launch(Launch.intent(data = "sophon://share/content?shareId=s-42&password=pw7"))
        val state = (shown as LoginSelectActivity).viewModel.uiStateFlow.value
        assertEquals("s-42", state.shareId)
        assertEquals("pw7", state.sharePwd)
    }

    @Test fun b_viewLinkFromOutsideIsRoutedLikeALaunch() {
        // As a browser or chat app opens it: ACTION_VIEW with the link, on the manifest's VIEW filter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sophon://share/content?shareId=s-43&password="))
            .addCategory(Intent.CATEGORY_BROWSABLE).setClassName(RuntimeEnvironment.getApplication(), Launch.intent().component!!.className)
        val shown = Launch.launch(link)
        assertEquals("s-43", (shown as LoginSelectActivity).viewModel.uiStateFlow.value.shareId)
    }

    @Test fun c_signedInLaunchReachesMainScreen() {
        Launch.signUp(server, "main@example.com")
        Launch.started.clear()
        Launch.launch(Launch.intent())
        // MainActivity opens the old-user guide on top of itself (AdLifecycleListener.shouldShowOldUserGuide).
        assertTrue(Launch.started.toString(), MainActivity::class.java.name in Launch.started)
    }

    @Test fun d_signedInShareLinkWithPasswordOpensThePasswordPage() {
        Launch.signUp(server, "link@example.com")
        Launch.started.clear()
        Launch.launch(Launch.intent(data = "sophon://share/content?shareId=s-44&password=pw8"))
        assertTrue(Launch.started.toString(), ShareInputPwdActivity::class.java.name in Launch.started)
    }
}
