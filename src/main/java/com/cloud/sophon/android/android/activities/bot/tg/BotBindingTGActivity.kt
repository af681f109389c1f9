/*
 * Hosts the Telegram binding screen, drawing BotBindingTGScreen from a TelegramBindingViewModel.
 * onCreate registers a back handler, sets the activity result up front, and launches
 * LifecycleStartedLambda. Each onResume starts a BindTelegramCoroutine run in the view model's
 * scope. openTelegramStore tries the store app first and falls back to a web link.
 * collectBindingEvents sends the view model's events to ActionCollector.
 */
package com.cloud.sophon.android.android.activities.bot.tg

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bot.binding.ActionCollector
import app.bot.binding.BackPressedCallback
import app.bot.binding.BindTelegramCoroutine
import app.bot.binding.LifecycleStartedLambda
import app.bot.binding.TelegramBindingViewModel
import app.bot.binding.BotBindingTGScreen
import app.edgetoedge.EdgeToEdgeHelper
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.launch

class BotBindingTGActivity : DirectoryOperationActivity() {

    override val viewModel: TelegramBindingViewModel by viewModels()
    private val backPressedCallback = BackPressedCallback(this, 0)

    @Composable
    override fun ProvideContent() {
        BotBindingTGScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // BotActivity's result callback (CallbackDispatcher) records that the binding page has been opened.
        setResult(RESULT_OK, Intent().putExtra("open_tg_binding_activity", true))
        lifecycleScope.launch(block = LifecycleStartedLambda(this@BotBindingTGActivity))
    }

    override fun onResume() {
        super.onResume()
        // viewModelScope is not tied to the activity lifecycle, so this run continues past onPause
        // and is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            BindTelegramCoroutine(viewModel).run(this)
        }
    }

    // 打开商店
    fun openTelegramStore() {
        // If no app handles the market: scheme, startActivity throws and the https store page is
        // tried instead.
        try {
            val marketUri = "market://details?id=org.telegram.messenger".toUri()
            startActivity(Intent(Intent.ACTION_VIEW, marketUri))
        } catch (e: Exception) {
            try {
                val webUri = "https://play.google.com/store/apps/details?id=org.telegram.messenger".toUri()
                startActivity(Intent(Intent.ACTION_VIEW, webUri))
            } catch (ex: Exception) {
                // If both fail, the error is only logged and the user stays on this screen.
                ServiceUtils.logTagFor(this)
                JsonLogger.logError("Error opening Play Store", ex)
            }
        }
    }


    /**
     * Takes the activity explicitly so callers can run it in any coroutine scope.
     */
    companion object {
        // 收集绑定状态
        suspend fun collectBindingEvents(
            activity: BotBindingTGActivity
        ) {
            // collect suspends until the calling coroutine is cancelled.
            activity.viewModel.events.collect(ActionCollector(activity))
        }
    }
}
