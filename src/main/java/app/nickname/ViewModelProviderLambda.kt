/*
 * Supplies one view-model dependency owned by the activity, chosen by selector: 0 gives the
 * default factory, 1 the view-model store, and any other value the default creation extras.
 */
package app.nickname

import com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname.ResetNicknameActivity

class ViewModelProviderLambda(
    private val activity: ResetNicknameActivity,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> activity.defaultViewModelProviderFactory         // factory
            1   -> activity.viewModelStore             // store
            else               -> activity.defaultViewModelCreationExtras // extras
        }
}
