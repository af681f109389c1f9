/*
 * Shows the join page for a channel. The channel item from the intent goes to the view model, and
 * the view model's events are collected so that a GoBack event closes the activity. The item is
 * read on creation and again for every new intent, and the companion gives callers a static way to
 * start the page.
 */
package com.cloud.sophon.android.android.activities.channel.join

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.channel.join.ChannelEvent
import app.channel.join.ChannelJoinScreen
import app.channel.join.ChannelViewModel
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import d.enableEdgeToEdge
import kotlinx.coroutines.launch

class ChannelJoinActivity : BaseActivity() {
    val viewModel: ChannelViewModel by viewModels()

    /**
     * Holds the item from the last intent read, or null when it was missing or unreadable.
     */
    private var channelItem: ChannelListViewItem? = null

    @Composable
    override fun ProvideContent() {
        ChannelJoinScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        loadChannelItem()
        // Because this runs in lifecycleScope, collection stops when the activity is destroyed;
        // events other than GoBack are ignored.
        lifecycleScope.launch {
            bindViewModelToLifecycle()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is stored first because loadChannelItem reads intent, not the parameter.
        setIntent(intent)
        loadChannelItem()
    }

    private fun loadChannelItem() {
        channelItem = if (intent != null) {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } catch (_: Exception) {
                null
            }
        } else null
        // This is called even when the item is null, so the view model always gets the result of
        // the latest read.
        viewModel.initChannelItem(channelItem)
    }

    suspend fun bindViewModelToLifecycle() {
        // Hands every one-off event of the view model to the activity's event collector
        viewModel.eventFlow.collect { event ->
            // After joining, the join page closes.
            if (event == ChannelEvent.GoBack) finish()
        }
    }

    companion object {
        /**
         * Opens the join page of [channel]; the same start as app.util2.CommonUtils.startJoinChannel.
         */
        @JvmStatic
        fun startJoinChannel(context: Context, channel: ChannelListViewItem?) {
            app.util2.CommonUtils.startJoinChannel(context, channel)
        }
    }
}
