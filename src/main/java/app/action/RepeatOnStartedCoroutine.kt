/*
 * Each time the activity reaches STARTED, this launches the loading jobs in a scope that is
 * cancelled when the activity drops below STARTED.
 */
package app.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

suspend fun RepeatOnStartedCoroutine(activity: DirectoryCompressListActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

        StartLoadingCoroutine(this, activity)

    }
}
