package app.media.player

import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity

// Supplies the factory, the store or the creation extras of the activity, picked by selector
class ViewModelProviderLambda(
    private val activity: UpDownListActivity,
    private val selector: Int
) : () -> Any {
    /**
     * Selector 0 gives the factory, 1 the store, and any other value the creation extras.
     */
    override fun invoke(): Any = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
