/*
 * Shows an H5 web page in Compose and keeps it fresh. onCreate reads an H5IntentItem from the
 * launching intent and copies its title, url and type into the WebViewModel's publicState, which
 * ProvideContent passes, collected, to MainH5ScreenContent. Two coroutines then start in
 * lifecycleScope: one runs LifecycleRepeater's observe, the other reloads the page on a fixed
 * timer while the activity is at least STARTED.
 */
package com.cloud.sophon.android.android.activities.main.h5

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import browser.getH5Item
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import app.h5.state.LifecycleRepeater
import app.h5.state.WebViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.h5.state.MainH5ScreenContent
import app.theme.LocalAppColors
import androidx.compose.runtime.collectAsState

class MainH5Activity : BaseActivity() {

    val viewModel: WebViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        MainH5ScreenContent(LocalAppColors.current, viewModel, viewModel.publicState.collectAsState())
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val webIntentData: H5IntentItem? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getH5Item()
            } else {
                intent.getParcelableExtra<Parcelable>("extra_web_view_intent_item") as? H5IntentItem
            }

        // With no item, publicState keeps its default title, url and type.
        webIntentData?.let {
            viewModel.publicState.value =
                viewModel.publicState.value.copy(title = it.title, url = it.url, type = it.type)
        }
        // Share, Telegram, Discord and the launcher result that the page's JS asks for.
        lifecycleScope.launch { LifecycleRepeater(this@MainH5Activity).observe() }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block on stop and restarts it on the next start. The
            // timer therefore starts again from zero after each return to the foreground, and no
            // reload happens in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 每隔 3*60 秒执行一次刷新
                while (true){
                    // 3 * 60 * 1000 = 180000 ms, so three minutes pass before each check.
                    delay(3 * 60 * 1000L)
                    // An empty url means there is no page, so reload is skipped. The check runs on
                    // every tick, so a url set later is still refreshed.
                    if (viewModel.publicState.value.url != "")
                        viewModel.reload()
                }
            }
        }
    }
}
