package app.channel.members

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.browser.search.BrowserSearchComposables
import app.preview.ppt.PreviewPPTScreen
import app.auth.AuthScreen
import app.ui.compose.VerificationCodeScreen
import signup.SignUpScreen
import melmelor.RegisterScreen
import recentfile.RecentFileViewModel
import recentfile.directoryListView
import app.directory2.lanmeZaListScreen
import debugconfig.DebugConfigScreen
import app.aboutus.AboutUsScreen
import feedback.FeedBackScreen
import app.editpdf.EditPDFScreen
import recyclebin.DirectoryListView
import recyclebin.RecycleBinViewModel
import app.preparefile.PrepareFileScreen
import app.userinfo.MyselfScreen
import app.faceimg.FaceImgScreen
import app.share.ShareInputPwdScreen
import app.nickname.NicknameView
import app.nickname.NicknameActionHandler
import app.nickname.NicknameViewModel
import preview.ppt.PreviewPptScreen
import app.language.languageScreen
import app.taskupload.ui.TaskUploadListScreen
import app.media.player.UpDownListScreen
import app.subscription.SubscriptionClickHandler
import app.subscription.SubscriptionViewModel
import app.membership.dialog.RetainDialog
import app.webview.NavigationBarPaddingContent
import app.theme.ThemeWrapper
import app.referrer.EventFlows
import app.core.base.CommonUtils
import app.description.ResetDescriptionView
import app.description.NoticeEditViewModel
import app.description.DescriptionInputHandler
import app.login.LoginScreen
import app.resetpassword.ResetPasswordScreen
import com.cloud.sophon.android.android.activities.aacopy.AACopyActivity
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.ppt.PreviewPPTChannelActivity
import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import com.cloud.sophon.android.android.activities.language.LanguageActivity
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity
import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.avatar.FaceImgActivity
import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity
import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.activities.preparefile.PrepareFileActivity
import com.cloud.sophon.android.android.activities.preview.ppt.PreviewPPTActivity
import com.cloud.sophon.android.android.activities.taskuploadlist.TaskUploadListActivity
import com.cloud.sophon.android.models.enums.AppTheme

/**
 * Composable content for one of several screens; [kind] selects the screen and
 * [target] is the activity, view model or callback that screen is built from.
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
        // Any kind outside 0 to 28, including negative values, falls through to the
        // ResetPasswordScreen branch.
        return when (kind) {
            0 -> { -> MembersListView(target as ChannelMembersViewModel) }
            1 -> { -> AuthScreen((target as SetPasswordActivity).viewModel) }
            2 -> { -> PreviewPPTScreen((target as PreviewPPTActivity).viewModel) }
            3 -> { -> SignUpScreen((target as SignUpActivity).viewModel) }
            4 -> { -> VerificationCodeScreen((target as VerificationCodeActivity).viewModel) }
            5 -> { ->
                TextButton(
                    onClick = target as () -> Unit,
                    content = BrowserSearchComposables.dialogButtonContent,
                )
            }
            6 -> { -> directoryListView(target as RecentFileViewModel) }
            7 -> { -> lanmeZaListScreen((target as PasswordShareActivity).viewModel) }
            8 -> { -> DebugConfigScreen((target as DebugConfigActivity).viewModel) }
            9 -> { -> AboutUsScreen((target as AboutUsActivity).viewModel) }
            10 -> { -> FeedBackScreen((target as FeedBackActivity).viewModel) }
            11 -> { -> EditPDFScreen((target as EditPDFActivity).editViewModel) }
            12 -> { -> DirectoryListView(target as RecycleBinViewModel) }
            13 -> { -> PrepareFileScreen((target as PrepareFileChannelActivity).viewModel) }
            14 -> { -> MyselfScreen((target as UserInfoActivity).viewModel) }
            15 -> { -> FaceImgScreen((target as FaceImgActivity).viewModel) }
            // Kind 13 builds the same screen from PrepareFileChannelActivity.viewModel. This one
            // reads prepareViewModel from PrepareFileActivity.
            16 -> { -> PrepareFileScreen((target as PrepareFileActivity).prepareViewModel) }
            17 -> { -> ShareInputPwdScreen((target as ShareInputPwdActivity).viewModel) }
            18 -> { ->
                val viewModel = target as NicknameViewModel
                // The handler is remembered per view model instance, so it is rebuilt only when a
                // different NicknameViewModel arrives. The 1 is passed through unchanged.
                NicknameView(viewModel, remember(viewModel) { NicknameActionHandler(viewModel, 1) })
            }
            19 -> { -> PreviewPptScreen((target as PreviewPPTChannelActivity).viewModel) }
            // Here target is itself the composable content and is invoked as is.
            20 -> { -> (target as @Composable () -> Unit)() }
            21 -> { -> languageScreen((target as LanguageActivity).viewModel) }
            22 -> { -> RegisterScreen((target as AACopyActivity).viewModel) }
            23 -> { -> UpDownListScreen((target as UpDownListActivity).viewModel) }
            24 -> { ->
                val viewModel = target as SubscriptionViewModel
                // Each handler is remembered on its own and keyed on the view model, so both keep
                // their identity across recompositions. They differ only in the 3 and 4 passed to
                // them.
                RetainDialog(
                    viewModel,
                    remember(viewModel) { SubscriptionClickHandler(viewModel, 3) },
                    remember(viewModel) { SubscriptionClickHandler(viewModel, 4) },
                )
            }
            25 -> { ->
                val activity = target as BaseActivity
                val themeFlow = EventFlows.themeFlow
                // This check has to run before the stored theme is read below, because that read
                // goes through CommonUtils.sharedPreferencesManager. If it fails, it throws
                // IllegalStateException during composition.
                check(CommonUtils.isInitialized) {
                    "ShareSdkInitialize is not initialized. Please call ShareInitialize.initialize() first."
                }
                // The saved theme is the initial value, so the first frame uses it until themeFlow
                // emits. Each value is cast to AppTheme, so any other type throws.
                val theme = themeFlow
                    .collectAsState(CommonUtils.sharedPreferencesManager.getAppTheme())
                    .value as AppTheme
                // This calls NavigationBarPaddingContent's composable function directly with the
                // current composer and a changed-flags value of 0.
                ThemeWrapper(theme) { NavigationBarPaddingContent(activity).invoke(currentComposer, 0) }
            }
            26 -> { -> LoginScreen((target as LoginActivity).viewModel) }
            27 -> { -> TaskUploadListScreen((target as TaskUploadListActivity).viewModel) }
            28 -> { ->
                val viewModel = target as NoticeEditViewModel
                ResetDescriptionView(viewModel, remember(viewModel) { DescriptionInputHandler(viewModel, 1) })
            }
            else -> { -> ResetPasswordScreen((target as ResetPasswordActivity).viewModel) }
        }
    }
}
