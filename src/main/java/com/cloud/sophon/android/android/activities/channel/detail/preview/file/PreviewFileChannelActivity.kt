/*
 * Shows a channel file through a web preview. onCreate takes the PreviewListIntentItem cached in
 * SharedDataCache and builds a preview URL for the selected entry. It writes that URL, the episode
 * list and the channel context into PreviewViewModel's uiState and previewState, which
 * PreviewFileChannelScreen renders. Channel context comes from
 * BrineVanListChannelActivity.channelListItem, or from the saved "channelId" preference when that
 * is null. onDestroy drops the cached item every time and removes the whole task on a final
 * destroy.
 */
package com.cloud.sophon.android.android.activities.channel.detail.preview.file

import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.lifecycle.lifecycleScope

import actions.LifecycleStartedCoroutine
import actions.PreviewFileChannelScreen
import actions.PreviewViewModel


import app.files.SharedDataCache
import app.nav.base.CommonUtils
import app.taskupload.ui.WebPreviewUtils

import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.models.dto.parameter.WebPreviewDto

import edgetoedge.EdgeToEdgeHelper

import kotlinx.coroutines.launch

import logger.Logger

import logtag.LogTag

class PreviewFileChannelActivity : DirectoryOperationActivity() {

    override val viewModel: PreviewViewModel by viewModels()

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Composable
    override fun ProvideContent() {

        PreviewFileChannelScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        val previewItem = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        if (previewItem!=null) {
            // initIndex must be a valid index into previewList, or this throws.
            val item = previewItem.previewList[previewItem.initIndex]
            // Without a channelFileId no URL is built and the view model state is left as it was.
            item.channelFileId?.let { chnFileId ->
                val type = item.fileExtensionType.toServerWebPreviewType()
                val webPreview = WebPreviewDto(fileId = chnFileId, previewType = type)
                val previewWebUrl = WebPreviewUtils.buildPreviewUrl(webPreview)
                LogTag.of(viewModel)
                Logger.log("getPreviewWebUrl = $previewWebUrl")
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true, url = previewWebUrl)
                viewModel.previewState.value = viewModel.previewState.value.copy(
                    channelListViewItem = BrineVanListChannelActivity.channelListItem,
                    initIndex = previewItem.initIndex,
                    currentItem = item,
                    episodeList = previewItem.previewList,
                    activity = this@PreviewFileChannelActivity
                )

                if (BrineVanListChannelActivity.channelListItem==null && CommonUtils.hasPreference(this@PreviewFileChannelActivity, "channelId")) {
                    // The unchecked cast throws if the stored object is not a String.
                    val channelId = CommonUtils.loadObject(this, "channelId") as String
                    viewModel.setChannelId(channelId)
                }

                LogTag.of(viewModel)
                Logger.log("Preview initWithIntent --> status:AUDIO , Data:$previewItem")
                viewModel.updateControlVisibility(viewModel.uiState.value.isControlVisible)
            }
        }
        // After recreation the cache entry is already gone, so only the activity reference in the
        // retained previewState is pointed at the new instance.
        if (savedInstanceState != null) {
            viewModel.previewState.value = viewModel.previewState.value.copy(activity = this@PreviewFileChannelActivity)
        }
        lifecycleScope.launch {
            LifecycleStartedCoroutine(this@PreviewFileChannelActivity)
        }
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the task. A final destroy removes it, using
        // finishAndRemoveTask on API 24 and up and finishAffinity below that.
        if (isChangingConfigurations) {
            // Recreated for a configuration change; keep the task.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finishAndRemoveTask()
        } else {
            finishAffinity()
        }
        // Cleared on every destroy, which is why a recreated activity relies on the
        // savedInstanceState branch in onCreate.
        SharedDataCache.removeData("extra_preview_intent_item")
    }
}
