package app.editpdf

import com.cloud.sophon.android.android.models.views.OverlayStatusItem
import app.compose.MelmeLorAction

/**
 * The placed overlay was moved, scaled or turned.
 */
data class UpdateOverlayBitmapState(val item: OverlayStatusItem) : MelmeLorAction()
