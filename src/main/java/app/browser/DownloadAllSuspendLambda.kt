package app.browser

import com.cloud.sophon.android.android.models.views.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * "Download all": every video of the current tab that is not downloading or done gets its crawler
 * task created, one after another, as DownloadClickLambda does for one video.
 */
class DownloadAllSuspendLambda(private val viewModel: BrowserViewModel) {
    suspend operator fun invoke() {
        val state = viewModel.uiState.value
        val tab = state.webTabList.getOrNull(state.pageIndex) ?: return
        withContext(Dispatchers.IO) {
            tab.cloudDownList
                .filter { it.state == DownloadState.NOT_STARTED || it.state == DownloadState.FAILED }
                .forEach { DownloadTaskSyncer(it, viewModel).sync(this) }
        }
    }
}
