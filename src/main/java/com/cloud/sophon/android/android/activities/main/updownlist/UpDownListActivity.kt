/*
 * Activity that shows UpDownListScreen inside a ScreenLayout with an empty title. On creation it
 * reads a LoginIntentItem from the launching intent and copies its username into the view model's
 * state, then runs RepeatOnStartedLambda in lifecycleScope. sendViewModelEvent passes a view model
 * to BaseActivity.collectStateFlow.
 */
package com.cloud.sophon.android.android.activities.main.updownlist

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.baseview.ScreenLayout
import app.rentafen.IntentItemReader
import app.media.player.RepeatOnStartedLambda
import app.media.player.UpDownListViewModel
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import kotlinx.coroutines.launch

class UpDownListActivity : BaseActivity() {
    /**
     * This holds the Lazy itself rather than delegating to it, so each use goes through .value,
     * which creates the view model on first access.
     */
    val viewModel = viewModels<UpDownListViewModel>()

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
        ) {
            app.media.player.UpDownListScreen(viewModel.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 (TIRAMISU) and above the item is read through IntentItemReader. Below that,
        // the deprecated untyped getParcelableExtra is used, and the as? cast turns a missing or
        // differently typed extra into null.
        val loginIntentItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getLoginIntentItem(intent)
        } else {
            (@Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? LoginIntentItem)
        }
        // When the intent carries no item, the state keeps its initial username.
        loginIntentItem?.let {
            // stateFlow is the view model's MutableStateFlow, exposed read-only.
            val state = viewModel.value.stateFlow as kotlinx.coroutines.flow.MutableStateFlow<app.media.player.UpDownListModel>
            // Only username is replaced, and the other fields of the current state are copied
            // unchanged.
            state.value = state.value.copy(
                username = loginIntentItem.username
            )
        }
        lifecycleScope.launch {
            // invoke() runs the lambda inside the coroutine, which is cancelled when the activity
            // is destroyed.
            app.media.player.RepeatOnStartedLambda(this@UpDownListActivity).invoke()
        }
    }

    /** Shows the view model's messages and results, as BaseActivity.collectStateFlow does. */
    suspend fun sendViewModelEvent(viewModel: UpDownListViewModel) = collectStateFlow(viewModel)
}
