package com.cloud.sophon.android.android.activities.search

import android.app.ComponentCaller
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.enums.SearchFileType
import com.cloud.sophon.android.android.models.intent.CloudSearchIntentItem
import com.cloud.sophon.android.android.models.views.SearchTypeData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import search2.SearchScreen
import search2.SearchViewModel
import tracking.EventSource

class SearchActivity : DirectoryOperationActivity() {

    val viewModel by viewModels<SearchViewModel>()

    @Composable
    override fun ProvideContent() {
        SearchScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // From API 33 the typed lookup is used. Below that, the safe cast turns a missing or
        // wrong-typed extra into null, and initialisation is then skipped.
        val intentItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "extra_cloud_search_item", CloudSearchIntentItem::class.java
            )
            else intent.getParcelableExtra<Parcelable>("extra_cloud_search_item") as? CloudSearchIntentItem
        intentItem?.let { item ->
            viewModel.initWithIntent(item)
        }
        viewModel.fullFileDataList()
        setupDirectoryOperation()
        // One entry per SearchFileType in declaration order, with text resolved from its resource
        // in the current locale and nothing selected at start.
        val searchTypeList = SearchFileType.entries.map { item ->
            SearchTypeData(
                id = item.id,
                text = getString(item.resId),
                iconId = item.iconId,
                isSelect = false
            )
        }
        viewModel.fullTypeDataList(searchTypeList)
        // Called after both the file list and the type list have been supplied to the view model.
        viewModel.requestLoadData()
        lifecycleScope.launch {
            viewModel.state.collectLatest {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from screens opened from here, so the page
        // event is counted each time.
        viewModel.onScreenResumed()
        AnalyticsTracker.trackEvent(
            "content",
            "",
            EventSource.DEFAULT,
            "open_search_page")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
        // Deliberately ignores results and does not forward them to super.
    }
}
