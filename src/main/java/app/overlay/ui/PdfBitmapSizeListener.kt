/*
 * Runs on each layout pass of the PDF view. It stores the view's size and its offset inside the
 * outer box in shared float states, then sends the size to EditPdfViewModel. The drag handler and
 * other composables read those same states.
 */
package app.overlay.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.editpdf.EditPDFModel
import app.editpdf.UpdatePdfBitmapState
import com.cloud.sophon.android.android.models.views.PDFStateItem

/**
 *  【文件】:PdfBitmapSizeListener.kt
 *  【作用】:获取PDF在视图中的尺寸与偏移并更新状态
 *  【结构】:LayoutCoordinates → PDFStateItem → ViewModel
 */
// 布局变化时记录 PDF 的尺寸和相对外层 Box 的偏移，
// 并把尺寸以 Action 的形式交给 ViewModel
class PdfBitmapSizeListener(
    private val actionStore: EditPdfViewModel,
    private val pdfWidthInView: MutableFloatState,
    private val pdfHeightInView: MutableFloatState,
    private val boxInitOffsetX: MutableFloatState,
    private val pdfOffsetX: MutableFloatState,
    private val boxInitOffsetY: MutableFloatState,
    private val pdfOffsetY: MutableFloatState,
    private val pdfState: State<EditPDFModel>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Sizes come from the layout in pixels and are converted to floats.
        pdfWidthInView.floatValue = layoutCoordinates.size.width.toFloat()
        pdfHeightInView.floatValue = layoutCoordinates.size.height.toFloat()
        val offset = layoutCoordinates.localToWindow(Offset.Zero)
        // The offset is measured against the box's window position, so boxInitOffsetX/Y must
        // already hold that position. For example, a PDF at window x 120 inside a box at x 20
        // gives 100.
        val pdfInitOffsetX = offset.x - boxInitOffsetX.floatValue
        pdfOffsetX.floatValue = pdfInitOffsetX
        val pdfInitOffsetY = offset.y - boxInitOffsetY.floatValue
        pdfOffsetY.floatValue = pdfInitOffsetY
        pdfState.value
        // The item is built from the float states just written, so it carries the same width and
        // height that the composables read.
        val pdfStateItem = PDFStateItem(
            0,
            pdfWidthInView.floatValue,
            pdfHeightInView.floatValue
        )
        actionStore.dispatchAction(UpdatePdfBitmapState(pdfStateItem))
    }
}
