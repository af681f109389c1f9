package app.preview.pic

import com.cloud.sophon.android.android.activities.preview.pic.PreviewPicActivity

/**
 * Supplies one of the activity's ViewModel helpers, selected by [index]:
 * the default ViewModel provider factory, the ViewModel store or the
 * default ViewModel creation extras.
 */
class ViewModelAccessor(private val activity: PreviewPicActivity,private val index:Int) : () -> Any{
    /**
     * Returns the factory for index 0, the store for index 1 and the creation extras otherwise.
     */
    override fun invoke(): Any {
        // Any index other than 0 or 1, negative ones included, yields the creation extras.
        return when(index){
            0-> activity.defaultViewModelProviderFactory
            1-> activity.viewModelStore
            else-> activity.defaultViewModelCreationExtras
        }
    }
}
