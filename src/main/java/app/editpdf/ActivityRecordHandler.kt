package app.editpdf

import android.app.Activity

/**
 * The PDF editor screen that is in front: EditPDFLifecycleCollector puts it back each time the
 * editor is started again.
 */
object ActivityRecordHandler {
    val activities = ArrayList<Activity>()

    fun clear() {
        activities.clear()
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }
}
