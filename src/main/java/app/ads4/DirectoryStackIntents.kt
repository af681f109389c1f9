/*
 * Closes every registered activity at once, each returning RESULT_OK with the same directory item
 * as an extra.
 */
package app.ads4

import android.app.Activity
import android.content.Intent
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem

object DirectoryStackIntents {
    val activities = ArrayList<Activity>()
    fun finishWithResult(item: DirectoryStackIntentItem) {
        activities.forEach {
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("extra_directory_stack_intent_item", item)
            })
            it.finish()
        }
        // Cleared so later calls skip activities already finished.
        activities.clear()
    }
}
