/*
 * Hosts the recommend screen in Compose on top of a HomeViewModel that is scoped to this activity.
 * Each creation and each new intent runs processIntent, which asks the view model to load its
 * data. While the activity is started, a coroutine collects the view model's event flow.
 */
package com.cloud.sophon.android.android.activities.channel.recommend

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.channel.events.HomeViewModel
import app.channel.events.RecommendScreen
import app.channel.members.CompatHelper
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.launch

class RecommendActivity : DirectoryOperationActivity() {

    /**
     * Overrides the view model declared by DirectoryOperationActivity; viewModels() keeps this
     * instance across configuration changes.
     */
    override val viewModel: HomeViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        RecommendScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent()

        lifecycleScope.launch {
            // The block starts on each start and is cancelled on each stop, so the event flow is
            // collected only while the page is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectData() }
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // processIntent reads the activity's intent property, so the new intent must be set first
        // or the old one would be read.
        setIntent(intent)
        processIntent()
    }

    fun processIntent() {
        if (intent != null) {
            // On API 33 and above the item is read through CompatHelper; below that, the untyped
            // extra is cast with as?, giving null for a missing or mismatched item.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val item = CompatHelper.getChannelListViewItem(intent) as ChannelListViewItem?
            } else {
                val item = intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? ChannelListViewItem
            }
        }

        // Runs even when intent is null, so every creation and every new intent reloads the data.
        viewModel.loadData()
    }

    private suspend fun collectData() {
        // The recommend page's view model sends no one-off events; nothing is left to carry out.
        viewModel.eventFlow.collect { }
    }
}
