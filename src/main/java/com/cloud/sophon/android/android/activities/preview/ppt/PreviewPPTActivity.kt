/*
 * Hosts the PPT preview screen. It reads a PreviewListIntentItem from the launching intent and
 * hands it to PreviewPPTViewModel. It then renders PreviewPPTScreen inside a ScreenLayout with an
 * empty title, and the screen uses that same view model instance.
 */
package com.cloud.sophon.android.android.activities.preview.ppt

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.preview.ppt.PreviewPPTScreen
import app.preview.ppt.PreviewPPTViewModel

class PreviewPPTActivity : BaseActivity() {

    /**
     * Obtained through viewModels, so the same instance survives configuration changes and is
     * shared by onCreate and the composed screen.
     */
    val viewModel by viewModels<PreviewPPTViewModel>()

    @Composable
    override fun ProvideContent() {
        ScreenLayout("") {
            PreviewPPTScreen(
                viewModel = viewModel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra overload. Older
        // versions read an untyped Parcelable and cast it with as?, so a missing extra or one of
        // another type yields null.
        val intentItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "extra_cache_ppt_intent_item", PreviewListIntentItem::class.java
            )
            else intent.getParcelableExtra<Parcelable>("extra_cache_ppt_intent_item") as? PreviewListIntentItem
        // When there is no item, the view model is never initialized from the intent.
        intentItem?.let { item ->
            viewModel.initWithIntent(item)
        }
        lifecycleScope.launch {
            viewModel.publicUiState.collectLatest {
            }
        }
    }
}
