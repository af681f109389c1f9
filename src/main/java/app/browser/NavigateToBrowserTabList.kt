/*
 * A browser activity event that carries one non-null Bitmap, screenShotBitmap.
 */
package app.browser

import android.graphics.Bitmap
import app.ui.BrowserActivityEvent

data class NavigateToBrowserTabList(
    val screenShotBitmap: Bitmap,
) : BrowserActivityEvent()
