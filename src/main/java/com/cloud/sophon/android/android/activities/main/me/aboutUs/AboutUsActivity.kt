/*
 * Shows the about-us screen inside ScreenLayout, backed by an AboutUsViewModel. onCreate reads an
 * ACopyIntentItem from the intent, through IntentItemReader on API 33 and up or the deprecated
 * parcelable extra below that. If the item carries a username, it is written into the view model's
 * stateFlow before the screen is drawn. A collector then keeps stateFlow subscribed while the
 * activity is STARTED.
 */
package com.cloud.sophon.android.android.activities.main.me.aboutUs

import app.aboutus.AboutUsScreen
import app.aboutus.AboutUsViewModel
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.baseview.ScreenLayout
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import app.rentafen.IntentItemReader
import kotlinx.coroutines.launch

class AboutUsActivity : BaseActivity() {
    /**
     * viewModelLazy holds the Lazy itself and viewModel delegates to it, so both give the same
     * instance, created on first access.
     */
    val viewModelLazy = viewModels<AboutUsViewModel>()
    val viewModel: AboutUsViewModel by viewModelLazy

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.userinfo_about_us)
        ) {
            AboutUsScreen(viewModel)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val aCopyIntentItem: ACopyIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getACopyIntentItem(intent)
        } else {
            // as? turns a missing extra, or one of another type, into null instead of throwing.
            intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? ACopyIntentItem
        }
        // A missing item and a null username both leave the state untouched.
        aCopyIntentItem?.username?.let {
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(username = it)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collected values are discarded. The block is cancelled when the activity
                // stops and started again on the next start.
                viewModel.stateFlow.collect { }
            }
        }
    }
}
