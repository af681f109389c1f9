/*
 * Applies animated alpha and vertical offset to a Compose graphics layer. As the layer block, it
 * reads both State values on each call, so the layer follows the animations. Every kind value
 * takes the same path.
 */
package app.newuser

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerUpdater(
    private val alpha: State<Float>,
    private val translationY: State<Float>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) =
        when (kind) {
            0 -> {
                scope.alpha = alpha.value
                scope.translationY = translationY.value
            }
            else -> {
                scope.alpha = alpha.value
                scope.translationY = translationY.value
            }
        }
}
