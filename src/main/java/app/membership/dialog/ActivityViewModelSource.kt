/*
 * Returns one ViewModel piece of the activity per call: source 0 yields the default factory, 1 the
 * store, and any other value the creation extras.
 */
package app.membership.dialog

import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity

/**
 * Activity ViewModel 源 Lambda 类
 */
class ActivityViewModelSource(
    private val activity: OldUserGuideActivity,
    private val source: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (source) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
