/*
 * Shows a sample ChannelShareDialog with fixed arguments: a single share-link PDF export option,
 * permanent expiration, and all four boolean flags set to true. It takes no input and holds no
 * state.
 */
package channel.detail.view

import androidx.compose.runtime.Composable
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.ShareOperationItem

object ShareDialogPreviewLambda {

    @Composable
    operator fun invoke() {
        ChannelShareDialog(
            true,
            true,
            listOf(ShareOperationItem.fromPdfExportMethod(PdfExportMethod.SHARE_LINK)),
            ShareExpirationType.PERMANENT,
            true,
            true
        )
    }
}
