/*
 * Performs the UI side of one-off ReceiveEvent values from the view model's events flow. It opens
 * links, shows the report bottom sheet, toasts messages, and collapses or expands the bottom
 * dialog. Upload and report-submit events reach this collector but cause nothing here.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听视图模型发出的界面事件
 */
private suspend fun IxlaRiaListActivity.collectReceiveState() =
    viewModel.events.collectLatest {
        // collectLatest cancels an earlier handler if it is still suspended when the next event is
        // emitted.
        when (it) {
            is ReceiveEvent.OpenLink -> {
                // The language code is read when the event is handled, so a language change
                // applies to the next link that is opened.
                it.url.openLink(
                    this@collectReceiveState,
                    AppManager.instance.currentLanguage.value.code
                )
            }

            is ReceiveEvent.Report -> {
                // Each Report event creates a new sheet that shares this activity's view model,
                // with the class's simple name as the fragment tag.
                ShareReportBottomSheetDialog(
                    viewModel = viewModel
                ).show(
                    supportFragmentManager,
                    ShareReportBottomSheetDialog::class.java.simpleName
                )
            }

            is ReceiveEvent.AddUploadItem -> {}
            is ReceiveEvent.AddUploadItemLambda -> {}
            is ReceiveEvent.AddUploadNext -> {}
            is ReceiveEvent.ShowResMessage -> toast(it.resId)
            is ReceiveEvent.ShowTextMessage -> toast(it.text)
            is ReceiveEvent.BottomReportAddItem -> {}
            is ReceiveEvent.BottomReportSubmit -> {}
            is ReceiveEvent.BottomReportSubmitUpdate -> {}
            is ReceiveEvent.BottomReportCollapse -> collapseBottomDialog()
            is ReceiveEvent.BottomReportExpand -> expandBottomDialog()
        }
    }
