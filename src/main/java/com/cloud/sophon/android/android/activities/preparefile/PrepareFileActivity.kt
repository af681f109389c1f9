/*
 * Shows the prepare-file screen for a preview item that an earlier screen left in SharedDataCache.
 * The item is handed to the view model once, in onCreate. A real finish, as opposed to a
 * configuration change, sends a Cancel event. The cache entry is removed on every destroy.
 */
package com.cloud.sophon.android.android.activities.preparefile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import edgetoedge.EdgeToEdgeHelper
import app.files.SharedDataCache
import kotlinx.coroutines.launch
import app.preparefile.PrepareFileEvent
import app.preparefile.PrepareFileScreen
import app.preparefile.PreviewViewModel
import app.preparefile.repeatOnStarted

class PrepareFileActivity : BaseActivity() {
    val prepareViewModel: PreviewViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout("") {
            PrepareFileScreen(prepareViewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // A missing entry or one of another type leaves the view model unloaded.
        val intentData = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        intentData?.let { prepareViewModel.loadItem(it) }
        lifecycleScope.launch { repeatOnStarted() }
    }

    override fun onDestroy() {
        // On a configuration change the view model survives, so it is not cancelled. Because the
        // cache entry is removed anyway, the recreated activity finds nothing, and the retained
        // view model keeps the item it already loaded.
        if (!isChangingConfigurations) prepareViewModel.handleIntent(PrepareFileEvent.Cancel)
        super.onDestroy()
        SharedDataCache.removeData("extra_preview_intent_item")
    }
}
