package app.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.home.HomeItemClickHandler
import app.home.HomeModelIntent
import app.home.HomeViewModel
import app.home.MainHomeModel
import app.home.RecentFileTitleView
import app.home2.MainHomeSearchBar
import app.theme.AppColors

/**
 * The two header items of the home list (FileListView): kind 1 is the search bar (first = the colours,
 * second = the view model), kind 2 the recent-file card (first = the view model, second = the home state),
 * whose title toggles hidden files and opens the recent list.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun HeaderItemContent(kind: Int, first: Any?, second: Any?): @Composable LazyItemScope.() -> Unit {
    if (kind == 1) {
        return {
            val viewModel = second as HomeViewModel
            MainHomeSearchBar(first as AppColors, remember(viewModel) { { viewModel.onIntent(HomeModelIntent.ActionOpenSearch) } })
        }
    }
    return {
        val viewModel = first as HomeViewModel
        RecentFileTitleView(
            (second as State<MainHomeModel>).value,
            remember(viewModel) { { viewModel.onIntent(HomeModelIntent.ActionToggleEyeState) } },
            remember(viewModel) { { viewModel.onIntent(HomeModelIntent.ActionOpenDownloadsList) } },
            remember(viewModel) { { viewModel.onIntent(HomeModelIntent.ActionRefreshGridList) } },
            remember(viewModel) { HomeItemClickHandler(viewModel, 3) }
        )
    }
}
