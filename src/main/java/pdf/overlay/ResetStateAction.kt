/*
 * Holds six untyped values and a kind, and casts them by kind when invoked. Kind 0 resets the
 * gesture transform and then runs the callback. Any other kind reads the values as a tile list,
 * four counters and a watch state, and returns a log line built from them.
 */
package pdf.overlay

import app.state.watch.WatchState
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

class ResetStateAction(
    val callback: Any?,
    val offsetX: Any?,
    val offsetY: Any?,
    val scale: Any?,
    val rotation: Any?,
    val gestureActive: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (offsetX as MutableFloatState).floatValue = 0f
            (offsetY as MutableFloatState).floatValue = 0f
            (scale as MutableFloatState).floatValue = 1f
            (rotation as MutableFloatState).floatValue = 0f
            (gestureActive as androidx.compose.runtime.MutableState<Boolean>).value = false
            (callback as () -> Unit)()
        }
        else -> {
            val tiles = callback as List<*>
            val insideCount = offsetX as Ref.IntRef
            val outsideCount = offsetY as Ref.IntRef
            val realDrawCount = scale as Ref.IntRef
            val bgCount = rotation as Ref.IntRef
            val watchState = gestureActive as WatchState
            val manager = watchState.subsamplingState.tileManager
            "SubsamplingState. drawTiles. tiles=${tiles.size}, insideLoadCount=${insideCount.element}, outsideLoadCount=${outsideCount.element}, realDrawCount=${realDrawCount.element}, backgroundCount=${bgCount.element}. '${manager?.describe()}'"
        }
    }
}
