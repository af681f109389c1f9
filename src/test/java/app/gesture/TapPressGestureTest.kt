/*
 * Checks that a quick tap followed by a second press held past the long-press timeout is reported
 * only as a double tap. A Compose box in a Robolectric activity runs eachGestureLoop with
 * callbacks that each append a label to `seen`. Raw MotionEvents go to the decor view, and the
 * main looper is drained after each one so the pointer-input code handles it before the next
 * arrives.
 */
package app.gesture

import android.os.Looper
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.cloud.sophon.android.android.Launch
import kotlinx.coroutines.coroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tap, double-tap and long-press detector (eachGestureLoop) on a Compose box, touched as a finger does. */
@RunWith(RobolectricTestRunner::class)
class TapPressGestureTest {
    @Test fun doubleTapWithTheSecondPressHeldIsOnlyADoubleTap() {
        val seen = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.fillMaxSize().pointerInput(Unit) {
                coroutineScope {
                    // The first callback ignores its two arguments; the other five record which
                    // gesture fired, so any extra report shows up in the list.
                    eachGestureLoop(this@pointerInput, { _, _ -> Unit }, { seen += "long press" }, { seen += "double tap" },
                        { seen += "double tap up" }, { seen += "tap" })
                }
            })
        }
        Launch.idle(300)
        val view = activity.window.decorView
        val t = android.os.SystemClock.uptimeMillis()
        // `down` is the gesture's down time and `at` is the event time; every event lands on the
        // same point, (50, 50).
        fun touch(action: Int, at: Long, down: Long) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, 50f, 50f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // First tap: down at t, up 50 ms later; the second press comes 100 ms after that up.
        touch(MotionEvent.ACTION_DOWN, t, t)
        touch(MotionEvent.ACTION_UP, t + 50, t)
        touch(MotionEvent.ACTION_DOWN, t + 150, t + 150)
        Launch.idle(1500) // the second press is held past the long-press timeout
        // The up of the second press keeps that press's own down time, t + 150.
        touch(MotionEvent.ACTION_UP, t + 1650, t + 150)
        // Nothing else may be recorded: no tap, no long press and no double tap up, although the
        // held press was released.
        assertEquals(listOf("double tap"), seen)
    }
}
