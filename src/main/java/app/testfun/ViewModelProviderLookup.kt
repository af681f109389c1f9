/*
 * Returns one of the activity's view model provider parts by index: 0 gives the default factory, 1
 * gives the store, and any other value gives the creation extras.
 */
package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity

// 按索引提供 ViewModel 的工厂、存储或创建参数
class ViewModelProviderLookup(
    private val activity: TestFunActivity,
    private val propertyIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (propertyIndex) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
