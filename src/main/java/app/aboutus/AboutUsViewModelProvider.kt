/*
 * Returns one of the activity's view-model support objects, chosen by kind, through a single
 * untyped function.
 */
package app.aboutus

import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity

// kind 0: provider factory, 1: view model store, otherwise: creation extras
internal class AboutUsViewModelProvider(
    private val activity: AboutUsActivity,
    private val kind: Int,
) : () -> Any {

    /**
     * Every kind other than 0 or 1, including negative values, falls to the else branch. For
     * example, kind 2 or kind -1 returns defaultViewModelCreationExtras.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
