/*
 * Shows one channel's detail screen through DetailChannelScreen, backed by a DirectoryViewModel
 * scoped to the activity. Both onCreate and onNewIntent call loadChannelFromIntent. It takes the
 * channel from the launching intent, or its id from the saved "channelId" preference, then sets
 * the pending upload target and tells the view model what to open. Upload progress is passed to
 * the view model as UploadStatsChange. The suspend methods collect the view model's state and
 * event flows from coroutines in lifecycleScope.
 */
package com.cloud.sophon.android.android.activities.channel.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.channel.detail.handleDetailChannelEvent
import app.channel.detail.DirectoryViewModel
import app.channel.detail.DetailChannelLifecycleCoroutine
import app.channel.detail.DetailChannelScreen
import app.channel.detail.UploadStatsChange
import app.context.AppContextHolder
import app.edgetoedge.EdgeToEdgeHelper
import app.log.JsonLogger
import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import kotlinx.coroutines.launch

class DetailChannelActivity : DirectoryOperationActivity() {

    override val viewModel: DirectoryViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        DetailChannelScreen(viewModel)
    }

    /**
     * Null when the extra is missing, is not a ChannelListViewItem, or reading it throws.
     */
    var channelItem: ChannelListViewItem? = null

    override fun onUploadTaskStats(stats: UploadTaskStats) {
        // 有未完成的上传任务时为 true
        val show = !stats.allTasksCompleted
        JsonLogger.instance.logObjects("callChildUploadStatsChange", show)
        // Forwards true while any upload task is still running, so the screen can show upload
        // progress.
        viewModel.handleIntent(
            UploadStatsChange(show)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        // Runs before bindServiceIfNeeded, so pendingPath and pendingName are already set when
        // binding starts.
        loadChannelFromIntent()

        bindServiceIfNeeded()

        //启动观察者
        lifecycleScope.launch { DetailChannelLifecycleCoroutine(this@DetailChannelActivity)() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, the intent property would still return the first intent, and the
        // reload below would read the old channel.
        setIntent(intent)
        loadChannelFromIntent()
    }

    fun loadChannelFromIntent() {
        //接收传递的通道信息
        channelItem = try {
            if (intent != null) {
                // API 33 added the typed overload. Older versions use the deprecated one with a
                // safe cast, so a wrong type gives null instead of throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        pendingPath = ""
        // With no channel item, the upload target falls back to the last id saved under
        // "channelId", as openJoinChannel saves it.
        pendingName = channelItem?.id
            ?: CommonUtils.getPreference(AppContextHolder.getContext(), "channelId") as String?

        viewModel.openChannelDetail(channelItem)
        // Each load, including one from a new intent, resets sorting to by-time.
        viewModel.setSortType(getString(R.string.sort_by_time))
    }

    /** Whether the page has been started once; a later start loads the channel again. */
    var hasStarted = false

    /**
     * Each start after the first loads the channel's info and lists it again (a folder page, a
     * preview or the settings may have changed it); uploads then go into the channel shown.
     */
    suspend fun refreshChannel(viewModel: DirectoryViewModel) {
        // The first start only sets the flag. Later starts reload the current channelInfo, and
        // nothing is reloaded while it is null.
        if (hasStarted) viewModel.uiState.value.channelInfo?.let { viewModel.loadChannel(it) } else hasStarted = true
        viewModel.uiState.collect { state -> state.channelInfo?.id?.let { pendingName = it } }
    }

    /** Carries out the page's navigation events. */
    suspend fun loadChannel(viewModel: DirectoryViewModel) {
        // Each event gets the channelInfo current when it arrives, not when collection began.
        viewModel.eventFlow.collect { event -> handleDetailChannelEvent(event, viewModel.uiState.value.channelInfo) }
    }

    /**
     * Delegates to loadChannel with this activity's own view model.
     */
    suspend fun observeViewModelState() {
        loadChannel(viewModel)
    }


    companion object {
        /**
         * Static entry point for Java callers.
         */
        @JvmStatic
        suspend fun observeViewModelState(activity: DetailChannelActivity) = activity.observeViewModelState()

        /**
         * Opens the detail page of [channel]; the same start as app.util2.CommonUtils.startChannelDetail.
         */
        @JvmStatic
        fun startChannelDetail(context: Context, channel: ChannelListViewItem?) {
            app.util2.CommonUtils.startChannelDetail(context, channel)
        }
    }
}
