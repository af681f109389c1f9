/*
 * Routes UI callbacks to OverlayEditViewModel intents. The fixed eventKind picks the intent, and
 * the untyped argument is cast to the type that kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.editpdf

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

// One callback class for several UI events; eventKind selects which event is sent
class EditPDFEventHandler(
    private val viewModel: OverlayEditViewModel,
    private val eventKind: Int
) : (Any) -> Unit {
    override fun invoke(eventType: Any) {
        when (eventKind) {
            0 -> {
                val isShow = eventType as Boolean
                LogUtil.i("isShowOverlayMenu", "isShowOverlayMenu 2 : $isShow")
                viewModel.onIntent(OverlayMenuHideEvent(isShow))
            }

            1 -> viewModel.onIntent(OnEditOperationItemClick(eventType as PDFScannerOperationType))
            // SEAL sends ActionEvent, which the lifecycle collector turns into an image picker;
            // SIGN asks for the add-signature dialog.
            2 -> when (eventType as OverlayType) {
                OverlayType.SEAL -> viewModel.onIntent(ActionEvent)
                OverlayType.SIGN -> viewModel.onIntent(ESignAddTypeDialogEvent(true))
            }

            3 -> viewModel.onIntent(DeleteOverlayBitmapEvent(eventType as Int))
            4 -> viewModel.onIntent(OnOverlayTabClick(eventType as OverlayType))
            else -> {
                // Any kind other than 0 to 4 treats the argument as an overlay index and logs an
                // analytics click first.
                val index = eventType as Int
                AnalyticsTracker.logEvent("click_esign_pdf_list_file", mapOf("content" to ""))
                viewModel.onIntent(OverlayBitmapClickEvent(index))
            }
        }
    }
}
