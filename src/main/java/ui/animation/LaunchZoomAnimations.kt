package ui.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launch both scale and offset animations.
 *
 * Returns the offset animation job for optional await() usage.
 *
 * @param state AnimatableHolder containing all animatables
 * @param targetScale Target scale value
 * @param targetYOffset Target offset in dp
 * @return Job for offset animation
 */
fun CoroutineScope.LaunchZoomAnimations(
    state: AnimatableHolder,
    targetScale: Float,
    targetYOffset: Float,
): Job {
    // The two animations run at once. Only the offset job is returned, so awaiting it does not
    // wait for the scale.
    launch { AnimateScaleTo(state, targetScale) }
    return launch {
        AnimateAxisTo(state, targetYOffset)
    }
}
