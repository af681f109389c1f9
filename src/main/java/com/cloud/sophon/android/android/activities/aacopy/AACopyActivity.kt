package com.cloud.sophon.android.android.activities.aacopy

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch
import melmelor.LifecycleCollector
import melmelor.MelmeLorScreen
import melmelor.RegisterViewModel

/**
 * The sign-up page: the e-mail is sent a verification code (RegisterViewModel), then the
 * verification page opens; "log in" leads to the login page (melmelor.LifecycleCollector).
 */
class AACopyActivity : BaseActivity() {

    val viewModel = viewModels<RegisterViewModel>()

    @Composable
    override fun ProvideContent() {
        MelmeLorScreen(viewModel.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { LifecycleCollector(this@AACopyActivity).collect() }
    }
}
