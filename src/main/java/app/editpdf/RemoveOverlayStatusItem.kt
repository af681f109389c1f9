/*
 * Action carrying an overlay status item; onIntent accepts it without change.
 */
package app.editpdf

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.views.OverlayStatusItem

internal data class RemoveOverlayStatusItem(
    val item: OverlayStatusItem,
) : MelmeLorAction()
