package app.editpdf

import com.cloud.sophon.android.android.models.views.PDFStateItem
import app.compose.MelmeLorAction

/**
 * The page image was laid out with a new size.
 */
data class UpdatePdfBitmapState(val item: PDFStateItem) : MelmeLorAction()
