/*
 * Shows a channel's directory listing in Compose and starts its loading. onCreate takes the
 * directory intent item from SharedDataCache and hands it, together with the static
 * channelListItem, to the view model. It also records the channel and folder ids. The channel id
 * comes from channelListItem when that has an id, and otherwise from the stored "channelId" value.
 */
package com.cloud.sophon.android.android.activities.channel.detail.brinevan

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import edgetoedge.EdgeToEdgeHelper
import app.channel.actions.ChannelDirectoryViewModel
import app.channel.actions.DirectoryListTypeLoader
import app.files.SharedDataCache
import app.core.base.CommonUtils
import brinevan.StartedLifecycleCollector
import brinevan.brineVanListChannelScreen
import kotlinx.coroutines.launch

/**
 * 频道文件列表Activity
 */
class BrineVanListChannelActivity : DirectoryOperationActivity() {

    override val viewModel: ChannelDirectoryViewModel
            by viewModels()

    /** The channel and the folder shown. */
    var currentChannelId: String? = null
    var currentDirectoryId: String? = null

    @Composable
    override fun ProvideContent() {
        brineVanListChannelScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        //handleIntent
        val currentHandledIntent = SharedDataCache.cache["extra_directory_intent_item"] as? DirectoryIntentItem

        // Null when the cache holds no DirectoryIntentItem under that key; it then becomes
        // currentDirectoryId as it is.
        val path = currentHandledIntent?.directoryId
        //init Logic
        viewModel.setIntentItem(currentHandledIntent,channelListItem)
        // The id of the channel opened from the list takes precedence over the stored one
        var channelId: String? = CommonUtils.loadObject(this, "channelId") as String?
        if (channelListItem?.id != null) {
            channelId = channelListItem?.id
        }
        currentChannelId = channelId
        currentDirectoryId = path

        //listenEvents
        lifecycleScope.launch(block = StartedLifecycleCollector(this))
    }

    override fun onResume() {
        super.onResume()

        // isFirstRun lives in the view model, which viewModels() keeps across recreation. Clearing
        // it before the launch makes every later resume refresh the current directory instead of
        // loading again.
        if (viewModel.isFirstRun) {
            viewModel.isFirstRun = false
            // Launched in viewModelScope, so the load keeps running if the activity is recreated
            // meanwhile.
            viewModel.viewModelScope.launch { DirectoryListTypeLoader(viewModel).load() }
        } else {
            viewModel.refreshCurrentDirectory()
        }
    }

    companion object Companion {
        /**
         * Static, so it outlives any one activity instance; PreviewAudioChannelActivity reads it
         * as well.
         */
        var channelListItem: ChannelListViewItem? = null
    }
}
