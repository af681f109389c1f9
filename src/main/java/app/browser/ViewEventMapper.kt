/*
 * Turns one untyped UI callback value into a view-model intent, choosing the intent by the integer
 * type fixed at construction. Each instance acts as an (Any?) -> Unit, so one class can serve many
 * different callbacks. invoke casts p1 to the type its case expects, so passing a value of another
 * type throws a ClassCastException. Any type outside 0 to 14 falls into the else branch, which
 * expects a Boolean.
 */
package app.browser

import android.graphics.Bitmap
import android.webkit.WebView

import com.cloud.sophon.android.android.models.views.BrowserWebItem
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.android.models.views.DownloadTask

class ViewEventMapper(
    private val viewModel: BrowserViewModel,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Types 0 and 3 play by file id, while types 6 and 7 use the task's url instead.
                val task = p1 as DownloadTask
                viewModel.handleIntent(PlayVideoAction(task.fileId))
            }

            // Hides the clarity setting, then opens the download tasks dialog, so two intents are
            // sent in that order.
            1 -> {
                val resolution = p1 as String
                viewModel.handleIntent(ShowVideoClaritySettingAction(false))
                viewModel.handleIntent(ShowDownloadTasksDialogAction(true))

            }

            2 -> {
                val item = p1 as DownloadItem
                viewModel.handleIntent(OnDownloadClick(item))
            }

            3 -> {
                val item = p1 as DownloadItem
                viewModel.handleIntent(PlayVideoAction(item.fileId))
            }

            // Types 4 and 5 send the same intents as types 2 and 3.
            4 ->  {
                val item = p1 as DownloadItem
                viewModel.handleIntent(OnDownloadClick(item))
            }
            5 ->  {
                val item = p1 as DownloadItem
                viewModel.handleIntent(PlayVideoAction(item.fileId))
            }
            6 -> {
                val task = p1 as DownloadTask
                viewModel.handleIntent(OnDownloadRetryClick(task.url))
            }
            7 -> {
                val task = p1 as DownloadTask
                viewModel.handleIntent(OpenLinkAction(task.url))
            }
            8 -> {
                viewModel.handleIntent(ShowDownloadTasksDialogAction(p1 as Boolean))
            }
            9 -> {
                viewModel.handleIntent(
                    ShowIndicatorDialogAction(p1 as Boolean)
                )
            }
            10 -> {
               // This cast is non-null, so a null bitmap throws here.
               val bitmap = p1 as Bitmap
                viewModel.handleIntent(
                    NavigateToBrowserTabList(
                        bitmap
                    )
                )
            }
            11 -> {
                // This cast is nullable, so a null WebView or a WebView without a URL sends no
                // intent.
                val webView = p1 as WebView?
                webView?.url?.let {
                    viewModel.handleIntent(UpdateWebCurrentUrl(it))
                }
            }
            12 -> {
                val bitmap = p1 as Bitmap
                viewModel.handleIntent(
                    UpdateWebScreenShot(
                        bitmap
                    )
                )
            }

            13 -> {
                val browserWebItem = p1 as BrowserWebItem
                viewModel.handleIntent(
                    UpdateBrowserWebInfo(browserWebItem)
                )

            }
            14 -> {
                viewModel.handleIntent(
                    ShowSingleResourceDownloadDialogAction(p1 as Boolean)
                )

            }
            else -> {
                // Reached for type 15 and for any other unlisted value, including negative ones.
                viewModel.handleIntent(
                    ShowCloudDownloadListDialogVisible(p1 as Boolean)
                )
            }
        }

    }
}
