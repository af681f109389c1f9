/*
 * Routes a deferred UI event to its handler: each instance binds an integer kind, a target and a
 * payload, and invoking it casts both to the types that kind expects and forwards the payload.
 * Kinds 0 to 15 wrap list or menu items into intents for a view model, launch a language change,
 * or pass the payload to a plain function target. Any other kind treats the target as
 * TestFunViewModel and the payload as a TestFunType, whose ordinal picks a dialog, an
 * installed-app check or a coroutine job. No state is shared between instances, and the caller
 * must pair each kind with matching target and payload types, or the casts throw.
 */
package app.callbacks

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.action.DirectoryCompressListViewModel
import app.action.OnItemClick as OnItemClick1
import app.channel.ChannelListViewModel
import app.channel.OnItemClickAction as OnItemClick2
import app.channel.actions.ChannelDirectoryViewModel
import brinevan.OnItemClick as ChannelDirectoryItemClick
import app.channel.ui2.ChannelItemClick
import app.channel.ui2.MainHomeViewModel
import app.directory3.UpdateInAppReviewDialogVisible
import app.directory3.UpdateSubscriptionDialogVisible
import app.directory.DirectoryListViewModel
import app.directory.OnItemClick
import app.rentafen.DirectoryListViewModel as RentaFenViewModel
import app.rentafen.ItemClick
import app.filebrowser.FileBrowserItemClick
import app.filebrowser.FileBrowserViewModel
import app.folderbrowser.FolderBrowserItemClick
import app.folderbrowser.FolderBrowserViewModel
import app.folderpicker.FolderPickerItemClick
import app.folderpicker.FolderPickerViewModel
import app.language.LanguageViewModel
import app.language.SelectLanguageAction
import app.log.AppLog
import recentfile.OnItemClickIntent
import recentfile.RecentFileViewModel
import app.share2.AppManager
import app.ixlaria.OnDirectoryItemClick
import app.ixlaria.ReceiveShareViewModel
import app.testfun.ClearHistoryByKeywordJob
import app.testfun.ClearHistoryJob
import app.testfun.ClearRecentTask
import app.testfun.EmitClosedEventCoroutine
import app.testfun.EmitEventCoroutine
import app.testfun.EmitMessageEventCoroutine
import app.testfun.FetchProductsTask
import app.testfun.FetchRecentListTask
import app.testfun.FetchRecentListTask2
import app.testfun.FetchSignatureListTask
import app.testfun.GoogleLoginAction
import app.testfun.HideListAction
import app.testfun.LoadPdfListJob
import app.testfun.LoadUcBusinessConfigJob
import app.testfun.OrderCreateCoroutine
import app.testfun.PdfSignatureDeleteAction
import app.testfun.PdfSignatureDownloadAction
import app.testfun.ProductPlatformAction
import app.testfun.RecentListCoroutine
import app.testfun.RecentListFetch
import app.testfun.RecentListFetchCoroutine
import app.testfun.RecentListLoader
import app.testfun.RecentListSyncCoroutine
import app.testfun.RecycleBinDeleteCall
import app.testfun.RecycleBinListLoader
import app.testfun.RecycleBinRestorer
import app.testfun.RefreshListTask
import app.testfun.ScanDocumentCoroutine
import app.testfun.SearchHistoryClearer
import app.testfun.SearchHistoryLoader
import app.testfun.IxlaRiaCoroutine
import app.testfun.SignUpCall
import app.testfun.SubmitFeedbackCoroutine
import app.testfun.TestFunViewModel
import app.testfun.TestServerCheck
import app.testfun.UnhideFileTask
import app.testfun.UploadSignatureTask
import app.testfun.VerifyPurchaseTask
import app.util.TagUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.KnownApp
import com.cloud.sophon.android.android.models.enums.MainMeMenuType
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.TestFunType
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.LanguageViewItem
import com.cloud.sophon.android.android.models.views.MainMeMenuItem
import com.cloud.sophon.android.models.enums.AppTheme
import com.cloud.sophon.android.models.enums.ShareFromType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so one instance can be handed to any no-argument click callback. The kind
 * is fixed when it is built and decides every cast made later.
 */
