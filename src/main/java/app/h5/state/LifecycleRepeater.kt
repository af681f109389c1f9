/*
 * Watches the activity's view model only while the activity is at least STARTED, in two child
 * coroutines. One hands the view model to the activity's own state-collection method. The other
 * turns navigation events into results, external links or a share sheet. repeatOnLifecycle cancels
 * both when the lifecycle falls below STARTED and starts them again on return, so events are not
 * handled while the screen is stopped. observe suspends until the lifecycle is destroyed, so it
 * must be called from a coroutine that can wait that long.
 */
package app.h5.state

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LifecycleRepeater(private val activity: MainH5Activity) {

    suspend fun observe() {
        // The block runs again from the start each time STARTED is reached, so the collectors
        // restart after every stop and start.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 收集WebView模型状态
            launch {
                activity.collectStateFlow(activity.viewModel)
            }

            // 收集事件流
            launch {
                // collectLatest would cancel a handler still running when a new event arrives, but
                // none of these branches suspend, so each one runs to the end.
                activity.viewModel.sharedEvents.collectLatest { event ->
                    when (event) {
                        is NavigateToLauncherActivity -> {
                            // 返回启动页（携带 Bundle）
                            activity.setResult(
                                Activity.RESULT_OK, Intent().apply {
                                    if (event.bundle.containsKey("telegram_task_completed")) {
                                        putExtra("telegram_task_completed", true)
                                    }
                                    // The bundle's extras go to the launching activity as a
                                    // RESULT_OK result.
                                    putExtras(event.bundle)
                                })
                            // setResult must come before finish so that the launcher receives the
                            // result.
                            activity.finish()
                        }

                        is NavigationToTelegram -> {
                            // Opens the URL with whatever app handles VIEW; if no app can,
                            // ActivityNotFoundException is caught and the event is dropped without
                            // notice.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                            try {
                                activity.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }

                        is NavigationToDiscord -> {
                            // Same handling as the Telegram branch: a VIEW intent, and a missing
                            // handler is ignored.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                            try {
                                activity.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }

                        is NavigationToShare -> {
                            // Sends the URL as plain-text EXTRA_TEXT, so any text-sharing app can
                            // receive it.
                            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, event.url)
                            }
                            // The chooser lets the user pick a target each time; unlike the VIEW
                            // branches, this call has no catch.
                            activity.startActivity(Intent.createChooser(sendIntent, "分享链接"))
                        }
                    }

                }
            }
        }
    }
}
