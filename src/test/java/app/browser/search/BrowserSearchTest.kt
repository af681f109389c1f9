package app.browser.search

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import app.browser.BrowserWebLauncher
import app.browser.UpdateBrowserWebInfo
import app.files.SharedDataCache
import com.cloud.sophon.android.android.models.enums.BrowserSearchEngine
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.BrowserWebItem
import com.cloud.sophon.android.android.models.views.DownloadState
import com.cloud.sophon.android.android.models.views.DownloadTask
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.browser.tab.BrowserTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The browser's search page: a typed address opens the in-app browser on it and is kept in the history; recommended
 * sites open; an erased key keeps the suggestions hidden; the tab list switches to private mode, and a private tab's visit is listed there, not in the history; a visit is listed once; the download sheet's settings open the clarity sheet, and a running task's row plays no video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowserSearchTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "browser@example.com")
    }

    @After fun stopServer() = server.stop()

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun typedAddressOpensTheBrowserAndIsKeptInHistory() {
        val url = server.baseUrl + "/static/page.html"
        val page = Robolectric.buildActivity(BrowserSearchActivity::class.java, Launch.intent(BrowserSearchActivity::class.java.name)).setup()
        Launch.idle(3000)
        val search = page.get()
        val browser = openTyped(search, url)
        val state = browser.viewModel.browserState.value
        assertEquals(url, state.url)
        assertEquals(url, state.currentItem?.currentUrl)
        // The page is loaded from the stub server's address, nowhere else.
        val loaded = webViews(browser.window.decorView).mapNotNull { shadowOf(it).lastLoadedUrl }
        assertTrue(loaded.toString(), loaded.isNotEmpty() && loaded.all { it.startsWith(server.baseUrl) })
        // The page reports its title twice (as on load and on reload), and the tab is saved each time.
        repeat(2) {
            browser.viewModel.handleIntent(UpdateBrowserWebInfo(BrowserWebItem(url, "Page", "")))
            Launch.idle(2000)
        }
        // Back on the search page, its history lists the address, once.
        page.pause().stop().restart().resume()
        Launch.awaitUntil("the history lists $url") { search.viewModel.state.value.hotAndHistoryList.any { it.url == url } }
        assertEquals(1, search.viewModel.state.value.hotAndHistoryList.count { it.url == url })
    }

    /** Submits [url] typed on the search page and follows the browser page it starts, as Android does. */
    private fun openTyped(search: BrowserSearchActivity, url: String): BrowserWebActivity {
        search.viewModel.handleIntent(UpdateBrowserCurrentKey(url))
        search.viewModel.handleIntent(SubmitKeywordSearch.INSTANCE)
        Launch.idle(2000)
        val next = shadowOf(search.application).nextStartedActivity ?: error("the search started nothing")
        return Launch.launch(next, 3000) as BrowserWebActivity
    }

    @Test fun aRecommendedSiteOpensInTheBrowser() {
        val search = Launch.launch(Launch.intent(BrowserSearchActivity::class.java.name), 2000) as BrowserSearchActivity
        Clicks.click(search, "必应")
        val item = SharedDataCache.cache["extra_browser_intent_item_type"] as BrowserWebIntentItem
        assertEquals("http://www.bing.com", item.url)
    }

    @Test fun wordsAreSearchedWithTheEngineWhileAnAddressIsOpenedAsTyped() {
        val search = Launch.launch(Launch.intent(BrowserSearchActivity::class.java.name), 2000) as BrowserSearchActivity
        search.viewModel.handleIntent(UpdateBrowserCurrentKey("cats and dogs"))
        search.viewModel.handleIntent(SubmitKeywordSearch.INSTANCE)
        Launch.idle(2000)
        // The browser is only asked for here (not started), so no outside page is opened.
        val item = SharedDataCache.cache["extra_browser_intent_item_type"] as BrowserWebIntentItem
        assertEquals(BrowserSearchEngine.GOOGLE.searchEngine + "cats and dogs", item.url)
        assertEquals("cats and dogs", item.title)
    }

    @Test fun anErasedKeyKeepsTheSuggestionsHidden() {
        val search = Launch.launch(Launch.intent(BrowserSearchActivity::class.java.name), 2000) as BrowserSearchActivity
        // A word typed and erased again within the second the suggestions wait for.
        search.viewModel.handleIntent(UpdateBrowserCurrentKey("cats"))
        search.viewModel.handleIntent(UpdateBrowserCurrentKey(""))
        Launch.idle(2000)
        assertFalse(search.viewModel.state.value.isShowingAssociativeList)
    }

    @Test fun theTabListSwitchesToPrivateMode() {
        val tabs = Launch.launch(Launch.intent(BrowserTabActivity::class.java.name), 2000)
        Clicks.click(tabs, "Private Mode")
        assertTrue(Launch.screenTexts(tabs).toString(), "Privacy Mode" in Launch.screenTexts(tabs))
        Clicks.click(tabs, "Public Mode")
        assertFalse("Privacy Mode" in Launch.screenTexts(tabs))
    }

    @Test fun aPrivateTabsVisitIsListedInThePrivateTabsNotInHistory() {
        val url = server.baseUrl + "/static/page.html?private=1"
        val tabs = Launch.launch(Launch.intent(BrowserTabActivity::class.java.name), 2000)
        Clicks.click(tabs, "Private Mode")
        Clicks.click(tabs, "New tab")
        val page = Robolectric.buildActivity(BrowserSearchActivity::class.java, shadowOf(tabs.application).nextStartedActivity).setup()
        val search = page.get()
        val browser = openTyped(search, url)
        // The finished page reports its title, as the WebView's client does, and the tab is saved.
        browser.viewModel.handleIntent(UpdateBrowserWebInfo(BrowserWebItem(url, "Private page", "")))
        Launch.idle(2000)
        val privateTabs = Launch.launch(Launch.intent(BrowserTabActivity::class.java.name), 2000)
        Clicks.click(privateTabs, "Private Mode")
        assertTrue(Launch.screenTexts(privateTabs).toString(), "Private page" in Launch.screenTexts(privateTabs))
        // Back on the search page, its history is read again and leaves the private visit out.
        page.pause().stop().restart().resume()
        Launch.awaitUntil("the history is read again") { !search.viewModel.state.value.isLoading }
        assertFalse(search.viewModel.state.value.hotAndHistoryList.any { it.url == url })
    }

    @Test fun theDownloadSheetsSettingsOpenTheClaritySheet() {
        val search = Launch.launch(Launch.intent(BrowserSearchActivity::class.java.name), 1000)
        BrowserWebLauncher.startBrowserWebActivity(search, BrowserWebIntentItem(title = "page", url = server.baseUrl + "/static/page.html"))
        val browser = Launch.launch(shadowOf(search.application).nextStartedActivity, 3000) as BrowserWebActivity
        Clicks.click(browser, "Download")
        Clicks.click(browser, "settings")
        assertTrue(browser.viewModel.browserState.value.showVideoClaritySetting)
    }

    @Test fun aTransferringTaskTappedInTheDownloadSheetOpensNoOtherVideo() {
        val search = Launch.launch(Launch.intent(BrowserSearchActivity::class.java.name), 1000)
        BrowserWebLauncher.startBrowserWebActivity(search, BrowserWebIntentItem(title = "page", url = server.baseUrl + "/static/page.html"))
        val browser = Launch.launch(shadowOf(search.application).nextStartedActivity, 3000) as BrowserWebActivity
        val state = browser.viewModel.browserState
        state.value = state.value.copy(downloadTaskList = listOf(
            DownloadTask("u1", "f1", "going.mp4", "1 KB", "2 KB", null, 0.5f, DownloadState.DOWNLOADING),
            DownloadTask("u2", "f2", "done.mp4", "2 KB", "2 KB", null, 1f, DownloadState.COMPLETED)))
        Clicks.click(browser, "Download")
        shadowOf(browser.application).clearNextStartedActivities()
        // The row of a download still running is no video to play; done.mp4 must not open in its place.
        Clicks.click(browser, "going.mp4")
        assertNull(shadowOf(browser.application).nextStartedActivity)
    }
}
