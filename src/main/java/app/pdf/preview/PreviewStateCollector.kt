/*
 * Collects the view model's sharedEvents for as long as the calling coroutine runs, and routes
 * each event to the activity's adapter, bindings, preview handler or view model helpers. Because
 * collectLatest is used, a newer event cancels the handling of the previous one if that handling
 * is still suspended. The download and print branches follow one pattern: they record a pending
 * action, ask ReloadDelayChecker, and then either leave the action pending or clear it and
 * continue.
 */
package app.pdf.preview

import app.log.JsonLogger
import app.util2.CommonUtils
import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * PdfPreviewViewModel 的 UI 事件流收集器。
 * 包含翻页指令、选择状态更新、下载请求、Toast 消息等关键业务事件。
 */
class PreviewStateCollector(
    private val activity: PreviewPDFActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // vm and adapter are read from the activity again for each event, so each event uses the
        // activity's current instances.
        activity.viewModel.sharedEvents.collectLatest { event ->
            val vm = activity.viewModel
            val adapter = activity.adapter

            when (event) {
                is PreviewPdfEvent.ShowToast -> {
                    toastToReadyApp(activity, event.msgRes, event.duration)
                }

                is PreviewPdfEvent.LongClickBtnScan -> {
                    activity.previewHandler.onMainBtnLongClickLn1(event.filePath)
                }

                is PreviewPdfEvent.RefreshUI -> {
                    // 首先，将最新的状态同步到 Adapter
                    adapter.setData(event.state.pageList, event.state.currentIndex)
                    // 更新页面编号
                    val currentPageNum = event.state.currentIndex + 1
                    val totalPageNum = event.state.pageList.size
                    // The label is one-based. For example, index 0 of a 5-page list shows 1/5, and
                    // an empty list shows 1/0.
                    activity.binding.tvPageNum.text =
                        "${currentPageNum}/${totalPageNum}"
                    // 然后，使用 post 安全地执行滚动
                    if (event.state.pageList.isNotEmpty()
                        && event.state.currentIndex in event.state.pageList.indices
                        && !event.state.isReordering) {

                        // Scrolling is skipped for an empty list, for an out-of-range index, and
                        // while pages are being reordered. post queues the scroll on the view's
                        // message queue, so it runs after the current handling, once the data set
                        // above can be laid out.
                        activity.binding.lpdfViewpager2.post {
                            activity.viewModel.epConfigPdfScroll.scrollToPositionMakeLoadNow(
                                activity.binding.lpdfViewpager2,
                                event.state.currentIndex,
                                null
                            )
                        }
                    }

                }

                is PreviewPdfEvent.LongtouchSelectableStateChange -> {
                    vm.epConfigLongtouchSelectable.onPageCompletedButNotSelecting(
                        targetBindingViewGroup = activity.binding.lpdfViewpager2,
                        positionTarget = event.position.toLong(),
                        momentPageNum = event.momentPageNum
                    )
                }

                is PreviewPdfEvent.ScrollToPosition -> {
                    adapter.scrollToPosition(event.position, vm.epConfigPdfScroll)
                }

                is PreviewPdfEvent.NotifyDataSetChanged -> {
                    adapter.notifyDataSetChanged()
                }

                is PreviewPdfEvent.RequestDownloadFile -> {
                    // The pending download is stored before the check. It stays set when the
                    // checker returns false, and it is cleared only when the transfer is started
                    // at once below.
                    vm.adLoadPendingDownloadAction = PdfADLoadPendingAction.DownloadFile(event.index)

                    val boo1 = ReloadDelayChecker.shouldAddReloadDelayThenProceedReload(vm)
                    if (!boo1) {
                        JsonLogger.logDebug("PageItemEvent.ClickReloadBtnLn 4")
                    } else {
                        vm.adLoadPendingDownloadAction = null
                        JsonLogger.logDebug("PageItemEvent.ClickReloadBtnLn 5")
                        activity.previewHandler.initiateTransferFile(
                            activity = activity,
                            index = event.index,
                            previewPDFViewModel = vm,
                            canAgainShowADBox = true
                        )
                    }

                }

                is PreviewPdfEvent.RequestPrintFile -> {
                    // The pending print is stored first. Unlike the download branch, the print
                    // proceeds after a delay instead of at once.
                    vm.adLoadPendingDownloadAction = PdfADLoadPendingAction.PrintFile(event.index)

                    val boo1 = ReloadDelayChecker.shouldAddReloadDelayThenProceedPrint(vm)
                    if (!boo1) {
                        JsonLogger.logDebug("PageItemEvent.ClickPrintBtnLn 4")
                    } else {
                        // 延迟执行打印
                        vm.adLoadPendingDownloadAction = null
                        // This scope is tied to the activity lifecycle, not the collector. A value of 3
                        // seconds gives a 3000 ms delay.
                        activity.lifecycleScope.launch {
                            // Because this coroutine is outside the collector, presentPreview can
                            // still run after later events arrive or while the activity is
                            // stopped. It is skipped only if the activity is destroyed during the
                            // wait.
                            delay(CommonUtils.calculateSecondsGlobal() * 1_000L)
                            JsonLogger.logDebug("PageItemEvent.ClickPrintBtnLn 5")
                            vm.proceedWithPrint().let { model ->
                                activity.previewHandler.presentPreview(
                                    activity, model,
                                    event.index,
                                    vm,
                                    canAgainShowADBox = true
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
