/*
 * Shows the tab list and turns the view model's navigation events into activity launches.
 * initBrowser reads an optional ACopyIntentItem from the intent and hands it to
 * initializeFromExternal. Then, while the activity is started, it collects the view model state
 * and its navigation events side by side. Each event opens either the web or the search activity
 * and then finishes this one.
 */
package com.cloud.sophon.android.android.activities.browser.tab

import android.os.Build
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import app.browser.BrowserWebLauncher
import app.browsertab.BrowserTabScreen
import app.browsertab.NavigateToBrowserSearchActivity
import app.browsertab.NavigateToBrowserWebActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import app.browsertab.BrowserTabViewModel
import com.cloud.sophon.android.android.activities.browser.base.BaseBrowserActivity
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import app.rentafen.IntentItemReader
import kotlinx.coroutines.launch

class BrowserTabActivity : BaseBrowserActivity() {

    private val browserTabViewModel: BrowserTabViewModel by viewModels()


    @Composable
    override fun ProvideContent() {
        BrowserTabScreen(browserTabViewModel)
    }

    override fun initBrowser() {
        enableEdgeToEdge()

        // Same API-level split as the search screen, but it reads the "extra_login_intent_item"
        // key; a missing or mismatched extra gives null and skips initialization.
        val intentItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getACopyIntentItem(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_login_intent_item") as? ACopyIntentItem
        }

        intentItem?.let { item ->
            browserTabViewModel.initializeFromExternal(item)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state collector runs in a child coroutine because collecting
                // navigationEvents below suspends for as long as the activity stays started. Both
                // are cancelled when it stops.
                launch { collectStateFlow(browserTabViewModel) }
                // The chosen tab or a new search opens in place of the tab list.
                browserTabViewModel.navigationEvents.collect { event ->
                    when (event) {
                        is NavigateToBrowserWebActivity ->
                            BrowserWebLauncher.startBrowserWebActivity(this@BrowserTabActivity, event.item)
                        is NavigateToBrowserSearchActivity -> startActivity(
                            Intent(this@BrowserTabActivity, BrowserSearchActivity::class.java)
                                .putExtra("extra_browser_search_intent_item", event.item)
                        )
                    }
                    finish()
                }
            }
        }
    }

}
