package ui.animation

import androidx.compose.animation.core.AnimationSpec

/**
 * Animate the rotation back to zero.
 *
 * @param state AnimatableHolder containing the rotation Animatable
 * @param animationSpec Animation specification for the animation
 */
suspend fun ResetAnimation(
    state: AnimatableHolder,
    animationSpec: AnimationSpec<Float>
) = state.animatableRotation.animateTo(0f, animationSpec)
