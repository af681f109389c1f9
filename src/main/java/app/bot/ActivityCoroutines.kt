/*
 * Launches bot startup, event observation and view-model setup as three child coroutines of the
 * scope, so cancelling that scope stops all three.
 */
package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ActivityCoroutines(scope: CoroutineScope, activity: BotActivity) {
        scope.launch { BotStartupCoroutine(activity).start() }
        scope.launch { StateObserver(activity) }
        scope.launch { ViewModelSetup(activity) }
    }
