/*
 * Returns one of the activity's view-model objects, chosen by a fixed index.
 */
package app.introductory

import com.cloud.sophon.android.android.activities.introductory.IntroductoryActivity

class ViewModelProviderLambda(
    private val activity:IntroductoryActivity,
    private val index:Int,
):() -> Any{
    override fun invoke(): Any {
        // Index 0 gives the factory and 1 gives the store; any other index, such as 2 or -1, gives
        // the creation extras.
        return when(index){
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
