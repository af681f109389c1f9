/*
 * Runs the activity's coroutines only while it is at least STARTED: they are cancelled on stop and
 * launched again on each restart.
 */
package app.bot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.bot.BotActivity

suspend fun StartedLifecycleCollector(activity: BotActivity) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityCoroutines(this, activity)
        }
    }
