/*
 * Renders one page of the browser's tab pager. For a page index inside the current tab list, it
 * shows that tab's web view page with its menu and navigation actions. For any other index, it
 * shows an empty full-size box. The instance is itself the pager's page lambda, so the pager calls
 * invoke once per page. Each call reads the shared tab model state, so the page recomposes when
 * that model changes.
 */
package app.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pager.ui.PagerPageCallback

/**
 * Page content for the vertical pager of browser tabs.
 */
internal class BrowserPageContent(
    val viewModel: BrowserWebViewModel,
    val pagerState: PagerState,
    val tabsState: State<BrowserWebModel>
) : @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, pageIndex: Int) {
        // Wrapped in derivedStateOf so this page recomposes only when the computed current-page
        // flag changes, not on every change to the pager state it reads from.
        val isCurrent by remember {
            derivedStateOf(PagerPageCallback(pagerState, pageIndex, 7))
        }

        val webTabs = tabsState.value.webTabList
        // Guards the list lookup: with three tabs, pages 0 to 2 show tabs and any other index
        // falls through to the empty box.
        if (pageIndex >= 0 && pageIndex < webTabs.size) {
            // Show the web tab that belongs to this page.
            val tab = tabsState.value

            // The tab and the bottom menu items both come from the same tab model value.
            BrowserWebViewPage(
                modifier = Modifier.fillMaxSize(),
                isCurrentPage = isCurrent,
                pageItem = webTabs[pageIndex],
                bottomMenuItems = tab.bottomMenuItems,
                openMenuAction = remember(viewModel) {
                    // Each action is remembered with the view model as its key, so recompositions
                    // reuse the same object and it is rebuilt only when the view model changes.
                    ActionLambda(viewModel, 13)
                },
                closeMenuAction = remember(viewModel) {
                    ActionLambda(viewModel, 14)
                },
                backAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 12)
                },
                forwardAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 13)
                },
                refreshAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 14)
                },
                openFavoritesAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 15)
                },
                addFavoritesAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 8)
                },
                filesAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 9)
                },
                historyAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 10)
                },
                settingsAction = remember(viewModel) {
                    ActionLambda(viewModel, 12)
                },
                shareAction = remember(viewModel) {
                    ViewEventMapper(viewModel, 11)
                },
            )
        } else {
            // Empty placeholder for an index outside the tab list.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { }
        }
    }
}
