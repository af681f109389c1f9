/*
 * Transfer manager screen that hosts four view models and routes each one's events to a handler.
 * onCreate sets the inherited enabled flag to false and binds the service. It then picks the
 * initial page from a TransferIntentItem and launches the collectors in lifecycleScope. Events a
 * collector does not match fall back to the parent's handleEvent. onResume and onPause emit
 * PageOnStart and PageOnPause to the sync view model.
 */
package com.cloud.sophon.android.android.activities.transfermanager

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.channel.members.CompatHelper
import app.download.ui.DownloadListEvent
import app.download.ui.PageOnPause
import app.download.ui.PageOnStart
import app.download.ui.SyncViewModel
import app.transfer.TransferEventCollector
import app.transfer.UiStateCollectAction
import app.upload.UploadEvent
import app.transfer.TransferManagerScreen
import app.transfer.TransferViewModel
import app.transfer.UpdateShareEnjoyDialogVisible
import app.ui.screens.TransferUnzipViewModel
import app.upload.UploadListViewModel
import app.util.AppUtils
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import com.cloud.sophon.android.android.models.enums.PromotionActivityType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.views.PromotionActivityItem
import kotlinx.coroutines.launch

class TransferManagerActivity : DirectoryOperationActivity() {
    val transferManagerViewModel: TransferViewModel by viewModels()
    val browseViewModel: UploadListViewModel by viewModels()
    val syncViewModel: SyncViewModel by viewModels()
    val historyViewModel: TransferUnzipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enabled = false
        // 绑定服务
        bindServiceIfNeeded()
        //接收Intent传递过来的参数
        val intentItem: TransferIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU) the extra is read through CompatHelper; older releases
            // use the deprecated untyped getParcelableExtra. In both cases a missing or
            // differently typed extra yields null through as?, and initPage is left unchanged.
            CompatHelper.getTransferIntentItem(intent) as? TransferIntentItem
        } else {
            @Suppress("DEPRECATION") intent
                .getParcelableExtra<Parcelable>("extra_login_intent_item") as? TransferIntentItem
        }
        //初始化要显示的TAB

        intentItem?.let {
            transferManagerViewModel.updateUiState { state -> state.copy(initPage = it.initPage) }
        }
        //监听管理界面的flow
        lifecycleScope.launch {
            // Each collector gets its own child coroutine; otherwise the first collect would
            // suspend and block the launches after it.
            launch { collectSyncFlow() }
            launch { collectHistoryFlow() }
            launch { collectBrowseFlow() }
            launch { UiStateCollectAction(this@TransferManagerActivity).run(this) }
        }
    }

    /** The download list follows the transfers while the page is in front (PageOnStart adds its listener). */
    override fun onResume() {
        super.onResume()
        // A coroutine is launched because emit is a suspend call and onResume is not; onPause does
        // the same with PageOnPause.
        lifecycleScope.launch { syncViewModel.mutableEvents.emit(PageOnStart) }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch { syncViewModel.mutableEvents.emit(PageOnPause) }
    }

    @Composable
    override fun ProvideContent() {
        TransferManagerScreen(
            viewModel = transferManagerViewModel,
            uploadViewModel = browseViewModel,
            downloadViewModel = syncViewModel,
            unzipViewModel = historyViewModel
        )
    }

    /**
     * DownloadListEvent values go to a TransferEventCollector built with 0; upload events in
     * collectBrowseFlow use 2.
     */
    suspend fun collectSyncFlow() {
        syncViewModel.events.collect { event ->
            if (event is DownloadListEvent) TransferEventCollector(this, 0).emit(event)
            else super.handleEvent(event)
        }
    }

    suspend fun collectHistoryFlow() {
        historyViewModel.events.collect { event ->
            when (event) {
                is H5IntentItem -> openH5Page(item = event)

                is PromotionActivityItem -> handlePromotion(item = event)
                else -> super.handleEvent(event)
            }
        }
    }

    suspend fun collectBrowseFlow() {
        browseViewModel.events.collect { event ->
            when (event) {
                is PromotionActivityItem -> handlePromotion(item = event)
                is UploadEvent -> TransferEventCollector(this, 2).emit(event)
                else -> super.handleEvent(event)
            }
        }
    }


    fun openH5Page(item: H5IntentItem) {
        val intent = Intent(this, MainH5Activity::class.java)
        // A new item is built rather than forwarding the event, so titleRes is resolved to text
        // here; only the title and url are carried over.
        val intentItem = H5IntentItem(getString(item.titleRes), url = item.url)
        intent.putExtra("extra_web_view_intent_item", intentItem)
        startActivity(intent)
    }

    fun handlePromotion(item: PromotionActivityItem) {
        // Runs for every promotion type, keyed by user id and the enum constant's name, before
        // shouldTriggerThreshold reads the same key.
        AppUtils.deleteThresholdTimePrefs(
            userId = item.userId,
            eventKey = item.type.name,
            context = this
        )
        when (item.type) {
            PromotionActivityType.TRANSFER_MANAGER_SHOW_ENJOY_DIALOG -> {
                //判断分享反馈弹窗是否满足显示条件
                if (AppUtils.shouldTriggerThreshold(
                        eventKey = item.type.name,
                        userId = item.userId,
                        context = this
                    )
                )
                    // The feedback dialog becomes visible only when the threshold check passes;
                    // other types stop after the deletion above.
                    transferManagerViewModel.handleIntent(UpdateShareEnjoyDialogVisible(true))
            }

            else -> {}
        }
    }
}
