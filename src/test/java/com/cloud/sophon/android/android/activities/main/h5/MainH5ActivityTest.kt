/*
 * Tests the H5 page screen. Each test launches MainH5Activity through Launch with an H5IntentItem
 * pointing at the stub server's static page. It finds the screen's single WebView by walking the
 * view tree, and takes the JsBridge that is registered under "native" from the WebView's shadow.
 * Each test calls the bridge as the page's JavaScript would, idles, then reads the share chooser
 * from the application's queue of started activities.
 */
package com.cloud.sophon.android.android.activities.main.h5

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.webview.JsBridge
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The H5 page: the WebView opens the item's address (the stub server's) and its JS bridge hands the page the
 * user's token and carries the page's events (MissionCenterTest follows its Telegram event).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainH5ActivityTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        // Signing in first is what gives getToken a non-empty value.
        Launch.signUp(server, "h5@example.com")
    }

    @After fun stopServer() = server.stop()

    /**
     * A depth-first walk that collects every WebView under the view. `single()` at the call sites
     * fails if there are none or more than one.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun pageGetsTokenAndItsShareRequestOpensTheChooser() {
        val url = server.baseUrl + "/static/tasks.html"
        val intent = Launch.intent(MainH5Activity::class.java.name)
            .putExtra("extra_web_view_intent_item", H5IntentItem(title = "Tasks", url = url))
        val page = Launch.launch(intent, 2000) as MainH5Activity
        val web = webViews(page.window.decorView).single()
        // The WebView loaded the item's address unchanged.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("native") as JsBridge
        // Signed in, the page gets the session's token (signed out it gets "").
        assertTrue(bridge.getToken().isNotEmpty())

        // The event name and a "key=value" payload go through the same method the page's script
        // calls.
        bridge.sendMessageToApp("SHARE_LINK", "link=https://share.example/s-1")
        // Gives the bridge's event time to reach the activity before the started queue is read.
        Launch.idle(2000)
        // The page's share request opens the system's share chooser on the link; the page stays.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // `!!` turns a chooser without an inner send intent into a test failure.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://share.example/s-1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(page.isFinishing)
    }

    @Test fun sharedLinkWithAQueryReachesTheChooserWhole() {
        val url = server.baseUrl + "/static/tasks.html"
        val intent = Launch.intent(MainH5Activity::class.java.name)
            .putExtra("extra_web_view_intent_item", H5IntentItem(title = "Tasks", url = url))
        val page = Launch.launch(intent, 2000) as MainH5Activity
        val bridge = shadowOf(webViews(page.window.decorView).single()).getJavascriptInterface("native") as JsBridge
        bridge.sendMessageToApp("SHARE_LINK", "link=https://share.example/s?code=1")
        Launch.idle(2000)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://share.example/s?code=1", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
