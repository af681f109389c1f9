package com.cloud.sophon.android.android.activities.splash.olduser

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.files.SharedDataCache
import app.splash.olduser.CollectEventsCoroutine
import app.splash.olduser.SplashOldUserScreen
import app.splash.olduser.StartedLifecycleLauncher
import app.splash.olduser.SubscriptionViewModel
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import kotlinx.coroutines.launch

/**
 * The returning user's paywall, opened before the main screen after a login (LoginSelectActivity, LoginActivity and
 * MainActivity put the share item in SharedDataCache under this class's name). Closing it or subscribing moves on to
 * the main screen.
 */
class SplashOldUserActivity : DirectoryOperationActivity() {
    override val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val item = SharedDataCache.cache[SplashOldUserActivity::class.java.toString()] as? MainIntentItem
        if (item != null) {
            viewModel.pageState.value = viewModel.pageState.value.copy(shareId = item.shareId, sharePwd = item.sharePwd)
        }
        onBackPressedDispatcher.addCallback(this) { viewModel.loadPurchaseUrl() }
        lifecycleScope.launch { StartedLifecycleLauncher(this@SplashOldUserActivity)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedDataCache.removeData(SplashOldUserActivity::class.java.toString())
    }

    @Composable
    override fun ProvideContent() {
        SplashOldUserScreen(viewModel)
    }

    /** Follows the paywall's state for as long as the activity is started. */
    suspend fun observeViewModel(viewModel: SubscriptionViewModel) {
        CollectEventsCoroutine(viewModel).run()
    }

    /**
     * Opens the main screen with the share item; after a purchase it shows the success dialog there. Opened by the
     * main screen over itself (the logins' starts alone carry navigationType), it closes back to that screen.
     */
    fun navigateToMain(comesFromWelcomeOffer: MainIntentItem, isSubscribed: Boolean) {
        if (!intent.hasExtra("navigationType")) return finish()
        SharedDataCache.putData(comesFromWelcomeOffer, "extra_main_intent_item_type")
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isShowSuccessDialog", isSubscribed)
        startActivity(intent)
        finish()
    }
}
