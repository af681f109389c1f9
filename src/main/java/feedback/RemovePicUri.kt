package feedback

import android.net.Uri
import app.ui.compose.WindowStyler

/**
 * Asks to remove the first image entry equal to uri. A missing uri is ignored.
 */
data class RemovePicUri(val uri: Uri) : WindowStyler()
