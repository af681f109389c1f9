/*
 * Renders GalteFenDialog with fixed sample arguments: a one-item list built from the share-link
 * export method, a permanent expiration and true flags.
 */
package app.sheet

import androidx.compose.runtime.Composable
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import kotlin.collections.listOf

@Composable
private fun ShareDialogPreview() {
    GalteFenDialog(true, true, listOf(
       ShareOperationItem.fromPdfExportMethod(PdfExportMethod.SHARE_LINK)),
        ShareExpirationType.PERMANENT,
        true, true,
    )
}
