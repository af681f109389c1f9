package app.channel.members

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import app.auth.viewmodel.SetPasswordContent
import app.core.base.CommonUtils
import app.referrer.EventFlows
import app.theme.ThemeWrapper
import app.webview.NavigationBarPaddingContent
import com.cloud.sophon.android.android.activities.base.BaseActivity
import app.resetpassword.ResetPasswordScreen
import app.ui.compose.VerificationCodeScreen
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import signup.SignUpScreen

/**
 * Composable content of the sign-in screens and of every BaseActivity (25: its screen in the app's
 * theme); [kind] selects the screen and [target] is the activity it is built from.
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
            25 -> { ->
                val activity = target as BaseActivity
                // This check has to run before the stored theme is read below, because that read
                // goes through CommonUtils.sharedPreferencesManager.
                check(CommonUtils.isInitialized) {
                    "ShareSdkInitialize is not initialized. Please call ShareInitialize.initialize() first."
                }
                // The saved theme is the initial value, so the first frame uses it until the theme
                // flow emits (ThemeActivity's ChangeTheme).
                val theme = EventFlows.currentTheme
                    .collectAsState(CommonUtils.sharedPreferencesManager.getTheme())
                    .value
                ThemeWrapper(theme) { NavigationBarPaddingContent(activity)() }
            }
            else -> { -> ResetPasswordScreen((target as ResetPasswordActivity).viewModel) }
        }
    }
}
