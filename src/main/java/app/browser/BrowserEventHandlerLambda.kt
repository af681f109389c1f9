/*
 * Turns one browser event into an action on the web screen. Some cases hand a result back to the
 * caller and finish the activity, one opens the tab screen, and the last two delegate navigation
 * to other helpers.
 */
package app.browser

import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.browser.tab.BrowserTabActivity

import android.app.Activity
import android.content.Intent

import app.files.LinkOpener
import app.webview.AppContextHolder

class BrowserEventHandlerLambda(
    val event: BrowserEvent,
    val activity: BrowserWebActivity,
) {

    suspend fun invoke() {
        when (event) {
            is SearchResultEvent -> {
                // The result intent carries the current search key under "currentUrl" and the
                // intent type under "type", both read from the view model's state at this moment.
                // setResult runs before finish so the caller receives the result.
                activity.setResult(Activity.RESULT_OK, Intent(activity, BrowserSearchActivity::class.java).apply {
                    putExtra(
                        "currentUrl", activity.viewModel.stateFlow.value.searchKey
                    )
                    putExtra(
                        "type", activity.viewModel.stateFlow.value.intentType
                    )
                })
                activity.finish()
            }

            ResetEvent -> {
                val intent = Intent(
                    activity, BrowserTabActivity::class.java
                )
                // With a result launcher present, the tab screen is opened for a result through
                // it. Otherwise it is started plainly and returns no result.
                val resultLauncher = activity.resultLauncher
                if (resultLauncher == null) activity.startActivity(intent)
                else resultLauncher.launch(intent)
            }

            DomainCheckEvent -> {
                // Finishes with RESULT_OK and no data intent.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            is NavigateToIxlaRiaListActivity -> {
                AppContextHolder.navigateToIxlaRiaList(
                    context = activity,
                    appLinkItem = event.item
                )
            }
            is NavigateToPreviewVideoActivity -> {
                LinkOpener.openPreview(activity, event.item)
            }
        }
    }
}
