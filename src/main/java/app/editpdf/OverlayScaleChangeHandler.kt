/*
 * Adapts the page's four-float overlay transform callback into an UpdateOverlayBitmapStatus intent
 * for the view model.
 */
package app.editpdf

import androidx.compose.runtime.State
import com.cloud.sophon.android.android.models.views.OverlayStatusItem

class OverlayScaleChangeHandler(
    private val viewModel: OverlayEditViewModel,
    private val overlayItem: State<EditPDFModel>
) : (Float, Float, Float, Float) -> Unit {
    override fun invoke(offsetX: Float, offsetY: Float, scaleX: Float, scaleY: Float) {
        LogUtil.i("EditPDFContentView", "onOverlayScaleChange: $offsetX, $offsetY, $scaleX, $scaleY")
        // The overlay path is read from the state at call time, so it is null when no overlay is
        // selected.
        viewModel.onIntent(
            UpdateOverlayBitmapStatus(
                OverlayStatusItem(
                    overlayPath = overlayItem.value.currentOverlayItem?.overlayPath,
                    scale = scaleX,
                    rotation = scaleY,
                    offsetX = offsetX,
                    offsetY = offsetY
                )
            )
        )
    }
}
