/*
 * Picker result action; onIntent uploads its Uri as the current tab's signature.
 */
package app.editpdf

import android.net.Uri
import app.compose.MelmeLorAction

internal data class SelectOverlayBitmapPathCallBack(
    val uri: Uri,
) : MelmeLorAction()
