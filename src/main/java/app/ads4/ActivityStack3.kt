package app.ads4

import android.app.Activity

/**
 * The screens of one document flow (the scanner, the recognized text, the PDF share page). Each adds itself in
 * onCreate and removes itself in onDestroy; once the flow hands its document on (to the upload list), the rest of
 * the flow is closed with [finishAll].
 */
object ActivityStack3 {
    val activities = ArrayList<Activity>()

    /** Finishes every screen of the flow; each removes itself from the list in its onDestroy. */
    fun finishAll() {
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
    }
}