class DispatchAction(
  val kind: Int,
  val target: Any?,
  val payload: Any?,
) : () -> Unit {
  /**
   * Nothing is checked before casting. A target or payload of the wrong type, or a null payload
   * where a non-null type is expected, makes the cast throw on the calling thread.
   */
  override fun invoke() {
    // Local copies let each branch read the fields once.
    val target = this.target
    val payload = this.payload
    // Only 0 to 15 have fixed routes. Every other value, negatives included, falls through to the
    // TestFunType branch.
    when (kind) {
      // Kind 0 wraps the chosen theme in a SelectTheme intent for the theme view model.
      0 -> with(target as ThemeViewModel) { handleIntent(SelectTheme(payload as AppTheme)) }
      // The function's parameter type is erased at runtime, so this cast only checks that the
      // target is a one-argument function.
      1 -> (target as (String) -> Unit)(payload as String)
      2 -> {
        // Only kinds 2 and 4 record an analytics click before they dispatch.
        AnalyticsTracker.recordClick()
        val item = payload as DirectoryListViewItem
        (target as DirectoryListViewModel).handleIntent(OnItemClick(item))
      }
      // Kind 3 sends a channel row to the channel list.
      3 -> {
        val item = payload as ChannelListViewItem
        (target as ChannelListViewModel).handleIntent(OnItemClick2(item))
      }
      // Kind 4 sends a directory row to the recent-file screen.
      4 -> {
        AnalyticsTracker.recordClick()
        val item = payload as DirectoryListViewItem
        (target as RecentFileViewModel).handleIntent(OnItemClickIntent(item))
      }
      // Kind 5 sends a channel row to the main home view model as a ChannelItemClick.
      5 -> {
        val item = payload as ChannelListViewItem
        val click = ChannelItemClick(item)
        (target as MainHomeViewModel).handleIntent(click)
      }
      // Kind 6 sends a directory row to the channel directory screen.
      6 -> {
        val item = payload as DirectoryListViewItem
        (target as ChannelDirectoryViewModel).handleIntent(ChannelDirectoryItemClick(item))
      }
      // Kind 7 gives the callback only the menuType of the menu item, not the item itself.
      7 -> (target as (MainMeMenuType) -> Unit)((payload as MainMeMenuItem).menuType)
      // Kinds 8 to 12 and 14 follow one pattern: each casts the payload to a DirectoryListViewItem
      // and wraps it in the click intent of its own view model.
      8 -> {
        val item = payload as DirectoryListViewItem
        (target as DirectoryCompressListViewModel).handleIntent(OnItemClick1(item))
      }
      9 -> {
        val item = payload as DirectoryListViewItem
        (target as RentaFenViewModel).handleIntent(ItemClick(item))
      }
      10 -> {
        val item = payload as DirectoryListViewItem
        (target as FolderPickerViewModel).handleIntent(FolderPickerItemClick(item))
      }
      11 -> {
        val item = payload as DirectoryListViewItem
        (target as FolderBrowserViewModel).handleIntent(FolderBrowserItemClick(item))
      }
      12 -> {
        val item = payload as DirectoryListViewItem
        (target as ReceiveShareViewModel).handleIntent(OnDirectoryItemClick(item))
      }
      // Kind 13 passes the overlay type straight to a function target, with no wrapping.
      13 -> (target as (OverlayType) -> Unit)(payload as OverlayType)
      14 -> {
        val item = payload as DirectoryListViewItem
        (target as FileBrowserViewModel).handleIntent(FileBrowserItemClick(item))
      }
      // Kind 15 changes the app language.
      15 -> {
        val item = payload as LanguageViewItem
        val viewModel = target as LanguageViewModel
        // Picking the language that is already selected does nothing
        if (!item.isSelected) {
          // Runs in viewModelScope, so the change is cancelled if the view model is cleared before
          // it finishes.
          viewModel.viewModelScope.launch(block = SelectLanguageAction(item, viewModel))
        }
      }
      else -> {
        // The route follows the enum ordinal, not the constant's name, so reordering TestFunType
        // constants changes which action runs.
        val type = payload as TestFunType
        val viewModel = target as TestFunViewModel
        // Most job branches below first set isLoading to true through copy, then launch the job.
        // The loading state is therefore published before the job starts. For example, ordinal 6
        // shows loading and then starts LoadPdfListJob.
        val uiState = viewModel.uiState
        when (type.ordinal) {
          // Ordinals 0 and 1 are accepted and do nothing.
          0, 1 -> {
          }
          2 -> {
            // Ordinals 2, 4, 27, 28 and 41 launch in a new Main-dispatcher scope instead of
            // viewModelScope. Clearing the view model does not cancel these jobs, and they do not
            // set isLoading first.
            CoroutineScope(Dispatchers.Main).launch(block = EmitEventCoroutine(viewModel))
          }
          3 -> {
            // Ordinal 3 only opens the subscription dialog in its upgrades mode. No loading flag
            // is set and no job is launched.
            viewModel.handleIntent(UpdateSubscriptionDialogVisible(true, SubscriptionDialogType.UPGRADES))
          }
          4 -> {
            CoroutineScope(Dispatchers.Main).launch(block = EmitClosedEventCoroutine(viewModel))
          }
          5 -> {
            // Same loading-then-launch order as described above: the flag is set before
            // RecentListCoroutine can run.
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecentListCoroutine(viewModel))
          }
          6 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = LoadPdfListJob(viewModel))
          }
          7 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = SearchHistoryLoader(viewModel))
          }
          8 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = SearchHistoryClearer(viewModel))
          }
          9 -> {
            // Ordinal 9 only opens the in-app review dialog.
            viewModel.handleIntent(UpdateInAppReviewDialogVisible(true))
          }
          10 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = ClearHistoryJob(viewModel))
          }
          11 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = ClearHistoryByKeywordJob(viewModel))
          }
          12 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = HideListAction(viewModel))
          }
          13 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = UnhideFileTask(viewModel))
          }
          14 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecentListFetch(viewModel))
          }
          15 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = FetchRecentListTask(viewModel))
          }
          16 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = ClearRecentTask(viewModel))
          }
          17 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = VerifyPurchaseTask(viewModel))
          }
          18 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = OrderCreateCoroutine(viewModel))
          }
          19 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = ProductPlatformAction(viewModel))
          }
          20 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = GoogleLoginAction(viewModel))
          }
          21 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = SignUpCall(viewModel))
          }
          22 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = FetchSignatureListTask(viewModel))
          }
          23 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = UploadSignatureTask(viewModel))
          }
          24 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = PdfSignatureDeleteAction(viewModel))
          }
          25 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = PdfSignatureDownloadAction(viewModel))
          }
          26 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecycleBinListLoader(viewModel))
          }
          27 -> {
            CoroutineScope(Dispatchers.Main).launch(block = ScanDocumentCoroutine(viewModel))
          }
          28 -> {
            // Builds a fixed share item of the link type for the coroutine below.
            val param = IxlaRiaIntentItem(ShareFromType.LINK, "1Abvw2LKyOz5mZWa40Q6")

            CoroutineScope(Dispatchers.Main).launch(block = IxlaRiaCoroutine(viewModel, param))
          }
          29 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecentListLoader(viewModel))
          }
          30 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecycleBinDeleteCall(viewModel))
          }
          31 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecycleBinRestorer(viewModel))
          }
          32 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecentListSyncCoroutine(viewModel))
          }
          33 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = SubmitFeedbackCoroutine(viewModel))
          }
          34 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RecentListFetchCoroutine(viewModel))
          }
          35 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = TestServerCheck(viewModel))
          }
          36 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = FetchProductsTask(viewModel))
          }
          37 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = RefreshListTask(viewModel))
          }
          38 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = FetchRecentListTask2(viewModel))
          }
          39 -> {
            uiState.value = uiState.value.copy(isLoading = true)
            viewModel.viewModelScope.launch(block = LoadUcBusinessConfigJob(viewModel))
          }
          40 -> {
            // Fails fast with IllegalStateException if AppManager has no appContext, before any
            // app is queried.
            val appManagerUtil = AppManager.apply {
              check(appContext != null) { "AppManagerUtil must be initialized in Application.onCreate()" }
            }
            // Maps each queried name to the result of the install check. Values are nullable, and
            // each key is stored once.
            val results: MutableMap<String, Boolean?> = mutableMapOf<String, Boolean?>()

            // Check all known apps by displayName
            KnownApp.values().forEach { app ->
              val installed = appManagerUtil.isKnownAppInstalled(app.displayName)
              // Each KnownApp constant is checked under its displayName.
              results[app.displayName] = installed
            }

            // Then every further name registered with the manager
            appManagerUtil.knownPackages.keys.forEach { packageName ->
              val installed = appManagerUtil.isKnownAppInstalled(packageName)
              // A package name equal to a displayName already stored replaces that earlier result.
              // For example, two lookups of the same name leave one entry holding the second
              // answer.
              results[packageName] = installed
            }

            TagUtils.tagOf(viewModel)
            // The whole map is logged as one line; nothing is shown in the UI or placed in
            // uiState.
            AppLog.log("checkOtherApp = $results")
          }
          41 -> {
            // Ordinal 41 emits a message event in its own Main scope. Any ordinal above 41 throws
            // NoWhenBranchMatchedException.
            CoroutineScope(Dispatchers.Main).launch(block = EmitMessageEventCoroutine(viewModel))
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
