/*
 * Turns each NavigationEvent collected from a flow into an action on the owning
 * DirectoryOperationActivity. Most events start another activity with one extra or go through one
 * of the activity's result launchers. Others call the activity's billing client, file picker,
 * scanner or rewarded-ad helpers, or send a follow-up intent to the activity's view model. Billing
 * and scan results come back through DirectoryOperationCallback, with a different integer for each
 * use. A few branches also read shared state: the cached user, MyApplication.text, the system
 * clipboard and the current view model type.
 */
package app.directory3

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.log.JsonLogger
import app.log.LogTags
import app.log.logDebug
import app.log.logVerbose
import app.bot.BotViewModel
import clipboard.ClipboardHelper
import app.download.InAppReviewManager
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import app.main.MainViewModel
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.IntentWayType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import com.google.gson.Gson
import app.files.SharedDataCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import review.InAppReviewHelper

class DirectoryOperationEventCollector(val activity: DirectoryOperationActivity) :
  FlowCollector<NavigationEvent> {
  /**
   * Events with data are matched with `is` so their fields can be read; object events such as
   * LoginEvent are matched by equality.
   */
  override suspend fun emit(value: NavigationEvent) {
    when (value) {
      is ChannelJoinDetail -> activity.startActivity(Intent(activity, ChannelJoinActivity::class.java).putExtra("extra_channel_data_item_type", value.channel))
      is ShowToastToActivity -> {
        val user = UserRepository.currentUser
        val entity = UserStorageManager.cachedEntity
        val userDto = UserDto.fromEntity(user, entity)
        // A null userDto also counts as VIP here, because null?.vipType is null, and null is not
        // equal to REGULAR.
        val userVip = userDto?.vipType != VipType.REGULAR
        val code = ResponseCode.fromCode(value.code)
        // Only the pairing of a VIP user with INSUFFICIENT_STORAGE opens the cloud-space dialog. A
        // regular user with the same code gets the upgrade dialog, with the raw code and message.
        if (userVip && code == ResponseCode.INSUFFICIENT_STORAGE) {
          activity.callChildShowCloudSpaceDialog()
        } else {
          activity.callChildShowUpgradeVipDialog(value.code, value.msg)
        }
      }

      is ChannelJoinId -> {
        activity.onNotificationChannel(value.channelId)
      }

      is NavigateToTransferManager -> {
        val type = value.type
        activity.startActivity(Intent(activity, TransferManagerActivity::class.java).putExtra("extra_login_intent_item", TransferIntentItem(type)))
      }

      is AddToDownloadTaskListEvent -> {
        // The service is started before the permission check, so it is already running whatever
        // branch follows.
        activity.startServerIfNotRunning()
        val isNeedShowToast =
          ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          ) != PackageManager.PERMISSION_GRANTED
        JsonLogger.instance.logObjects("", isNeedShowToast)
        // The permission is read a second time here; the value logged above is not reused.
        if (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          ) != PackageManager.PERMISSION_GRANTED
        ) {
          activity.logDebug("=========AddToDownloadTaskList==========")
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.logDebug("=========AddToDownloadTaskList==========")
            // Below Q a runtime request is made with request code 1001, and the task is not added
            // in this pass. The answer goes to the activity's permission-result handling.
            ActivityCompat.requestPermissions(
              activity,
              arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
              1001
            )
          } else {
            activity.logDebug("=========AddToDownloadTaskList==========")
            // On Q and later the task is added without the permission. Otherwise the user is sent to
            // this app's settings page instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              Log.d("VersionCheck", "设备运行 Android 14 或更高版本")
              activity.logDebug("=========AddToDownloadTaskList==========")
              DirectoryOperationActivity.showAddTaskResult(activity, value.item)
            } else {
              // 提示用户前往设置页面授予权限
              activity.showToastResource(
                R.string
                  .permissions_required_to_select_files
              )
              val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
              }
              activity.startActivity(intent)
            }
          }
        } else {
          activity.logDebug("=========AddToDownloadTaskList==========")
          // When the permission is already granted, the task is added directly.
          DirectoryOperationActivity.showAddTaskResult(activity, value.item)
        }
      }

      is NavigateToDirectoryOperation -> {
        val favoriteList = activity.getSharedPreferences("file_list_save", Context.MODE_PRIVATE)
        // The set from getStringSet is copied into a new mutable set, because Android requires
        // that the returned instance is not modified.
        val dataSet: MutableSet<String> =
          favoriteList.getStringSet("file_item", emptySet<String>())?.toMutableSet()
            ?: mutableSetOf()

        val newString = MyApplication.text
        // An empty MyApplication.text is not stored. Adding a string that is already present
        // leaves the set unchanged.
        if (newString.isNotEmpty()) {
          dataSet.add(newString)
        }
        // 更新数据并提交
        val edit = favoriteList.edit()
        edit.putStringSet("file_item", dataSet)
        // commit writes synchronously, so the preference is saved before SaveActivity is started.
        edit.commit()
        activity.startActivity(Intent(activity, SaveActivity::class.java).putExtra("extra_directory_stack_intent_item", value.item))
      }

      is NavigateToRentaFenList -> {
        // Going through rentaFenLauncher sends RentaFenListActivity's result back to the
        // activity's registered callback. The list is copied into an ArrayList because
        // putParcelableArrayListExtra takes that type.
        activity.rentaFenLauncher.launch(
          Intent(activity, RentaFenListActivity::class.java)
            .putParcelableArrayListExtra("extra_directory_move_list", ArrayList(value.list))
        )
      }

      is CopiedToClipboard -> {
        ClipboardHelper.copyText(activity, value.message, false)
      }

      is NavigateToReceiveShareSaveList -> {
        // The list conversion runs inside with(DirectoryListViewItem), because
        // toRentaFenIntentItemList is declared in that object's scope.
        activity.rentaFenLauncher.launch(
          Intent(activity, RentaFenListActivity::class.java)
            .putExtra("extra_directory_intent_item", value.item)
            .putParcelableArrayListExtra("extra_directory_move_list", ArrayList(with(DirectoryListViewItem) { value.list.toRentaFenIntentItemList() }))
        )
      }

      is NavigateToH5Event -> {
        activity.documentLauncher.launch(
          Intent(activity, MainH5Activity::class.java).putExtra(
            "extra_web_view_intent_item",
            H5IntentItem(activity.getString(value.pair.first), url = value.pair.second)
          )
        )
      }

      is RewardedAdLoad -> {
        // UPDATE_COUNT_1 maps to "zip" and UPDATE_COUNT_3 to "space". Every other dialog type
        // falls back to "operation_times".
        val type = when (value.dialogType) {
          SubscriptionDialogType.UPDATE_COUNT_1 -> "zip"
          SubscriptionDialogType.UPDATE_COUNT_3 -> "space"
          else -> "operation_times"
        }
        LogTags.logVerbose("开始测试激励视频广告 : $type")
        // Launching in lifecycleScope ties the ad request to the activity's lifecycle, so it is
        // cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
          val result = activity.getRewardedAd(type)
          result
            .onSuccess { reward ->
              logVerbose("reward $reward")
              // The view model call and the toast are made on the main dispatcher.
              withContext(Dispatchers.Main) {
                // A reward of 1 or more sends ShowIncrementAwardCountToast with the same type
                // string; 0 or less only shows no_excitation.
                if (reward >= 1) {
                  activity.viewModel?.handleIntent(ShowIncrementAwardCountToast(type))
                } else {
                  // 此时代表广告没发生错误，但是没有奖励
                  JsonLogger.logVerbose("此时代表广告没发生错误，但是没有奖励 : $reward")
                  activity.showToastResource(
                    R.string.no_excitation
                  )
                }
              }
            }.onFailure { e -> activity.showToast(e.message ?: "") }
        }
      }

      LoginEvent -> {
        activity.startActivity(Intent(activity, LoginSelectActivity::class.java))
      }

      PickAnyFileEvent -> {
        // This event offers image and video types only; PickAllFileEvent below adds application
        // and audio types.
        activity.filePickerHelper.launchPicker(
          arrayOf("image/*", "video/*"), "application/*",
        )
      }

      PickAllFileEvent -> {
        activity.filePickerHelper.launchPicker(
          arrayOf("application/*", "image/*", "video/*", "audio/*"), "application/*"
        )
      }

      RequestMediaPermissionEvent -> {
        activity.filePickerHelper.requestMediaPermission()
      }

      RewardedAdLoadEvent -> {
        // A scan is started here, with code 2 on the callback, to tell its result apart from the
        // billing results.
        activity.scannerHelper.startScan(DirectoryOperationCallback(activity, 2))
      }

      CheckClipboardEvent -> {
        try {
          // While the main view model reports automation running, the clipboard is cleared and the
          // share-code preview dialog is updated. The method then returns without reading the
          // clipboard.
          val vm = activity.viewModel
          if (vm is MainViewModel) {
            val isAutomationRunning = vm.isAutomationRunning.value
            if (isAutomationRunning) {
              // 清空剪切板
              activity.clearClipboard()
              activity.viewModel?.handleIntent(UpdateShareCodePreviewDialogVisible())
              return
            }
          }
          val vm2 = activity.viewModel
          // Under a BotViewModel the clipboard is not read at all.
          if (vm2 is BotViewModel) {
            return
          }
          val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
          val clip = clipboard?.primaryClip
          // Only the first clip item is read; coerceToText turns non-text items into text. With no
          // clip or no items, the text is empty and nothing is sent.
          val text =
            if (clip != null && clip.itemCount > 0) clip.getItemAt(0)
              .coerceToText(activity)
              .toString() else ""
          activity.logVerbose("checkClipboardContent text = $text")
          if (text.isNotEmpty()) {
            val vm = activity.viewModel
            vm?.handleIntent(CheckClipboardShareCode(text))
          }
        } catch (e: Exception) {
          // Any exception in this branch is caught and printed, so a clipboard failure does not
          // escape emit.
          e.printStackTrace()
        }
      }

      CloseEvent -> {
        activity.clearClipboard()
      }

      is NavigateToIxlaRiaList -> {
        activity.startActivity(Intent(activity, IxlaRiaListActivity::class.java).putExtra("extra_directory_intent_item", value.item))
      }

      is GetGoogleBillingProductList -> {
        // Each product id is trimmed before use, e.g. " sub_a " becomes "sub_a". The trimmed list
        // is logged as JSON and passed to connect with callback code 1.
        val productIds = value.productIds.map { it.trim() }
        LogTags.log("productIds", Gson().toJson(productIds), "productIds index (trimmed)")
        activity.billingClient.connect(
          ArrayList(productIds),
          DirectoryOperationCallback(activity, 1)
        )
      }

      QueryPurchasesEvent -> {
        // The purchase query reports back through callback code 0.
        activity.billingClient.progress(DirectoryOperationCallback(activity, 0))
      }

      is PurchaseProduct -> {
        activity.billingClient.purchaseProduct(value.productDetails)
      }

      PickImageEvent -> {
        activity.filePickerHelper.launchPicker(arrayOf("image/*"), "image/*")
      }

      FeedbackEvent -> {
        // The feedback flag is stored before the feedback screen opens.
        InAppReviewManager.setHasProvidedFeedback(activity, true)
        activity.startActivity(Intent(activity, FeedBackActivity::class.java))
      }

      RequestReviewEvent -> {
        InAppReviewHelper.requestReview(activity)
      }

      is NavigateToInputPasswordEvent -> {
        activity.startActivity(
          Intent(activity, ShareInputPwdActivity::class.java).putExtra("extra_share_input_pwd_item_type", value.item)
        )
      }

      SubscriptionEvent -> {
        SubscriptionActivity.startSubscription(
          activity,
          SubscriptionIntentItem(IntentWayType.DIR_OPERATION)
        )
      }

      BotEvent -> {
        activity.startActivity(Intent(activity, BotActivity::class.java))
      }

      is NavigateToBOTSave -> {
        // Blank lines are dropped. For example, "a\n\n b\n" splits into "a", "", " b", "" and is
        // rejoined as "a\n b". If every line is blank, BotActivity is not started.
        val lines = value.link.split(
          "\n"
        ).filter { it.isNotBlank() }
        if (lines.isNotEmpty()) {
          val formattedText = lines.joinToString(
            "\n"
          )
          activity.startActivity(Intent(activity, BotActivity::class.java).putExtra("EXTRA_LINK", formattedText))
        }
      }

      is NavigateToBrowser -> {
        // The browser item is handed over through SharedDataCache under a string key, not as an
        // intent extra. That is why BrowserWebActivity is started without extras. The link fills
        // both URL fields.
        SharedDataCache.putData(
          BrowserWebIntentItem(
            "",
            value.link,
            value.link,
            BrowserIntentType.DATA
          ),
          "extra_browser_intent_item_type"
        )
        activity.startActivity(Intent(activity, BrowserWebActivity::class.java))
      }
    }
  }
}
