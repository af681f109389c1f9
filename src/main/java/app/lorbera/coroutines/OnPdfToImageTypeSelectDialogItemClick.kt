/*
 * Intent that carries the image type chosen in the PDF-to-image dialog.
 */
package app.lorbera.coroutines

import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.enums.PdfToImageType

data class OnPdfToImageTypeSelectDialogItemClick(
    val type: PdfToImageType
) : CommonUtils()
