package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity

// 0 = provider factory, 1 = view model store, otherwise the creation extras
private fun ActivityViewModelSource(activity: BotActivity, which: Int): Any = when (which) {
    // Any other value, including negatives, falls through to the creation extras.
    0 -> activity.defaultViewModelProviderFactory
    1 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras
}
