/*
 * Collects the view model's UI events and shows a notification for each ShowNotification;
 * collectLatest cancels an unfinished handler when a newer event arrives.
 */
package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun StateObserver(activity: BotActivity) {
        activity.viewModel.events.collectLatest { event ->
            when (event) {
                is BotViewModel.BotUiEvent.ShowNotification -> activity.showNotificationFromService(event.message)
            }
        }
    }
