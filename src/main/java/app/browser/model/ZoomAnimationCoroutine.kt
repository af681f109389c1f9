/*
 * Forwards the current centroid and zoom to applyGesture with a zero offset and 0f as the last
 * argument.
 */
package app.browser.model

import androidx.compose.ui.geometry.Offset

internal suspend fun resetPan(
  zoomable: BrowserViewModel,
  currentCentroid: Offset,
  currentZoom: Float
) {
  zoomable.applyGesture(
    currentCentroid,
    Offset.Zero,
    currentZoom,
    0f
  )
}
