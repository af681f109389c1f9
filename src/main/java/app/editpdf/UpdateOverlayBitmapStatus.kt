package app.editpdf

import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import app.compose.MelmeLorAction

/**
 * Stores the placement of the overlay on the page.
 */
data class UpdateOverlayBitmapStatus(val item: OverlayStatusItem) : MelmeLorAction()
