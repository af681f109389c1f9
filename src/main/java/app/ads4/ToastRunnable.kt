/*
 * A Runnable that shows a ToastPopup later. When it runs, it shows nothing if the activity is
 * finishing or destroyed; otherwise it passes all seven stored values to ToastPopup.show.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.enums.ToastPosition

class ToastRunnable(
    private val context: Context,
    private val text: CharSequence,
    private val icon: ToastIconType,
    private val message: String,
    private val callback: () -> Unit,
    private val duration: Long,
    private val position: ToastPosition
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException if the stored context is not an Activity.
        val activity = context as Activity
        if (activity.isFinishing || activity.isDestroyed) return
        ToastPopup.show(
            context, text, icon, message, callback, duration, position
        )
    }
}
