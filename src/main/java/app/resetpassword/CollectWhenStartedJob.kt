/*
 * Each time the activity reaches STARTED, this runs ResetPasswordLaunchBlock. repeatOnLifecycle
 * cancels its coroutines below STARTED and suspends until the lifecycle is destroyed.
 */
package app.resetpassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity

class CollectWhenStartedJob(
    private val activity: ResetPasswordActivity
) {

    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            ResetPasswordLaunchBlock(this, activity)()
        }
    }
}
