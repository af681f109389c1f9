package com.cloud.sophon.android.android.activities.channel.detail.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import appcontext.ContextProvider
import app.bot.binding.ActionCollector
import app.channel.settings.ChannelSettingsViewModel
import app.channel.settings.ImageBitmapAction
import channelsetting.channelSettingScreen
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import display.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import app.log.JsonLogger
import app.nav.base.CommonUtils

class ChannelSettingActivity : BaseActivity() {

    val viewModel by viewModels<ChannelSettingsViewModel>()

    var currentChannel: ChannelListViewItem? = null
    /**
     * Matched in onActivityResult to recognise the image-pick result.
     */
    val pickImageRequestCode = 1112

    // Collects one-off events from the view model; never returns normally.
    suspend fun collectEvents(): Nothing {
        // Collects until lifecycleScope is cancelled; it ends only by cancellation, hence the
        // Nothing return type.
        viewModel.events.collect(ActionCollector(this, 15))
    }

    @Composable
    override fun ProvideContent() {
        channelSettingScreen(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            data!!.extras
            // The picked image is read from the "data" extra and passed to the view model as an
            // ImageBitmapAction.
            val bitmap = data.getParcelableExtra<Bitmap>("data")!!
            val action = ImageBitmapAction()
            action.bitmap = bitmap
            viewModel.handleIntent(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        AnalyticsTracker.logEvent("group_settings_click", mapOf("content" to ""))
        refreshChannel()

        lifecycleScope.launch {
            collectEvents()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so refreshChannel reads the new extras instead of the ones
        // that started the activity.
        setIntent(intent)
        refreshChannel()
    }

    fun refreshChannel() {
        // A missing, mistyped or unreadable extra leaves currentChannel null.
        currentChannel = intent?.let { safeIntent ->
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    safeIntent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    safeIntent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } catch (e: Exception) {
                null
            }
        }
        // The passed item is shown at once, then its full info is loaded by id.
        currentChannel?.let { channel ->
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(content = channel)
            viewModel.channelItem = channel
            val channelInfo = ChannelRequest()
            channelInfo.id = channel.id
            // viewModelScope keeps the load running across configuration changes.
            viewModel.viewModelScope.launch {
                viewModel.loadChannelInfo(channelInfo)
            }
            JsonLogger.logObjects("ChannelSettingViewModel", channel)
        } ?: run {
            // Without an item, the info is loaded from the stored "channelId" and the UI state is
            // not pre-filled.
            val channelInfo = ChannelRequest()
            channelInfo.id = CommonUtils.loadObject(ContextProvider.applicationContext(), "channelId") as String
            viewModel.viewModelScope.launch {
                viewModel.loadChannelInfo(channelInfo)
            }
        }
    }
}
