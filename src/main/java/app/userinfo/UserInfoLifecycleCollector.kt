/*
 * Runs UserInfoStartLambda each time the activity reaches STARTED and cancels it when the activity
 * stops; this call suspends until destruction.
 */
package app.userinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity

@Suppress("FunctionName")
private suspend fun UserInfoLifecycleCollector(activity: UserInfoActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        UserInfoStartLambda(activity)
    }
}
