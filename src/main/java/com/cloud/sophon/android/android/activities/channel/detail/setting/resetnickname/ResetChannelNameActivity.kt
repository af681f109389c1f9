/*
 * Shows the channel rename screen and seeds its view model from the channel item in the launching
 * intent. onCreate logs an analytics event, reads the intent and starts a collector in the
 * lifecycle scope. onNewIntent stores the new intent and reads it again, so the view model follows
 * the latest item.
 */
package com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.channel.resetnickname.ResetChannelScreen
import app.channel.resetnickname.ResetNicknameViewModel
import app.channel.resetnickname.LifecycleCollector
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import d.enableEdgeToEdge
import kotlinx.coroutines.launch

class ResetChannelNameActivity : BaseActivity() {

    val viewModel: ResetNicknameViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ResetChannelScreen(viewModel)
    }


    private fun updateFromIntent() {
        val chatItem = try {
            // A missing intent, a missing extra, an extra of another type or any exception while
            // reading all yield null, which still reaches the view model.
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } else null
        } catch (_: Exception) {
            null
        }
        viewModel.updateStateFromChannelItem(chatItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This is logged once per onCreate, so a recreation logs it again while onNewIntent does
        // not.
        AnalyticsTracker.logEvent("group_name_change_click", mapOf("content" to ""))
        updateFromIntent()
        // The collector runs in lifecycleScope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            LifecycleCollector(this@ResetChannelNameActivity).run()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        updateFromIntent()
    }
}
