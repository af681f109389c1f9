/*
 * Hosts the slide-deck preview screen, built in Compose. onCreate reads a PreviewListIntentItem
 * extra from the launching intent and passes it to the view model together with the activity. It
 * then starts lifecycleStartedCoroutine in lifecycleScope. ProvideContent renders
 * PreviewPPTChannelScreen inside ScreenLayout using that same activity-scoped view model.
 */
package com.cloud.sophon.android.android.activities.channel.detail.preview.ppt

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.launch
import preview.ppt.PreviewPPTChannelScreen
import preview.ppt.PreviewPptViewModel
import preview.ppt.lifecycleStartedCoroutine

class PreviewPPTChannelActivity : BaseActivity() {

    val viewModel: PreviewPptViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout("") {
            PreviewPPTChannelScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 从Intent中获取 PreviewListIntentItem
        val previewListIntentItem: PreviewListIntentItem? =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("extra_cache_ppt_intent_item", PreviewListIntentItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_cache_ppt_intent_item") as? PreviewListIntentItem
            }
        // A missing or mistyped extra skips initWithIntent, so the view model is never given an
        // item.
        if (previewListIntentItem != null) {
            viewModel.initWithIntent(previewListIntentItem, this)
        }

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            lifecycleStartedCoroutine()
        }
    }
}
