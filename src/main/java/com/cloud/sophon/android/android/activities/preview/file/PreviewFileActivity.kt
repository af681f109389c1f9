/*
 * Shows a web preview of one file from a list handed over through SharedDataCache under
 * extra_preview_intent_item. onCreate reads that entry, and when it is a PreviewListIntentItem the
 * chosen file's preview URL and a loading state go into the view model, which the Compose screen
 * renders. A started-lifecycle job is then launched, and a result launcher reloads and refreshes
 * the view model when a page it opened returns RESULT_REFRESH. Destroying the activity outside a
 * configuration change also closes its task, and the cached item is dropped on every destroy.
 */
package com.cloud.sophon.android.android.activities.preview.file

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.edge.setUpEdgeToEdge
import app.files.SharedDataCache
import app.log.JsonLogger
import app.logging.LogTags
import app.preview.file.PreviewFileScreen
import app.preview.file.PreviewFileViewModel
import app.preview.file.RepeatOnStartedJob
import com.cloud.sophon.android.android.activities.preview.ArtemisConstants
import app.taskupload.ui.WebPreviewUtils
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.models.dto.parameter.WebPreviewDto
import kotlinx.coroutines.launch

class PreviewFileActivity : DirectoryOperationActivity() {

    override val viewModel: PreviewFileViewModel by viewModels<PreviewFileViewModel>()

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Composable
    override fun ProvideContent() {
        PreviewFileScreen(viewModel)
    }

    /**
     * previewList[initIndex] throws IndexOutOfBoundsException when initIndex is outside the list.
     * The URL is built from the file id and the extension type mapped to its server preview type.
     */
    private fun initWithIntent(item: PreviewListIntentItem) {
        val currentItem = item.previewList[item.initIndex]
        val previewWebUrl = WebPreviewUtils.buildPreviewUrl(
            WebPreviewDto(
                currentItem.fileId,
                currentItem.fileExtensionType.toServerWebPreviewType(),
            )
        )
        LogTags.tagOf(viewModel)
        JsonLogger.logVerbose("getPreviewWebUrl = $previewWebUrl")

        // Copying the current state keeps its other fields, such as isControlVisible, which the
        // next step reads.
        viewModel.state.value = viewModel.state.value.copy(
            isLoading = true,
            currentItem = currentItem,
            url = previewWebUrl
        )
        LogTags.tagOf(viewModel)
        JsonLogger.logVerbose("Preview initWithIntent --> status:AUDIO , Data:$item")
        // Playback visibility follows the control visibility already in state, which this copy
        // left unchanged.
        viewModel.setPlaybackVisible(viewModel.state.value.isControlVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpEdgeToEdge()
        val item = SharedDataCache.cache["extra_preview_intent_item"]
        if (item is PreviewListIntentItem) {
            initWithIntent(item)
        }
        lifecycleScope.launch {
            RepeatOnStartedJob(this@PreviewFileActivity).run()
        }
        // Launchers must be registered before the activity is started, so this happens in
        // onCreate; reload runs before refresh, and other result codes are ignored.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == ArtemisConstants.RESULT_REFRESH) {
                viewModel.reload()
                viewModel.refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true while the activity is recreated, for example on
        // rotation, so the task is only closed on a real destroy; Android N and above use
        // finishAndRemoveTask, older versions finishAffinity.
        if (!isChangingConfigurations) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                finishAndRemoveTask()
            } else finishAffinity()
        }
        // Runs on every destroy, configuration changes included.
        SharedDataCache.removeData("extra_preview_intent_item")
    }

}
