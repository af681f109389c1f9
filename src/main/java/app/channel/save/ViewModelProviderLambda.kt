package app.channel.save

import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity

// kind 0: view model factory, 1: view model store, anything else: creation extras
internal class ViewModelProviderLambda(private val activity: SaveActivity, private val kind: Int) : Function0<Any> {
    /**
     * Any kind other than 0 or 1, negatives included, returns the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
