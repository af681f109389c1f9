/*
 * Finishes the activity when the event is Default and does nothing here for any other event.
 */
package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity

class ObserveFinishState(val value: DebugConfigEvent, val activity: DebugConfigActivity) {
    fun run() {
        when (value) {
            DebugConfigEvent.Default -> {
                activity.finish()
            }
        }
    }
}
