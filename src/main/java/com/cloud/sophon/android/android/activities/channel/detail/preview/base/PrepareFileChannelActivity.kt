/*
 * Hosts PrepareFileScreen inside ScreenLayout and feeds it the PreviewListIntentItem that another
 * screen left in SharedDataCache. onCreate hands that item to PreviewViewModel, and onDestroy
 * cancels the view model's work on a final destroy before dropping the cache entry.
 */
package com.cloud.sophon.android.android.activities.channel.detail.preview.base

import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import app.baseview.ScreenLayout
import app.channel.preview2.LifecycleStartedWaiter
import app.files.SharedDataCache
import app.preparefile.PrepareFileEvent
import app.preparefile.PrepareFileScreen
import app.preparefile.PreviewViewModel

import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

import edgetoedge.EdgeToEdgeHelper

import kotlinx.coroutines.launch

class PrepareFileChannelActivity : BaseActivity() {

    val viewModel: PreviewViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout("") {
            PrepareFileScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        // as? yields null when the entry is absent or of another type, and then nothing is loaded.
        val previewItem = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        if (previewItem!=null) {
            viewModel.loadItem(previewItem)
        }
        lifecycleScope.launch {
            LifecycleStartedWaiter(this@PrepareFileChannelActivity).run()
        }
    }

    override fun onDestroy() {
        // Skipped on rotation, because the viewModels() instance outlives the recreated activity.
        if (!isChangingConfigurations) {
            viewModel.handleIntent(PrepareFileEvent.Cancel)
        }
        super.onDestroy()
        // Removed even on a configuration change, so a recreated activity loads nothing and keeps
        // the state the retained view model already holds.
        SharedDataCache.removeData("extra_preview_intent_item")
    }



}
