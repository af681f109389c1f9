/*
 * Supplies one of the activity's view-model components on each invocation, selected by the type
 * code.
 */
package app.language

import com.cloud.sophon.android.android.activities.language.LanguageActivity

internal class ViewModelSupplier(
    private val activity: LanguageActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        // Type 0 gives the factory, 1 the store, any other value the creation extras.
        return when (type) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
