/*
 * Each time the activity reaches STARTED, repeatOnLifecycle launches a coroutine running
 * BotBindingLambda; that work is cancelled when the lifecycle drops below STARTED and restarted on
 * return.
 */
package app.bot.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleStartedLambda(
    val activity: BotBindingTGActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            launch { BotBindingLambda(activity)() }
        }
    }
}
