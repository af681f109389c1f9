/*
 * Wraps an activity so that a parameterless call returns one of its view-model plumbing objects,
 * chosen by kind. The result is typed Any, so callers must cast it.
 */
package app.h5.state

import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity

// kind: 0 = 默认 ViewModel 工厂, 1 = ViewModelStore, 其他 = 默认 CreationExtras
class ViewModelAccessor(private val activity: MainH5Activity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
