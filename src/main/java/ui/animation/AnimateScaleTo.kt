package ui.animation

/**
 * Animate Scale to target value.
 *
 * Simple wrapper for Compose Animatable with its default animation spec.
 *
 * @param state AnimatableHolder containing scale Animatable
 * @param targetScale Target scale value
 */
suspend fun AnimateScaleTo(
    state: AnimatableHolder,
    targetScale: Float
) {
    // Suspends until the target is reached, or until another animation on this Animatable cancels
    // it.
    state.animatableScale.animateTo(
        targetScale
    )
}
