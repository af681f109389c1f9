/*
 * Wraps the argument of a single-argument UI callback in the event that kind selects and hands it
 * to EditPdfViewModel.dispatchAction. Each kind expects a different argument type.
 */
package app.overlay.ui

import app.editpdf.ActionEvent
import app.editpdf.DeleteOverlayBitmapEvent
import app.editpdf.ESignAddTypeDialogEvent
import app.editpdf.OnEditOperationItemClick
import app.editpdf.OnOverlayTabClick
import app.editpdf.OverlayBitmapClickEvent
import app.editpdf.UpdateOverlayBitmapState
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import kotlin.NoWhenBranchMatchedException

/**
 *  【文件】:OverlayEventDispatcher.kt
 *  【作用】:覆盖层事件派发器
 *  【结构】:子项交互 → 事件类型 → ViewModel
 */
// 作为回调传给 UI 子组件，按 kind 把回调参数包装成事件转发给 ViewModel
class OverlayEventDispatcher(private val viewModel: EditPdfViewModel, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> viewModel.dispatchAction(UpdateOverlayBitmapState(event as OverlayStatusItem))
            1 -> viewModel.dispatchAction(OnEditOperationItemClick(event as PDFScannerOperationType))
            // Only the first two OverlayType ordinals are handled: ordinal 0 opens the add-type
            // dialog with true, and ordinal 1 sends ActionEvent. Any other ordinal throws
            // NoWhenBranchMatchedException.
            2 -> when ((event as OverlayType).ordinal) {
                0 -> viewModel.dispatchAction(ESignAddTypeDialogEvent(true))
                1 -> viewModel.dispatchAction(ActionEvent)
                else -> throw NoWhenBranchMatchedException()
            }
            3 -> viewModel.dispatchAction(OverlayBitmapClickEvent(event as Int))
            // Kind 4 forwards the tab's OverlayType. Every other kind, including kind 5 and
            // negative kinds, treats the argument as an Int and sends a delete event.
            4 -> viewModel.dispatchAction(OnOverlayTabClick(event as OverlayType))
            else -> viewModel.dispatchAction(DeleteOverlayBitmapEvent(event as Int))
        }
    }
}
