/*
 * Passes the activity's own view model to its observeViewModel method.
 */
package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity

suspend fun ViewModelSetup(activity: BotActivity) {
        activity.observeViewModel(activity.viewModel)
    }
