/*
 * Wraps a no-argument action as a one-argument function for UI callbacks: each call casts its
 * argument to the type picked by kind, runs the action, drops its result and returns Unit.
 */
package activities.channel.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.geometry.Offset

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem


class CallbackAdapter(
    private val kind: Int,
    private val action: () -> Any?,
) : (Any?) -> Any? {
    /**
     * Kinds outside 0, 1, 2, 5 and 6 behave like 0.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as KeyboardActionScope; action(); Unit }
        1 -> { p1 as KeyboardActionScope; action(); Unit }
        // Kind 2 only checks that the argument is an Offset, and a null or other value throws
        // before action runs.
        2 -> { p1 as Offset; action(); Unit }
        5 -> { p1 as KeyboardActionScope; action(); Unit }
        6 -> { p1 as ChannelListViewItem; action(); Unit }
        else -> { p1 as KeyboardActionScope; action(); Unit }
    }
}
