package app.pdf.preview

import app.network.MiscUtils

/**
 * path is handed to AddBitmapToPagesLambda; the overlay comes from eSignItems.
 */
data class UpdateESignOverlayBitmap(val path: String) : MiscUtils()
