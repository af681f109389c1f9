/*
 * Builds the lazy-list and lazy-grid content for the directory items in the current state. Each
 * cell sends taps to the view model as OnItemClick and checkbox changes as OnItemSelectedChange,
 * so all state changes go through handleIntent.
 */
package app.action2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ListContentBuilder(
    viewModel: DirectoryListViewModel,
    listState: State<BrineVanListModel>,
): LazyListScope.() -> Unit = {
    items(listState.value.directoryItems) { item ->
        listItem(
            item = item,
            onItemClick = { viewModel.handleIntent(OnItemClick(item)) },
            onItemSelectedChange = {
                viewModel.handleIntent(
                    OnItemSelectedChange(
                        item = item,
                        isSelected = it
                    )
                )
            }
        )
    }
}

/**
 * Uses the count-and-index form of items and reads each item from listState at its index; the list
 * builder passes the item list directly.
 */
@Composable
fun GridContentBuilder(
    viewModel: DirectoryListViewModel,
    listState: State<BrineVanListModel>,
): LazyGridScope.() -> Unit = {
    items(
        count = listState.value.directoryItems.size
    ) { index ->
        val item = listState.value.directoryItems[index]

        gridItem(
            item = item,
            onItemClick = { viewModel.handleIntent(OnItemClick(item)) },
            onItemSelectedChange = {
                viewModel.handleIntent(
                    OnItemSelectedChange(
                        item = item,
                        isSelected = it
                    )
                )
            }
        )
    }
}
