/*
 * Hosts the search screen. onCreate first seeds SearchViewModel with an optional search key from a
 * CloudSearchIntentItem. It then builds the file-type filter list from SearchFileType and stores
 * it in the view model's state. Next it requests the initial data load and starts
 * ActivityLifecycleCollector in lifecycleScope. The composed SearchScreen shares the same view
 * model, and each resume logs an analytics event.
 */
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
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import search2.SearchScreen
import search2.SearchViewModel
import search2.ActivityLifecycleCollector
import search2.UpdateSearchText

class SearchActivity : DirectoryOperationActivity() {

    override val viewModel: SearchViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        SearchScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra overload. Older
        // versions cast an untyped Parcelable with as?, so a missing or mistyped extra gives null.
        val intentItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "extra_cloud_search_item", CloudSearchIntentItem::class.java
            )
            else intent.getParcelableExtra<Parcelable>("extra_cloud_search_item") as? CloudSearchIntentItem
        // Without the extra, no UpdateSearchText is sent and the search text keeps its initial
        // value.
        intentItem?.let { item ->
            viewModel.handleIntent(UpdateSearchText(item.searchKey))
        }
        // Builds one entry per SearchFileType constant, in declaration order. Each label is
        // resolved from its resource id, and every entry starts unselected.
        val searchTypeList = SearchFileType.entries.map { item ->
            SearchTypeData(
                typeId = item.id,
                type = getString(item.resId),
                icon = item.iconId,
                isSelected = false
            )
        }
        // Replaces only searchTypeList and keeps every other field of the current state through
        // copy.
        viewModel.uiState.value = viewModel.uiState.value.copy(searchTypeList = searchTypeList)
        // Called after the type list has been supplied to the view model: loads the search history.
        viewModel.requestLoadData()
        // Launched in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            ActivityLifecycleCollector(this@SearchActivity).collect()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just when the page is first opened.
        AnalyticsTracker.logEvent("open_search_page", mapOf("content" to ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
        // Deliberately ignores results and does not forward them to super.
    }
}
