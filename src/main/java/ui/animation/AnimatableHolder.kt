package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * The animated transform of a zoomable view: scale (first), horizontal offset (second), vertical offset
 * (third) and rotation (fourth). The animation helpers name them by role.
 */
class AnimatableHolder(
    val firstState: Animatable<Float, AnimationVector1D> = Animatable(1f),
    val secondState: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val thirdState: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val fourthState: Animatable<Float, AnimationVector1D> = Animatable(0f),
) {
    val scale get() = firstState
    val animatableScale get() = firstState
    val primaryOffset get() = secondState
    val secondaryOffset get() = thirdState
    val animatableYOffset get() = thirdState
    val animatableRotation get() = fourthState
}
