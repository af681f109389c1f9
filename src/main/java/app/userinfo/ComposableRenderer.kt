/*
 * Calls one of many Compose screens or list items, chosen by an integer kind fixed at
 * construction, passing it the value stored alongside. A caller builds a ComposableRenderer from
 * the value, a flag word and the kind, then invokes it as a two-argument function whose first
 * argument is the Composer. One kind instead fills a URL query from a list of ids. So what the
 * value and the flag word mean depends on kind, and a value that does not match its kind fails at
 * the cast.
 */
package app.userinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.theme.AppColors
import app.sheet.DirectoryListItem
import app.sheet.ShareUserInfoView
import app.sheet.SubscriptionDialogHeader
import app.preparefile.PrepareFileScreen
import app.preparefile.PreviewViewModel
import app.galtefen.GalteFenListScreen
import app.galtefen.DirectoryListViewModel
import app.sharesave.shareSaveResultScreen
import app.sharesave.ShareSaveResultViewModel
import splash.SplashScreen
import splash.SplashViewModel
import app.media.config.CustomVideoPlayerViewVertical
import app.preview2.PreviewPlayerViewModel
import app.search2.SearchChannelScreen
import app.search2.SearchViewModel
import app.media.player.UpDownListScreen
import app.media.player.UpDownListViewModel
import app.pdf.preview.PreviewPdfScreen
import app.pdf.preview.PdfPreviewViewModel
import app.login.LoginScreenContent
import app.login.LoginViewModel
import app.loginselect.LoginSelectScreen
import app.loginselect.LoginSelectViewModel
import app.taskupload.ui.TaskUploadListScreen
import app.taskupload.ui.UploadListViewModel
import app.bot.BotScreen
import app.bot.BotViewModel
import app.resetpassword.ResetPasswordScreen
import app.resetpassword.ResetPasswordViewModel
import app.testfun.TestFunScreen
import app.testfun.TestFunViewModel
import preview.ppt.PreviewPptScreen
import preview.ppt.PreviewPptViewModel
import app.introductory.IntroductoryScreen
import app.introductory.IntroductoryViewModel
import app.pdf.MainPdfScreen
import app.pdf.PdfMenuViewModel
import app.language.languageScreen
import app.language.LanguageViewModel
import app.preview.file.PreviewFileScreen
import app.preview.file.PreviewFileViewModel
import melmelor.SignUpScreen
import melmelor.RegisterViewModel
import app.ads.reward.missionCenterScreen
import ads.reward.RewardAdViewModel
import subscription.view.SubscriptionFeatures
import pdfpreview.PdfPreviewModel
import pdfpreview.PdfPreviewScreen
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FeatureItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import io.ktor.http.URLBuilder

/**
 * Keeps the three inputs unchanged for the life of the instance, and nothing here checks that
 * value matches kind, so the pairing is up to whoever constructs it. Kinds 0–9 and 11–26 each
 * expect one specific model or view-item type, kind 10 expects an ArrayList of Strings, and any
 * other kind, negative ones included, falls to the else branch and expects a TestFunViewModel.
 */
class ComposableRenderer(
    private val value: Any?,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Reads kind on every call rather than resolving a target once, so one instance always drives
     * the same branch. For the composable kinds p1 must be a Composer, and the flags handed on are
     * changedFlags with bit 0 set, then run through updateChangedFlags. For example, changedFlags
     * 6 becomes 7 before that call, while 7 stays 7.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> AppColorsContent(value as AppColors, p1 as Composer, updateChangedFlags(changedFlags or 1))
            1 -> PreviewPdfScreen(value as PdfPreviewViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            2 -> DirectoryListItem(value as DirectoryListViewItem, p1 as Composer, updateChangedFlags(changedFlags or 1))
            3 -> ShareUserInfoView(value as ShareInfoViewItem, p1 as Composer, updateChangedFlags(changedFlags or 1))
            4 -> SubscriptionDialogHeader(value as SubscriptionDialogType, p1 as Composer, updateChangedFlags(changedFlags or 1))
            5 -> PrepareFileScreen(value as PreviewViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            6 -> GalteFenListScreen(value as DirectoryListViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            7 -> shareSaveResultScreen(value as ShareSaveResultViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            8 -> SplashScreen(value as SplashViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            9 -> CustomVideoPlayerViewVertical(value as PreviewPlayerViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            // No Composer is involved here. p1 must be a URLBuilder, and the raw changedFlags,
            // without bit 0 forced and without updateChangedFlags, is what ends up in the query.
            10 -> {
                // Query builder for task requests: value holds the task ids, changedFlags the action code
                val builder = p1 as URLBuilder
                // An empty list adds no taskIds[] entries, so action is the only parameter added.
                // A non-String element stops the loop with a cast failure after the earlier ids
                // have already been appended to the builder.
                for (taskId in value as ArrayList<*>) {
                    // Ids are appended as given; the builder encodes them. For example, ids ["a;b", "c"] with
                    // changedFlags 3 add taskIds[]=a;b, then taskIds[]=c, then action=3.
                    builder.parameters.append("taskIds[]", taskId as String)
                }
                // Runs after the loop, so action always follows the ids. Parameters.append adds
                // rather than replaces, so invoking this twice on the same builder repeats both
                // the taskIds[] entries and action.
                builder.parameters.append("action", changedFlags.toString())
            }
            11 -> PreviewPptScreen(value as PreviewPptViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            12 -> IntroductoryScreen(value as IntroductoryViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            13 -> MainPdfScreen(value as PdfMenuViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            14 -> languageScreen(value as LanguageViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            15 -> PreviewFileScreen(value as PreviewFileViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            16 -> SignUpScreen(value as RegisterViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            // This screen takes its arguments in reverse order, flags first and model last. The
            // values passed are the same as in the other composable branches.
            17 -> SearchChannelScreen(updateChangedFlags(changedFlags or 1), p1 as Composer, value as SearchViewModel)
            18 -> UpDownListScreen(value as UpDownListViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            19 -> PdfPreviewScreen(value as PdfPreviewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            20 -> LoginScreenContent(value as LoginViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            21 -> SubscriptionFeatures(value as FeatureItem, p1 as Composer, updateChangedFlags(changedFlags or 1))
            22 -> LoginSelectScreen(value as LoginSelectViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            23 -> missionCenterScreen(value as RewardAdViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            24 -> TaskUploadListScreen(value as UploadListViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            25 -> BotScreen(value as BotViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            26 -> ResetPasswordScreen(value as ResetPasswordViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
            else -> TestFunScreen(value as TestFunViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
