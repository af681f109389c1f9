package app.channel.members

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.auth.viewmodel.SetPasswordContent
import app.resetpassword.ResetPasswordScreen
import app.ui.compose.VerificationCodeScreen
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import signup.SignUpScreen

/**
 * Composable content of the sign-in screens; [kind] selects the screen and [target] is the
 * activity it is built from.
 */
class ContentSlotLambda(
    private val target: Any,
    private val kind: Int,
) {
    /**
     * Each call builds a new lambda. The casts on target run only when that lambda is composed, so
     * a kind paired with the wrong target fails with ClassCastException at composition time, not
     * here.
     */
    operator fun invoke(): @Composable () -> Unit {
        // Any other kind falls through to the ResetPasswordScreen branch.
        return when (kind) {
            0 -> { -> ChannelMembersScreen(target as ChannelMembersViewModel) }
            1 -> { -> SetPasswordContent((target as SetPasswordActivity).viewModel, PaddingValues(0.dp)) }
            3 -> { -> SignUpScreen((target as SignUpActivity).viewModel) }
            4 -> { -> VerificationCodeScreen((target as VerificationCodeActivity).viewModel) }
            else -> { -> ResetPasswordScreen((target as ResetPasswordActivity).viewModel) }
        }
    }
}
