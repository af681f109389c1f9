/*
 * Maps kind to one of seven video player panels, all driven by the same captured view model. Kinds
 * 0 to 2 call the Video-prefixed center, top-bar and bottom-bar components, and kind 3 calls the
 * episode panel. Kinds 4, 5 and any other value call the Vertical-prefixed top bar, center
 * controls and bottom bar. Every call expects an AnimatedVisibilityScope as p1, the composer as p2
 * and the change mask as p3. The scope is only type-checked, the mask is used only for tracing,
 * and each branch returns Unit.
 */
package app.compose.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.preview.PreviewVideoViewModel

/**
 * 视频播放器区域组件 Lambda 封装类
 * 根据 kind 参数渲染不同区域的控制面板
 */
class VideoPlayerSectionLambda(
    val viewModel: PreviewVideoViewModel,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Unlike the list-item lambdas, no branch checks whether it may skip, so each invocation
     * composes its component.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val value = when (kind) {
            0 -> {
                // The scope is never used, but passing anything other than an
                // AnimatedVisibilityScope throws a ClassCastException.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Tracing is bracketed by traceEventStart and traceEventEnd only while a trace is
                // in progress, and the two calls must stay paired around the component.
                if (isTraceInProgress()) {
                    traceEventStart(-776204325, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscape.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscape.kt:76)")
                }
                // The component receives the view model directly, with no remembered callbacks, so
                // this branch needs no replace group.
                VideoPlayerCenterControlComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-185718663, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscape.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscape.kt:151)")
                }
                // Same pattern as kind 0: the captured view model is handed straight to the top
                // bar.
                VideoPlayerTopBarComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            2 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-81209070, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscape.<anonymous>.<anonymous> (CustomVideoPlayerViewLandscape.kt:166)")
                }
                // The bottom bar shares the same view model instance as the other panels, so all
                // of them reflect one player state.
                VideoPlayerBottomBarComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            3 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-284633350, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewLandscape.<anonymous> (CustomVideoPlayerViewLandscape.kt:196)")
                }
                // The episode panel is composed whenever this lambda is invoked.
                EpisodePanelComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            4 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-1221298585, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewVertical.<anonymous>.<anonymous> (CustomVideoPlayerViewVertical.kt:70)")
                }
                // From here on the Vertical-prefixed components are used, still with the same
                // captured view model.
                VerticalPlayerTopBarComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            5 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-43878647, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewVertical.<anonymous>.<anonymous> (CustomVideoPlayerViewVertical.kt:143)")
                }
                // The center controls receive the composer and view model in the same argument
                // order as every other branch.
                VerticalPlayerCenterControlComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 5, including negative values, falls into this branch
                // and composes the vertical bottom bar.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-1890158384, changed, -1,
                        "com.cloud.sophon.android.android.activities.preview.video.exoplayer.CustomVideoPlayerViewVertical.<anonymous>.<anonymous> (CustomVideoPlayerViewVertical.kt:158)")
                }
                VerticalPlayerBottomBarComponent(0, composer, null, viewModel)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
        }
        // The value is always Unit, because every branch ends with Unit.
        return value
    }
}
