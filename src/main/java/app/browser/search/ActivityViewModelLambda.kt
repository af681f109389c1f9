package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

// Supplies the factory (0), the store (1) or the creation extras (other) for the activity's view model
class ActivityViewModelLambda(
    private val activity: BrowserSearchActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any mode other than 0 or 1, negative values included, gives the creation extras.
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
