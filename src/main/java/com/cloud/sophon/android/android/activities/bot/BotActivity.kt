/*
 * Hosts the bot chat screen, drawing BotScreen from a BotViewModel. onCreate sets up a
 * transparent, edge-to-edge status bar and keyboard handling. It then sends any incoming
 * EXTRA_LINK through DelayedBotMessageSender and starts StartedLifecycleCollector. Last, it seeds
 * the view model from the "bot_show" preferences. Those preferences are shared state: onCreate
 * reads is_first_show_guide and turns it off after the first read, while observeViewModel writes
 * is_tg_binding. onResume resets the conversation state once whenever the view model has set
 * vipRestricted.
 */
package com.cloud.sophon.android.android.activities.bot

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.bot.BotEvent
import app.bot.BotEventHandler
import app.bot.BotScreen
import app.bot.BotViewModel
import app.bot.DelayedBotMessageSender
import app.bot.StartedLifecycleCollector
import app.edgetoedge.EdgeToEdgeHelper
import app.lifecycle2.ServiceUtils
import app.subscription.CallbackDispatcher
import app.window.isDarkStatusBar
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BotActivity : DirectoryOperationActivity() {

    override val viewModel: BotViewModel by viewModels()

    /**
     * Public so other code can launch activities through it; results go to a CallbackDispatcher
     * built from this activity and 0.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 0))

    @Composable
    override fun ProvideContent() {
        BotScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        // The status bar color only takes effect when translucent status is cleared and the window
        // draws system bar backgrounds, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // Light-status-bar appearance gives dark icons, which stay readable over the transparent
        // bar.
        WindowInsetsControllerCompat(window, window.decorView).also { controller ->
            controller.isAppearanceLightStatusBars = true
        }

        // ADJUST_RESIZE shrinks the window when the keyboard opens so the input stays visible;
        // STATE_HIDDEN keeps the keyboard closed on entry.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        window.isDarkStatusBar(false)

        // 处理Intent
        val link = intent.getStringExtra("EXTRA_LINK")
        // A missing or empty link sends nothing.
        if (!link.isNullOrEmpty()) {
            lifecycleScope.launch {
                DelayedBotMessageSender(this@BotActivity, link).send()
            }
        }

        lifecycleScope.launch { StartedLifecycleCollector(this@BotActivity) }

        // 检查是否已经显示过引导和绑定页面
        val prefs = getSharedPreferences("bot_show", MODE_PRIVATE)
        // With no saved file these default to true and false, so a first launch shows the guide
        // and no binding.
        val isFirstShowGuide = prefs.getBoolean("is_first_show_guide", true)
        val isTelegramBinding = prefs.getBoolean("is_tg_binding", false)

        // The flag is read and passed on before it is cleared below, so this launch still sees
        // true.
        viewModel.setInitialScreenState(isFirstShowGuide, isTelegramBinding)

        // 记录已经显示过引导
        if (isFirstShowGuide) {
            // Later launches read false.
            prefs.edit { putBoolean("is_first_show_guide", false) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen; clearing the flag at the end makes the
        // reset happen once per restriction.
        if (viewModel.vipRestricted) {
            // 检查是否需要返回到绑定页面
            viewModel.uiState.value = viewModel.uiState.value.copy(showTgBindingScreen = true)
            // Notified ids and the saved conversation id are cleared before loadInitialData, so
            // the reload does not reuse them.
            viewModel.notifiedMessageIds.clear()
            viewModel.savedConversationId = ""
            ServiceUtils.logTagFor(viewModel)
            viewModel.loadInitialData()
            viewModel.vipRestricted = false
        }
    }

    /** Carries out the view model's navigation (BotEventHandler) while the screen is started. */
    suspend fun collectStateFlow(viewModel: BotViewModel) {
        val handler = BotEventHandler(this)
        // Events that are not BotEvent are dropped.
        viewModel.events.collect { if (it is BotEvent) handler.handle(it) }
    }

    /** Keeps the Telegram binding entry across launches: onCreate reads it back as is_tg_binding. */
    suspend fun observeViewModel(viewModel: BotViewModel) {
        // distinctUntilChanged writes only on a change: emissions true, true, false give two
        // writes.
        viewModel.uiState.map { it.showTgBindingScreen }.distinctUntilChanged().collect { shown ->
            getSharedPreferences("bot_show", MODE_PRIVATE).edit { putBoolean("is_tg_binding", shown) }
        }
    }

    /** A message from the view model, shown as a toast. */
    fun showNotificationFromService(message: String) {
        showToast(message)
    }
}
