/*
 * Suspends while the activity collects the view model's state. ResetPasswordLaunchBlock runs it
 * alongside the effect collector.
 */
package app.resetpassword

import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity

class LaunchResetStateJob(
    private val activity: ResetPasswordActivity
) {

    suspend operator fun invoke() {
        activity.collectStateFlow(activity.viewModel)
    }
}
