/*
 * Starts state collection and effect collection as two sibling coroutines in the given scope. Both
 * run concurrently and are cancelled together when the lifecycle-bound scope ends.
 */
package app.resetpassword

import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetPasswordLaunchBlock(
    private val scope: CoroutineScope,
    private val activity: ResetPasswordActivity
) {

    operator fun invoke() {
        scope.launch { LaunchResetStateJob(activity)() }
        scope.launch { CollectResetEffectsJob(activity)() }
    }
}
