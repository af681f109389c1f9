/*
 * Runs the channel settings page. refreshChannel reads the channel from the intent on creation and
 * on each new intent, puts it into the view model's state and starts loading its info. When no
 * channel can be read, it loads by the stored "channelId" instead. collectEvents runs in
 * lifecycleScope from onCreate and turns the view model's one-off events into page changes,
 * clipboard copies and an image pick. Pages opened from it get the channel that is in uiState when
 * the event arrives. A picked image comes back through onActivityResult and is handed to the view
 * model as an ImageBitmapAction.
 */
package com.cloud.sophon.android.android.activities.channel.detail.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.context.AppContextHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.widget.Toast
import app.channel.settings.AttributeSerializerParent
import app.channel.settings.ChannelSettingEvent
import app.channel.settings.CopiedToClipboard
import app.channel.settings.DownloadTask2
import app.channel.settings.NavigateToSendEmailEvent
import app.channel.settings.NavigateToWebViewAction
import app.channel.settings.SignUpUiState
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname.ResetChannelNameActivity
import com.cloud.sophon.android.android.activities.webview.WebViewActivity
import com.cloud.sophon.android.android.models.intent.WebViewIntentItem
import app.channel.settings.ChannelSettingsViewModel
import app.channel.settings.ImageBitmapAction
import app.channel.settings.ChannelSettingScreen
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import display.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import app.log.JsonLogger
import app.nav.base.CommonUtils

/** The copyright notice that the report link of the settings page opens. */
private const val COPYRIGHT_NOTICE_URL = "https://www.company.example/app_Copyright_Notice_and_Dispute.html"

class ChannelSettingActivity : BaseActivity() {

    /**
     * Obtained through viewModels, so the same instance survives configuration changes of this
     * activity.
     */
    val viewModel by viewModels<ChannelSettingsViewModel>()

    /**
     * The channel last read from the intent; null when the extra was missing or could not be read.
     */
    var currentChannel: ChannelListViewItem? = null
    /**
     * Links the picker launched in collectEvents to the check in onActivityResult.
     */
    val pickImageRequestCode = 1112

    // Collects one-off events from the view model; never returns normally.
    suspend fun collectEvents(): Nothing {
        viewModel.eventFlow.collect { event ->
            val channel = viewModel.uiState.value.channelListViewItem
            when (event) {
                // The channel was left or dismissed: back to the channel list, closing the pages
                // of that channel above it.
                ChannelSettingEvent.AudioProgressBarScopeUpdate -> {
                    // With CLEAR_TOP and SINGLE_TOP, an existing ChannelActivity in the task gets
                    // the intent, and the activities above it are finished. This page is then
                    // finished as well.
                    startActivity(Intent(this, ChannelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    finish()
                }
                // A new avatar: a square image, returned as the "data" bitmap or as the picked image's Uri (onActivityResult).
                DownloadTask2 -> {
                    // The extras ask for a 1:1 crop at 256 by 256 with the bitmap returned in
                    // "data". A picker that ignores them returns only a Uri, and onActivityResult
                    // handles that case.
                    val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                        .putExtra("outputX", 256).putExtra("outputY", 256).putExtra("return-data", true)
                    @Suppress("DEPRECATION")
                    startActivityForResult(pick, pickImageRequestCode)
                }
                // The channel extra is added only when uiState holds a channel; otherwise the page
                // opens without it.
                AttributeSerializerParent -> startActivity(
                    Intent(this, DescriptionActivity::class.java).also { intent -> channel?.let { intent.putExtra("extra_channel_data_item_type", it) } }
                )
                SignUpUiState -> startActivity(
                    Intent(this, ResetChannelNameActivity::class.java).also { intent -> channel?.let { intent.putExtra("extra_channel_data_item_type", it) } }
                )
                is CopiedToClipboard -> {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is empty. The toast appears only when the event asks for it,
                    // but the copy happens either way.
                    clipboard.setPrimaryClip(ClipData.newPlainText("", event.message))
                    if (event.isShow) Toast.makeText(this, R.string.copy_successful, Toast.LENGTH_SHORT).show()
                }
                // The report's copyright notice, titled with the string given.
                is Int -> startActivity(
                    Intent(this, WebViewActivity::class.java).putExtra("extra_web_view_intent_item", WebViewIntentItem(COPYRIGHT_NOTICE_URL, getString(event)))
                )
                is NavigateToWebViewAction -> startActivity(
                    Intent(this, WebViewActivity::class.java).putExtra("extra_web_view_intent_item", WebViewIntentItem(event.url, getString(event.title)))
                )
                is NavigateToSendEmailEvent -> {
                    // The address is appended to "mailto:" as given. The chooser lists only apps
                    // that handle that scheme.
                    val emailIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:" + event.email))
                    try {
                        startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)))
                    } catch (e: Exception) {
                        // Covers the case where the chooser cannot be started, showing a short
                        // message instead of failing.
                        Toast.makeText(this, R.string.no_email_client, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @Composable
    override fun ProvideContent() {
        ChannelSettingScreen(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks do nothing beyond the base class call.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            data!!.extras
            // The picked image is read from the "data" extra (a picker that crops returns it) or
            // else from the picked image's Uri, and passed to the view model as an ImageBitmapAction.
            // A Uri that cannot be opened is ignored like a cancelled pick.
            val bitmap = data.getParcelableExtra<Bitmap>("data")
                ?: data.data?.let { uri -> try { contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) } catch (e: Exception) { null } }
                ?: return
            // The bitmap is set on the action before it is passed, since handleIntent receives
            // only the action.
            val action = ImageBitmapAction()
            action.bitmap = bitmap
            viewModel.handleIntent(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        // Logged once per creation; new intents delivered to an existing instance do not log
        // again.
        AnalyticsTracker.logEvent("group_settings_click", mapOf("content" to ""))
        refreshChannel()

        // Tied to the activity's lifecycle, so collection stops when the activity is destroyed.
        // collectEvents itself never returns.
        lifecycleScope.launch {
            collectEvents()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that refreshChannel reads the new extras rather than those
        // of the first launch.
        setIntent(intent)
        refreshChannel()
    }

    fun refreshChannel() {
        // Uses the same API 33 split as elsewhere. A wrong type or a failed read leaves
        // currentChannel null.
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
        currentChannel?.let { channel ->
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(channelListViewItem = channel)
            viewModel.channelItem = channel
            val channelInfo = ChannelRequest()
            channelInfo.id = channel.id
            // Launched in viewModelScope, so the load is not cancelled when this activity is
            // recreated.
            viewModel.viewModelScope.launch {
                viewModel.loadChannelInfo(channelInfo)
            }
            JsonLogger.logObjects("ChannelSettingViewModel", channel)
        } ?: run {
            // In this branch uiState is not changed, so channelListViewItem keeps whatever value
            // it already had. Only the info load runs.
            val channelInfo = ChannelRequest()
            channelInfo.id = CommonUtils.loadObject(AppContextHolder.getContext(), "channelId") as String
            viewModel.viewModelScope.launch {
                viewModel.loadChannelInfo(channelInfo)
            }
        }
    }
}
