/*
 * Action carrying page sizes; onIntent stores its item under key 0.
 */
package app.editpdf

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.views.PDFStateItem

internal data class UpdateBitmapWidthHeight(
    val item: PDFStateItem,
) : MelmeLorAction()
