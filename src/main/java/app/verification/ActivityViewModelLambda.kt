package app.verification

import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity

/** Supplies the activity's view-model factory (kind 0), view-model store (kind 1) or creation extras (any other kind). */
class ActivityViewModelLambda(
    private val activity: VerificationCodeActivity,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Nothing is cached. Every call reads the activity property afresh.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
