/*
 * Function returning, by kind, the activity's view model factory (0), store (1) or creation extras
 * (any other value).
 */
package app.share

import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import kotlin.jvm.functions.Function0

 class ViewModelAccessor (private val activity: ShareInputPwdActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {

        // Typed Any, so each caller must cast for its kind.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
