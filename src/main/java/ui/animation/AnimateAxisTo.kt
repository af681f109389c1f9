package ui.animation

/**
 * Animate the offset to the target value.
 *
 * Simple wrapper for Compose Animatable with its default animation spec.
 *
 * @param state AnimatableHolder containing offset Animatables
 * @param targetOffset Target offset value in dp
 */
suspend fun AnimateAxisTo(
    state: AnimatableHolder,
    targetOffset: Float
) {
    // Suspends until the target is reached, or until another animation on this Animatable cancels
    // it.
    state.animatableYOffset.animateTo(
        targetOffset
    )
}
