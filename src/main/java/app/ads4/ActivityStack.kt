package app.ads4

import android.app.Activity

/** The activities between their onCreate and onDestroy (BaseActivity adds and removes them). */
object ActivityStack {
    val activities = ArrayList<Activity>()

    /** Finishes every open activity, as when the user signs in again. */
    fun closeAll() {
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }
}
