/*
 * Robolectric tests run each case against a fresh StubServer, which startServer hands to
 * Launch.prepare before any screen opens and stopServer shuts down afterwards. The first test
 * reaches the debug configuration screen through the login selection view model's navigation
 * intent. It edits the web host and sandbox flag, saves, then checks the live ApiHosts values and
 * the JSON item stored in shared preferences. The second test signs up an account, clicks the
 * delete-account row of the test functions screen, and polls until the server no longer knows that
 * user.
 */
package com.cloud.sophon.android.android.activities.debugconfig

import android.content.Context
import app.ads4.DebugConfigs
import app.loginselect.NavigateToDebugConfigActivity
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import com.cloud.sophon.android.android.models.enums.TestFunType
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import debugconfig.SaveConfig
import debugconfig.UpdateBaseWebUrl
import debugconfig.UpdateIsEnableSandboxUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import u.ApiHosts

/** The debug screen's host setting, opened from the login selection as its hidden long press does; the test functions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugConfigTest {
    /**
     * Replaced before every test and stopped after it, so no test sees accounts created by
     * another.
     */
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun hostsInForceAreShownAndAnEditIsAppliedStoredAndCloses() {
        val select = Screens.open(LoginSelectActivity::class.java)
        // Clears the recorded starts, so nextStarted below returns the intent produced by the
        // navigation intent rather than one left from opening the login selection.
        Screens.forgetStarted()
        select.viewModel.handleIntent(NavigateToDebugConfigActivity.INSTANCE)
        val toDebug = Screens.nextStarted()
        assertEquals(DebugConfigActivity::class.java.name, toDebug.component?.className)
        // The screen is opened with the very intent the login selection started, so it gets
        // whatever extras that navigation put on it.
        val screen = Screens.open(DebugConfigActivity::class.java, toDebug)
        assertEquals(ApiHosts.baseUrl, screen.viewModel.configState.value.baseUrl)
        assertTrue(ApiHosts.baseUrl, ApiHosts.baseUrl.startsWith(server.baseUrl))

        // Built on server.baseUrl, so the saved web host still points at the stub server.
        val web = server.baseUrl + "/drive"
        screen.viewModel.handleIntent(UpdateBaseWebUrl(web))
        screen.viewModel.handleIntent(UpdateIsEnableSandboxUrl(true))
        screen.viewModel.handleIntent(SaveConfig.INSTANCE)

        // Saving is expected to finish the screen; Screens.settle returns whether the condition
        // held.
        assertTrue(Screens.settle { screen.isFinishing })
        assertTrue(ApiHosts.baseWebUrl, ApiHosts.baseWebUrl.startsWith(web))
        // Reads the stored form directly from the "debug_config" file under "debug_config_item"
        // and decodes it with the same DebugConfigs.json; the !! fails the test if nothing was
        // written.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("debug_config", Context.MODE_PRIVATE)
            .getString("debug_config_item", null)!!
        val item = DebugConfigs.json.decodeFromString(DebugConfigItem.serializer(), stored)
        assertEquals(web, item.baseWebUrl)
        assertEquals(true, item.isEnableSandboxUrl)
        // baseUrl was never edited, so the stored item must keep the value the screen showed on
        // opening.
        assertEquals(ApiHosts.baseUrl, item.baseUrl)
    }

    @Test fun testFunctionRowRunsItsCall() {
        Launch.signUp(server, "testfun@example.com")
        val screen = Screens.open(TestFunActivity::class.java)
        Clicks.click(screen, TestFunType.DELETE_ACCOUNT.name)
        // The click does not delete synchronously, so the test polls until the server's lookup for
        // that email returns null.
        Launch.awaitUntil("the account deleted by its row") { server.userId("testfun@example.com") == null }
    }
}
