/*
 * Gives a view-model delegate the activity's factory, store or creation extras, chosen by kind.
 * Kinds 0, 3 and 6 give the factory, 1, 4 and 7 give the store, and 2, 5 and any other kind give
 * the extras.
 */
package app.lorbera.coroutines

import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity

// Factory, store and extras producers for the activity's view models, three cases per view model
class ViewModelProviderLambda(
    val activity: LorbeRaActivity,
    val kind: Int
): () -> Any?
{
    override fun invoke(): Any?
    {
        // For example, kind 4 returns viewModelStore, while kind 9 or -1 reaches else and returns
        // the extras.
        return when (kind)
        {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras

            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras

            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
