/*
 * Returns a deferred lookup: the activity's view-model value is read each time the lambda is
 * invoked, not when the lambda is built.
 */
package app.userinfo

import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity

// index 0: factory, 1: store, otherwise: creation extras
@Suppress("FunctionName")
private inline fun ActivityViewModelLambda(activity: UserInfoActivity, index: Int): () -> Any = {
    when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
