package app.taskupload.ui

import com.cloud.sophon.android.android.activities.taskuploadlist.TaskUploadListActivity

// Supplies the factory (0), the store (1) or the creation extras (other) for the activity's view model.
internal class ActivityViewModelSupplier(
    private val activity: TaskUploadListActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Nothing is cached here; every call reads the activity property again.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
