/*
 * Shows a pager of pictures from a list handed over through SharedDataCache under
 * extra_preview_intent_item. onCreate loads that list into the view model's model, then calls
 * bindServiceIfNeeded and launches StartedLifecycleTask in lifecycleScope, while the Compose
 * content renders from the model. The cached item is removed on every destroy.
 */
package com.cloud.sophon.android.android.activities.preview.pic

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.edge.setUpEdgeToEdge
import app.files.SharedDataCache
import app.log.JsonLogger
import app.logging.LogTags
import app.preview.pic.PreviewPicViewModel
import app.preview.pic.StartedLifecycleTask
import app.preview.pic2.PreviewPicViewContent
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.launch

class PreviewPicActivity : DirectoryOperationActivity() {

    override val viewModel: PreviewPicViewModel by viewModels<PreviewPicViewModel>()

    @Composable
    override fun ProvideContent() {
        PreviewPicViewContent(viewModel)
    }

    /**
     * No list element is read here, so initIndex passes into currentPage with no bounds check.
     */
    private fun initWithIntent(item: PreviewListIntentItem) {
        // The overlay starts hidden, and the whole list is handed over; the pager opens at
        // initIndex, the picture that was tapped.
        viewModel.model.value = viewModel.model.value.copy(
            currentPage = item.initIndex,
            isControlVisible = false,
            showList = item.previewList,
        )
        LogTags.tagOf(viewModel)
        JsonLogger.logVerbose("Preview initWithIntent --> status:PIC , Data:$item")
        // Passes false, the value just set, so the controls start hidden.
        viewModel.updateControlsVisibility(viewModel.model.value.isControlVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpEdgeToEdge()
        val item = SharedDataCache.cache["extra_preview_intent_item"]
        if (item is PreviewListIntentItem) {
            initWithIntent(item)
        }
        bindServiceIfNeeded()
        lifecycleScope.launch {
            StartedLifecycleTask(this@PreviewPicActivity).run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, configuration changes included.
        SharedDataCache.removeData("extra_preview_intent_item")
    }
}
