/*
 * Sends a drawable's invalidate and schedule requests to whatever the mode selects. In mode 0 each
 * call is replayed on the target drawable itself. Mode 1 forwards scheduling to an optional
 * callback and drops invalidation. Other modes redraw a Compose draw node and schedule through the
 * shared main handler. The no-argument constructor gives mode 1 with no target, so each call does
 * nothing until target is set.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.DrawModifierNode
import app.image.ImageHandlers

/**
 * A [Drawable.Callback] whose behaviour depends on [mode]: mode 0 forwards to a drawable,
 * mode 1 delegates to another callback (if any), any other mode redraws a draw node and
 * schedules on the shared main handler.
 */
class DrawableCallbackWrapper : Drawable.Callback {
    /**
     * target can be reassigned while mode stays fixed. With a null target, every call throws in
     * mode 0, and invalidation throws in modes other than 0 and 1.
     */
    @JvmField
    var target: Any? = null;
    @JvmField
    val mode: Int;

    constructor(target: Any?, mode: Int) {
        this.mode = mode;
        this.target = target;
    }

    constructor(): this(null, 1);

    private fun onDrawableReleased(drawable: Drawable) {
    }

    override fun invalidateDrawable(who: Drawable) {
        when (mode) {
            0 ->  {
                (target as Drawable).invalidateSelf()

            }
            // Mode 1 ignores invalidation even when target is a callback.
            1 -> {}
            else -> {
                (target as DrawModifierNode).invalidateDraw()
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        when (mode) {
            0 -> {
                (target as Drawable)
                    .scheduleSelf(what, time)

            }
            1 -> {
                (target as? Drawable.Callback)?.scheduleDrawable(who, what, time);
            }
            else -> {
                (ImageHandlers.mainHandler.value as Handler).postAtTime(what, time);
            }
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (mode) {
            0 -> {
                (target as Drawable)
                    .unscheduleSelf(what)
            }
            1 -> {
                (target as? Drawable.Callback)?.unscheduleDrawable(who, what);
            }
            else -> {
                (ImageHandlers.mainHandler.value as Handler).removeCallbacks(what);
            }
        }
    }
}
