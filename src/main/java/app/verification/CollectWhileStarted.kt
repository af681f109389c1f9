/*
 * Runs two collectors for the verification screen while its lifecycle is at least STARTED. One
 * feeds the view model's state flow to the activity. The other turns each navigation event into an
 * intent for SetPasswordActivity that carries the event's item. repeatOnLifecycle cancels both
 * collectors when the activity stops and restarts them when it starts again.
 */
package app.verification

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun CollectWhileStarted(activity: VerificationCodeActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            activity.collectStateFlow(activity.viewModel)
        }

        launch {
            activity.viewModel.navigationEvents.collectLatest { event ->
                val intent = Intent(activity, SetPasswordActivity::class.java).apply {
                    putExtra("extra_login_intent_item", event.item)
                }
                activity.startActivity(intent)
            }
        }
    }
}
