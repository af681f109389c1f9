package com.cloud.sophon.android.android.activities.directoryoperation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ads3.AdCallback
import app.ads4.ToastPopup
import app.directory3.DirectoryClickAction
import app.directory3.DirectoryOperationEventCollector
import app.directory3.DirectoryOperationSetupAction
import app.directory3.DirectoryResultCallback
import app.directory3.DirectoryViewModel
import app.directory3.UploadTaskAction
import app.files.SharedDataCache
import app.network.recovery.TransferViewModel
import billing.BillingManager
import billing.DocumentScanner
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.models.enums.ToastPosition
import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rewardedad.RewardedAdManager
import kotlin.coroutines.resume

/**
 * Base of every screen that shows the directory operation overlay (DirectoryOperationScreen). It
 * carries out what the screen's DirectoryViewModel asks for: the navigation events of its
 * eventChannel (DirectoryOperationEventCollector), the picked files waiting in nullableState
 * (UploadTaskAction), the system file picker, the document scanner, Google Play Billing and the
 * rewarded ad that unlocks an operation.
 */
open class DirectoryOperationActivity : BaseActivity() {

    /** The view model whose overlay this screen shows; each screen overrides it with its own. */
    open val viewModel: DirectoryViewModel?
        get() = null

    /** Folder chosen for an upload (channel id and channel folder for channel screens). */
    var pendingName: String? = null
    var pendingPath: String? = null

    val filePickerHelper = FilePickerHelper(this)
    val scannerHelper = DocumentScanner(this)
    val billingClient by lazy { BillingManager(this, AdCallback(this)) }

    /** Moves and saves (RentaFenListActivity): the result opens the target folder. */
    val rentaFenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DirectoryResultCallback(this, 1))

    /** H5 pages that pay through Stripe: the result updates the order. */
    val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DirectoryResultCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(block = DirectoryOperationSetupAction(this))
        val vm = viewModel ?: return
        lifecycleScope.launch { vm.eventChannel.collect(DirectoryOperationEventCollector(this@DirectoryOperationActivity)) }
        lifecycleScope.launch {
            vm.toastFlow.collect {
                val text = if (it.resId != 0) getString(it.resId) else it.text.orEmpty()
                ToastPopup.show(this@DirectoryOperationActivity, text, it.iconType, null, null, 3000L, ToastPosition.BOTTOM)
            }
        }
        lifecycleScope.launch {
            val uploadTaskAction = UploadTaskAction(vm, this@DirectoryOperationActivity)
            vm.nullableState.collect { uploadTaskAction(it) }
        }
    }

    /*
     * The view model's navigation events, toasts and picked files: onCreate collects them for the
     * screen's whole life, so a screen's collectors that ask for them only hold their place until
     * the screen stops.
     */

    suspend fun collectStateFlow(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()

    suspend fun collectFlowState(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()

    suspend fun observeViewModel(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()

    /** Events that a screen does not handle itself go to the shared navigation handler. */
    open suspend fun handleEvent(event: Any) {
        if (event is app.directory3.NavigationEvent) {
            DirectoryOperationEventCollector(this).emit(event)
        }
    }

    /** Paths picked for a screen that works on images (PDF creation); such screens override it. */
    open fun onFilesSelected(filePathList: List<String>) {
        logVerboseSelection(filePathList)
    }

    private fun logVerboseSelection(filePathList: List<String>) {
        android.util.Log.v(logTag.toString(), "onFilesSelected $filePathList")
    }

    /** A share code that leads to a channel; MainActivity opens the channel. */
    open fun onNotificationChannel(channelId: String) {
        android.util.Log.v(logTag.toString(), "onNotificationChannel $channelId")
    }

    /** Downloads need the transfer service bound. */
    fun startServerIfNotRunning() {
        bindServiceIfNeeded()
    }

    fun clearClipboard() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }

    /** Opens the folder that a move or save went to; finish closes this screen as well. */
    fun sendNavigateToFile(item: DirectoryStackIntentItem, finish: Boolean) {
        SharedDataCache.putData(DirectoryIntentItem.fromDirectoryStackIntentItem(item), "extra_directory_intent_item")
        startActivity(Intent(this, BrineVanListActivity::class.java))
        if (finish) finish()
    }

    fun showMessage(resId: Int) {
        showToastResource(resId)
    }

    /**
     * Loads and shows one rewarded ad for the given scene. The result holds the reward amount (0
     * when the ad was closed before the reward), or the error when no ad could be shown.
     */
    suspend fun getRewardedAd(type: String): Result<Int> = suspendCancellableCoroutine { continuation ->
        val manager = RewardedAdManager()
        manager.loadAd(this) { loaded ->
            val ad = manager.ad
            if (!loaded || ad == null) {
                if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException("No rewarded ad for $type")))
                return@loadAd
            }
            var reward = 0
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    manager.ad = null
                    if (continuation.isActive) continuation.resume(Result.success(reward))
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    manager.ad = null
                    if (continuation.isActive) continuation.resume(Result.failure(IllegalStateException(error.message)))
                }
            }
            ad.show(this) { item -> reward = item.amount }
        }
    }

    companion object {
        /** Queues the download and offers a button to the download list. */
        fun showAddTaskResult(activity: DirectoryOperationActivity, item: AddTaskToDownloadItem) {
            TransferViewModel.enqueueDownload(activity, item)
            activity.showButtonToast(
                activity.getString(R.string.added_to_download_list),
                activity.getString(R.string.view),
                DirectoryClickAction(activity, 2)
            )
        }
    }
}
