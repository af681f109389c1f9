/*
 * Passes the restore of the directory list type to an extension on the directory view model and
 * adds no logic of its own.
 */
package app.main

import app.directory.restoreDirectoryListTypeTask
import com.cloud.sophon.android.android.activities.main.MainActivity

class RestoreStateLambda(private val activity: MainActivity) {

    suspend fun restore() {
        activity.directoryViewModel().restoreDirectoryListTypeTask()
    }
}
