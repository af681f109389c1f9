/*
 * Animates the primary offset to a target with its bounds lifted, then reapplies the given bounds.
 */
package ui.animation

import androidx.compose.animation.core.AnimationSpec

suspend fun RestoreBoundsPrimaryOffset(
    holder: AnimatableHolder,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    bounds: Pair<Float, Float> // (Min, Max)
) {
    holder.primaryOffset.apply {
        // Clearing the bounds first keeps Animatable from clamping a target that lies outside the
        // old range.
        updateBounds(lowerBound = null, upperBound = null) // Desbloquea
        animateTo(targetValue, animationSpec)  // Anima al destino
        updateBounds(lowerBound = bounds.first, upperBound = bounds.second) // Restaura
    }
}
