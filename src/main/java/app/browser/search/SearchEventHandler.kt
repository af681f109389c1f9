/*
 * Turns each BrowserSearchAction emitted by the view model into an effect on the activity. It
 * either finishes through the ad exit path or a plain close, starts the cloud search screen with
 * the search key, or opens the web page. It keeps no state of its own, and all work goes through
 * the activity passed in.
 */
package app.browser.search

import android.content.Intent
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.models.intent.CloudSearchIntentItem

/**
 * 处理页面副作用。
 */
class SearchEventHandler(
    private val activity: BrowserSearchActivity
) {
    /**
     * 执行传入的副作用。
     */
    suspend fun handle(event: BrowserSearchAction) {
        when (event) {
            is OnFinishSelfActivity -> {
                // When isAdShow is true, leaving goes through the activity's handleExit instead of
                // closing the page at once.
                if (event.isAdShow) {
                    activity.handleExit()
                } else {
                    closeSearchPage()
                }
            }

            is NavigateToCloudSearchActivity -> {
                val intentItem = CloudSearchIntentItem(event.searchKey)
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("extra_cloud_search_item", intentItem)
                activity.startActivity(intent)
            }

            is NavigateToBrowserActivity -> {
                val intent = Intent(activity, BrowserWebActivity::class.java)
                val item = event.item

                // The web item is not put in the intent extras; it is stored in SharedDataCache
                // under this key instead.
                SharedDataCache.putData(item, "extra_browser_intent_item_type")
                val resultLauncher = activity.resultLauncher
                // When the activity has a result launcher, it is used so the web page's result
                // comes back to the activity. With none, the activity is started plainly and no
                // result is returned.
                if (resultLauncher != null) {
                    resultLauncher.launch(intent)
                } else {
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * 关闭当前搜索页。
     */
    private fun closeSearchPage() {
        activity.closeSearchPage()
    }
}
