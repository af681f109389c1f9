/*
 * Animates the scale back into the view model's min-max range. It first checks that the viewport
 * and container sizes are non-empty, then picks a clamped target and dispatches a zoom event. It
 * then drives an Animatable from 0 to 1, and a per-frame block applies the change about a
 * centroid. It returns false without side effects when a size is empty or the scale is already in
 * range.
 */
package app.browser.model

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.unit.toSize
import geometry.ScaleFactorHelper
import numbers.roundToDecimals

internal suspend fun zoomAnimation(
  zoomable: BrowserViewModel,
  centroid: Offset?
): Boolean {
  val viewportSize = zoomable.viewportSize()
  if (!ScaleFactorHelper.isNonEmpty(viewportSize)) return false

  val containerSize = zoomable.containerSize()
  if (!ScaleFactorHelper.isNonEmpty(containerSize)) return false

  val minScale = zoomable.minScale.floatValue
  val maxScale = zoomable.maxScale.floatValue
  val spec = zoomable.animationSpec.value

  val oldScale = zoomable.currentTransformation().scale.scaleX

  // Clamp the current scale back into [minScale, maxScale]
  val targetScale =
    when {
      // Both sides go through roundToDecimals(2) before comparing; for example, oldScale 5 with
      // maxScale 4 gives target 4, while a scale inside the range gives null.
      oldScale.roundToDecimals(2) > maxScale.roundToDecimals(2) -> maxScale
      oldScale.roundToDecimals(2) < minScale.roundToDecimals(2) -> minScale
      else -> null
    }

  // If target scale is null -> NO-OP, return false
  if (targetScale == null) return false

  zoomable.zoomEvents.dispatch(
    ChannelMemberList(
      centroid = centroid,
      oldScale = oldScale,
      newScale = targetScale
    )
  )

  // Calculate centroid: Use provided centroid or fall back to viewport center
  val viewportSizeFloat = viewportSize.toSize()
  // A null centroid falls back to the viewport center, so a 1000x800 viewport zooms about (500,
  // 400).
  val actualCentroid = centroid ?: viewportSizeFloat.center

  val animatable = Animatable(initialValue = 0f)
  zoomable.zoomAnimatable = animatable
  zoomable.setAnimationState(
    1
  )

  try {
    animatable.animateTo(
      targetValue = 1f,
      animationSpec =
      tween(
        durationMillis = spec.durationMillis,
        easing = spec.easing
      ),
      initialVelocity = 0f,
      block = ChannelActionLambda(
        oldScale = oldScale,
        newScale = targetScale,
        zoomable = zoomable,
        centroid = actualCentroid
      )
    )
  } finally {
    // Runs in finally so the state is set to 0 even if animateTo is cancelled, in which case the
    // function throws instead of returning true.
    zoomable.setAnimationState(
      0
    )
  }

  return true
}
