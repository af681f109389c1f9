/*
 * Dispatches each ReceiveAction from the view model's eventFlow. Upload actions run against this
 * activity. Checkbox, report, sharing and link actions go back to viewModel.onEvent. The two
 * lambda actions call their own methods, and ChangeMainCheck is ignored.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听分享接收界面事件
 */
private suspend fun IxlaRiaListActivity.collectReceiveEvents() =
    viewModel.eventFlow.collectLatest {
        // With collectLatest, a handler that is still suspended when a newer action arrives is
        // cancelled, and only the newer action is handled.
        when (it) {
            is ReceiveAction.AddUploadItem -> {
                it.itemId.addItemToUpload(this@collectReceiveEvents)
            }

            is ReceiveAction.AddUploadNext -> {
                // Passes the action's items to showNextDialog, with this activity as the context.
                it.items.showNextDialog(this@collectReceiveEvents)
            }

            is ReceiveAction.ChangeSectionItemCheck -> viewModel.onEvent(it)
            is ReceiveAction.ChangeSectionCheck -> viewModel.onEvent(it)
            is ReceiveAction.ChangeMainItemCheck -> viewModel.onEvent(it)
            is ReceiveAction.ChangeMainCheck -> {}
            is ReceiveAction.BottomReportAddItem -> viewModel.onEvent(it)
            is ReceiveAction.BottomReportSubmit -> viewModel.onEvent(it)
            is ReceiveAction.FinishSharing -> viewModel.onEvent(it)
            is ReceiveAction.AddUploadItemLambda -> it.uploadReceived(viewModel)
            is ReceiveAction.HandleUriAndPasswordLambda -> it.onCheckDeeplink()
            is ReceiveAction.OpenLink -> viewModel.onEvent(it)
            is ReceiveAction.Report -> viewModel.onEvent(it)
        }
    }
