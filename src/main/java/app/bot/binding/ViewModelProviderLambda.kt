/*
 * Hands out one of the activity's view-model lookup objects on demand: kind 0 the default factory,
 * 1 the store, and any other kind the creation extras.
 */
package app.bot.binding

import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity

class ViewModelProviderLambda(
    val activity: BotBindingTGActivity,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
