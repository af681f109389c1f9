/*
 * Shows a channel's member list: the channel item read from the launching intent goes to the view
 * model, and the view model is then initialized. The read and the initialization happen on
 * creation and again for each new intent. Creation also starts a members collector in the
 * lifecycle scope.
 */
package com.cloud.sophon.android.android.activities.channel.detail.setting.manbers

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.channel.members.ChannelMembersScreen
import app.channel.members.ChannelMembersViewModel
import app.channel.members.CompatHelper
import app.channel.members.MembersFlowCollector
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import d.enableEdgeToEdge
import kotlinx.coroutines.launch

class ChannelMembersActivity : BaseActivity() {

    val viewModel: ChannelMembersViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ChannelMembersScreen(viewModel)
    }

    private fun updateFromIntent() {
        val chatItem = try {
            if (intent != null) {
                // On API 33 and later the item is read through CompatHelper. Older versions read
                // the "extra_login_intent_item" extra directly, where as? turns any other
                // Parcelable type into null.
                if (Build.VERSION.SDK_INT >= 33) {
                    CompatHelper.getChannelListViewItem(intent) as ChannelListViewItem?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? ChannelListViewItem
                }
            } else null
        } catch (_: Exception) {
            null
        }
        // initialize follows setChannelInfo on every creation and every new intent, even when the
        // item is null.
        viewModel.setChannelInfo(chatItem)
        viewModel.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        updateFromIntent()
        lifecycleScope.launch {
            MembersFlowCollector(this@ChannelMembersActivity).collect()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced before the reread so updateFromIntent sees the new extra.
        setIntent(intent)
        updateFromIntent()
    }
}
