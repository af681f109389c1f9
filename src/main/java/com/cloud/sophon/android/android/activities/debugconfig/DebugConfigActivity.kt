/*
 * Shows the debug configuration screen inside a titled ScreenLayout. On creation it reads an
 * ACopyIntentItem from the launch intent and, if one is present, seeds the view model with it. It
 * then runs LaunchCollectors each time the activity is started.
 */
package com.cloud.sophon.android.android.activities.debugconfig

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
import app.rentafen.IntentItemReader
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import debugconfig.DebugConfigScreen
import debugconfig.DebugConfigViewModel
import debugconfig.LaunchCollectors
import kotlinx.coroutines.launch

class DebugConfigActivity : BaseActivity() {

    val viewModel: DebugConfigViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.debug_config),
            content = {
                DebugConfigScreen(viewModel)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // On API 33 and above the item comes from IntentItemReader. Below that, the untyped
        // "extra_login_intent_item" extra is kept only if it is an ACopyIntentItem, so a missing
        // extra or one of another type gives null.
        val aCopyIntentItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getACopyIntentItem(intent)
        } else {
            val item = intent.getParcelableExtra<Parcelable>("extra_login_intent_item")
            if (item is ACopyIntentItem) {
                item
            } else {
                null
            }
        }

        // initData is skipped when no item was found.
        if (aCopyIntentItem != null) {
            viewModel.initData(aCopyIntentItem)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Here this is the repeatOnLifecycle coroutine scope, so the collectors are
                // cancelled at each stop and launched again at each start.
                LaunchCollectors(this, this@DebugConfigActivity).run()
            }
        }
    }
}
