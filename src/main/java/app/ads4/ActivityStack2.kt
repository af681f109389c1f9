/*
 * Keeps a process-wide list of DirectoryOperationActivity instances in the order they were added,
 * and logs the list size after each add or remove. It can also finish every listed activity except
 * the most recently added one.
 */
package app.ads4

import android.app.Activity
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity

object ActivityStack2 {
    val activities = ArrayList<Activity>()

    /**
     * This does nothing with zero or one entry. Any entry equal to the last one, including a
     * duplicate of it, is skipped and left running.
     */
    fun finishOtherActivities() {
        if (activities.size > 1) {
            for (activity in activities) {
                if (activity != activities.last()) {
                    activity.finish()
                }
            }
        }
    }

    fun addActivity(activity: DirectoryOperationActivity) {
        activities.add(activity)
        ServiceUtils.trace(this)
        JsonLogger.logVerbose("c --> ListSize: ${activities.size} --> addActivity: ${activity.javaClass.simpleName}")
    }

    fun removeActivity(activity: DirectoryOperationActivity) {
        activities.remove(activity)
        ServiceUtils.trace(this)
        JsonLogger.logVerbose("c --> ListSize: ${activities.size} --> removeActivity: ${activity.javaClass.simpleName}")
    }
}
