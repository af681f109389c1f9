/*
 * When the tab's current URL differs from urlState, syncs urlState to it, hides the dialog, clears
 * the tab's cloud-download state and then loads the new URL on the main dispatcher.
 */
package app.browser

import android.webkit.WebView
import androidx.compose.runtime.MutableState

import com.cloud.sophon.android.android.models.views.BrowserWebTabItem

import app.ads4.WebViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlChangeLambda(
    val browserTab: BrowserWebTabItem,
    val urlState: MutableState<String>,
    val tabState: MutableState<Boolean>,
    val tabHolder: WebViewHolder,
    val webViewState: MutableState<WebView?>,
) {
    suspend fun invoke() {
        // Equal URLs make the call a no-op, so repeated invocations do not reload the page.
        if (browserTab.currentUrl != urlState.value) {
            urlState.value = browserTab.currentUrl
            hideDialog(tabState)
            // Resets the cloud-download list, dialog and save flags so no state from the previous
            // page carries over.
            browserTab.cloudDownList = emptyList()
            browserTab.isVisibleCloudDownDialog = false
            browserTab.isOnlineDataCanSave = false
            browserTab.hasShownIndicatorDialog = false
            browserTab.singleCloudDownloadItem = null
            // The WebView is driven on the main dispatcher. urlState is updated first so that
            // LoadUrlLambda reads the new URL.
            withContext(Dispatchers.Main) {

                LoadUrlLambda(
                    tabHolder, webViewState, urlState
                ).invoke()
            }
        }
    }
}
