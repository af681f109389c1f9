/*
 * Shows the notice edit screen and seeds its view model from the channel item passed in the
 * launching intent. On creation it turns on edge-to-edge, logs an analytics event, reads the
 * intent and starts a collector in the lifecycle scope. A later intent goes through the same read,
 * so the screen follows the newest item.
 */
package com.cloud.sophon.android.android.activities.channel.detail.setting.description

import app.description.LifecycleCollectLambda
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.description.DescriptionScreen
import app.description.NoticeEditViewModel
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import d.enableEdgeToEdge
import kotlinx.coroutines.launch

class DescriptionActivity : BaseActivity() {

    val viewModel: NoticeEditViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        DescriptionScreen(viewModel)
    }

    private fun updateFromIntent() {
        // A missing intent, a missing extra, an extra of another Parcelable type or any exception
        // while reading gives null, and that null is still passed to the view model.
        val chatItem = try {
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 and later use the typed lookup; older versions use the
                    // deprecated untyped lookup below.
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
        // This is logged only in onCreate, so it fires again when the activity is recreated but
        // not for an intent delivered through onNewIntent.
        AnalyticsTracker.logEvent("group_notice_edit_click", mapOf("content" to ""))
        updateFromIntent()
        lifecycleScope.launch {
            LifecycleCollectLambda(this@DescriptionActivity).invoke(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This must run before updateFromIntent, which reads intent and would otherwise still get
        // the first one.
        setIntent(intent)
        updateFromIntent()
    }
}
