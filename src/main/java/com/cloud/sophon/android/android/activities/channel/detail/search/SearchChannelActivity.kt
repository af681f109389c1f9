/*
 * Shows the channel search page and keeps its SearchViewModel in step with the chosen channel.
 * onCreate reads the channel from the intent, or else builds one from the stored "channelId". It
 * passes that channel and the search file types to the view model, then starts a load. While the
 * page is started, the view model's NavigationEvents go through handleEvent to
 * SearchEventCollector. Each resume logs the page open and reloads once if the view model's
 * autoRefresh flag is set.
 */
package com.cloud.sophon.android.android.activities.channel.detail.search

import android.app.ComponentCaller
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.enums.SearchFileType
import com.cloud.sophon.android.android.models.views.SearchTypeData
import display.EdgeToEdgeHelper
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import app.search2.SearchScreen
import app.search2.SearchViewModel
import app.search2.NavigationEvent
import app.search2.SearchEventCollector
import app.search2.LifecycleStartedJob
import app.nav.base.CommonUtils

class SearchChannelActivity : DirectoryOperationActivity() {

    override val viewModel by viewModels<SearchViewModel>()

    @Composable
    override fun ProvideContent() {
        SearchScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        // 从 Intent 获取 ChannelListViewItem
        val channel = try {
            // On API 33 and later the typed lookup is used. Older versions use the untyped call
            // plus a safe cast, so an extra of another type gives null. Any exception while
            // reading the extra also gives null.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
            }
        } catch (e: Exception) {
            null
        }
        // Used only when the extra is missing or unreadable; the channel then carries just the
        // stored id.
        val channelResult = channel ?: ChannelListViewItem(
            id = CommonUtils.loadObject(this, "channelId") as String
        )
        // 更新 ViewModel 中的 selectedChannel 和 currentChannelId
        viewModel.setChannel(channelResult)
        // Builds one entry per SearchFileType in declaration order, with its label taken from the
        // string resource and the last argument false for every entry.
        val searchFileTypes = SearchFileType.entries.map {
            SearchTypeData(
                typeId = it.id,
                type = getString(it.resId),
                icon = it.iconId,
                false
            )
        }
        viewModel.setSearchFileTypes(searchFileTypes)
        // Called after the channel and the types are set on the view model.
        viewModel.loadIfLoggedIn()
        // The view model's navigation events are carried out (handleEvent) while the page is started.
        lifecycleScope.launch { LifecycleStartedJob(this@SearchChannelActivity).run() }
    }

    override suspend fun handleEvent(event: Any) {
        // Only NavigationEvent goes to SearchEventCollector; every other event goes to the base
        // class.
        if (event is NavigationEvent) SearchEventCollector(this).invoke(event) else super.handleEvent(event)
    }

    /** The search state is shown by SearchScreen itself; this only holds its place until the page stops. */
    suspend fun observeUiState(): Nothing = awaitCancellation()

    override fun onResume() {
        super.onResume()
        if (viewModel.autoRefresh) {
            // The flag is cleared before reloading, so setting it once causes exactly one reload.
            viewModel.autoRefresh = false
            viewModel.loadIfLoggedIn()
        }
        // Logged on every resume, including returns from pages opened on top of this one.
        AnalyticsTracker.logEvent("open_search_page", mapOf("content" to ""))
    }

    // Activity results are deliberately ignored on this screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
    }

}
