/*
 * Collects the view model's sharedIntents and passes each effect to HandleResetEffect.
 * collectLatest cancels any unfinished handling when a newer effect arrives.
 */
package app.resetpassword

import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import kotlinx.coroutines.flow.collectLatest

class CollectResetEffectsJob(
    private val activity: ResetPasswordActivity
) {

    suspend operator fun invoke() {
        activity.viewModel.sharedIntents
            .collectLatest { effect ->
                HandleResetEffect(effect, activity)()
            }
    }
}
