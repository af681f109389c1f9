/*
 * Shows the language screen inside a ScreenLayout titled from title_language_screen. onCreate
 * starts LanguageLifecycleStarter in the activity's lifecycleScope.
 */
package com.cloud.sophon.android.android.activities.language

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.language.LanguageLifecycleStarter
import app.language.LanguageScreen
import app.language.LanguageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity() {

    /**
     * viewModels returns a Lazy. viewModel below reads through this same delegate, so both give
     * one LanguageViewModel, created on first access.
     */
    val viewModelDelegate = viewModels<LanguageViewModel>()
    val viewModel: LanguageViewModel by viewModelDelegate

    /**
     * 提供界面内容
     */
    @Composable
    override fun ProvideContent() {
        ScreenLayout(title = stringResource(R.string.title_language_screen)) {
            LanguageScreen(viewModel = viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        /**
         * 生命周期感知协程
         */
        lifecycleScope.launch {
            // Runs in lifecycleScope, so start is cancelled together with the activity when it is
            // destroyed.
            LanguageLifecycleStarter(this@LanguageActivity).start()
        }
    }
}
