/*
 * Shows the login screen inside the base login activity. On creation it seeds the view model from
 * a SharedDataCache entry keyed by this class's name and starts the RepeatOnStartedLambda job in
 * lifecycleScope. It also registers a result launcher, and on destroy it drops the same cache
 * entry.
 */
package com.cloud.sophon.android.android.activities.loginall.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import d.EdgeToEdgeHelper
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import kotlinx.coroutines.launch
import app.files.SharedDataCache
import app.login.LoginScreen
import app.login.LoginViewModel
import app.login.RepeatOnStartedLambda
import app.baseview.ScreenLayout

class LoginActivity : BaseLoginActivity() {
    val viewModel: LoginViewModel by viewModels()
    lateinit var resultLauncher: ActivityLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // Below API 26 (Android O), hardware acceleration is turned off for this window; newer
        // versions keep the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        // already set the username and share id
        val data = SharedDataCache.cache[LoginActivity::class.java.toString()] as? LoginIntentItem
        if(data != null){
            viewModel.updateLoginIntentItem(data)
        }

        lifecycleScope.launch(block = RepeatOnStartedLambda(this))

        // Registering must happen in onCreate, before the activity is STARTED, or the library
        // throws. The callback is empty, so the results of any launches are ignored.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key matches the read in onCreate. The view model survives a configuration change, so
        // an item it already received is kept even though the cache entry is gone.
        SharedDataCache.removeData(LoginActivity::class.java.toString())
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout("") {
            LoginScreen(viewModel)
        }
    }
}
