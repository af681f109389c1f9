/*
 * Invokes ActivityLaunchLambda each time the activity reaches STARTED and cancels it below
 * STARTED. The call suspends until the activity is destroyed.
 */
package app.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity

internal suspend fun lifecycleCollectLambda(activity: BrowserWebActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        with(ActivityLaunchLambda(activity)) { invoke() }
    }
}
