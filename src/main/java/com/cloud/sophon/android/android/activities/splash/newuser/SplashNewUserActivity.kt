package com.cloud.sophon.android.android.activities.splash.newuser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.files.SharedDataCache
import app.newuser.NewUserViewModel
import app.newuser.SecondaryIntentEmitter
import app.newuser.SplashNewUserScreen
import app.newuser.repeatOnStartedCoroutine
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import kotlinx.coroutines.launch

/**
 * The new-user guide and paywall shown after a first login or sign-up (MediaRequestHelper.startNewUserSplash puts
 * the share item in SharedDataCache under this class's name). Back or a finished subscription moves on to the main
 * screen.
 */
class SplashNewUserActivity : DirectoryOperationActivity() {
    override val viewModel: NewUserViewModel by viewModels()

    /** Set once the guide's first event arrives. */
    val loadingStateHolder = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val item = SharedDataCache.cache[SplashNewUserActivity::class.java.toString()] as? MainIntentItem
        if (item != null) {
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(shareId = item.shareId, sharePwd = item.sharePwd)
        }
        // Back leaves the guide for the main screen, carrying the share item on.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.viewModelScope.launch { SecondaryIntentEmitter(viewModel)() }
        }
        lifecycleScope.launch { repeatOnStartedCoroutine(this@SplashNewUserActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedDataCache.removeData(SplashNewUserActivity::class.java.toString())
    }

    @Composable
    override fun ProvideContent() {
        SplashNewUserScreen(viewModel)
    }

    companion object {
        /** Opens the main screen with the share item; after a purchase it shows the success dialog there. */
        fun startMainActivity(activity: Activity, item: MainIntentItem, isShowSuccessDialog: Boolean) {
            SharedDataCache.putData(item, "extra_main_intent_item_type")
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("isShowSuccessDialog", isShowSuccessDialog)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
