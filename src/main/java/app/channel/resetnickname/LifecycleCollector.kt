/*
 * Collects the reset-nickname view model's state and events only while the activity is at least
 * STARTED; both child coroutines are cancelled below STARTED and relaunched when it returns.
 */
package app.channel.resetnickname

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname.ResetChannelNameActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class LifecycleCollector(private val activity: ResetChannelNameActivity) {
    suspend fun run() {
        val lifecycle = activity.lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.collectStateFlow(activity.viewModel) }
            launch {
                val viewModel = activity.viewModel
                // collectLatest cancels the 2,000 ms wait if a newer event arrives or the activity
                // stops, and finish is then skipped.
                viewModel.eventFlow.collectLatest {
                    // Close the screen shortly after a successful save
                    if (it == NicknameEvent.SaveSuccess) {
                        delay(2_000L)
                        activity.finish()
                    }
                }
            }
        }
    }
}
