/*
 * Drives the holder's primary and secondary offsets to 0 and its scale to 1 concurrently with
 * ResetAnimation, all using one animation spec.
 */
package ui.animation

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * If any child fails, coroutineScope cancels the others and rethrows from this call.
 */
suspend fun AnimateAllSuspend(
    holder: AnimatableHolder,
    animationSpec: AnimationSpec<Float>
) = coroutineScope {
    // Runs every animation in parallel and waits for all of them
    listOf(
        async { ResetAnimation(holder, animationSpec) },

        async { holder.primaryOffset.animateTo(0f, animationSpec) },

        async { holder.secondaryOffset.animateTo(0f, animationSpec) },

        async { holder.scale.animateTo(1f, animationSpec) },
    ).awaitAll()
}
