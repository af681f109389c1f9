package com.cloud.sophon.android.android.activities.browser.tab

import android.os.Build
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import browsertab.BrowserTabScreen
import app.browsertab.BrowserTabViewModel
import com.cloud.sophon.android.android.activities.browser.base.BaseBrowserActivity
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import app.rentafen.IntentItemReader
import kotlinx.coroutines.launch

class BrowserTabActivity : BaseBrowserActivity() {

    private val viewModel: BrowserTabViewModel by viewModels()


    @Composable
    override fun ProvideContent() {
        BrowserTabScreen(viewModel)
    }

    override fun initBrowser() {
        enableEdgeToEdge()

        // Below API 33 the item is read by key. A missing or mismatched extra gives null.
        val intentItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getACopyIntentItem(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_login_intent_item") as? ACopyIntentItem
        }

        // With no item, the view model is not initialized from outside.
        intentItem?.let { item ->
            viewModel.initializeFromExternal(item)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

}
