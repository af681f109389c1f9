/*
 * Renders a directory browser screen from a view-model state snapshot, sending every user action
 * back as an intent through viewModel.handleIntent. Each read of uiState.value happens during
 * composition, so a new state value redraws the screen. The column stacks a breadcrumb row, a
 * list-type header and a pull-to-refresh area. That area shows either a single-column list or a
 * two-column grid, with the error state and add buttons layered on top.
 */
package app.action2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.ExperimentalMaterialApi
import app.directory3.ShowOperationAddDialogFromView
import app.ui.base.CustomSubmitButton
import app.ui.helpers.ModifierHelpers
import app.ui.base.FullScreenError
import app.directory.ui.DirectoryStackListView

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Callers build one instance with the view model, its observed state and a pull-refresh state,
 * then call it like a composable function.
 */
@OptIn(ExperimentalMaterialApi::class)
class DirectoryListContent(
    val viewModel: DirectoryListViewModel,
    val uiState: State<BrineVanListModel>,
    val pullRefreshState: PullRefreshState
) {
    /**
     * Composes the whole screen; it keeps no state of its own beyond the three constructor values.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clicking a breadcrumb entry sends OnDirectoryStackClick carrying the clicked
                // item.
                DirectoryStackListView(
                    list = uiState.value.directoryStack,
                    onItemClick = { viewModel.handleIntent(OnDirectoryStackClick(it)) }
                )

                listTypeHeader(
                    viewModel = viewModel,
                    type = uiState.value.mainDirectoryListType
                )

                ModifierHelpers.spacer(5)

                // Children of this Box are drawn in order, so the error state and buttons declared
                // later sit above the list. Their align modifiers resolve against this Box's
                // bounds.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Only this inner Box receives pullRefresh, so the pull gesture is read from
                    // the scrolling list or grid and not from the buttons.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(state = pullRefreshState),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Only LIST picks the single-column list; every other
                        // MainDirectoryListType value falls through to the grid.
                        if (uiState.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                            // The 200.dp bottom padding lets the last rows scroll clear of the add
                            // button that overlaps the bottom edge.
                            val contentPadding = PaddingValues(bottom = 200.dp)
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = contentPadding,
                                content = ListContentBuilder(viewModel, uiState),
                            )
                        } else {
                            // GridCells.Fixed(2) keeps exactly two columns at any width, with
                            // 11.dp side padding and the same 200.dp bottom clearance as the list.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(
                                    start = 11.dp,
                                    end = 11.dp,
                                    bottom = 200.dp
                                ),
                                content = GridContentBuilder(viewModel, uiState),
                            )
                        }

                        // Declared after the list so it draws over it, centred at the top, and
                        // spins while isLoading is true.
                        PullRefreshIndicator(
                            uiState.value.isLoading,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }

                    // Retry sends the same refresh intent as a pull gesture.
                    FullScreenError.showErrorState(
                        errorType = uiState.value.errorType,
                        onRetry = {
                            viewModel.handleIntent(RefreshDirectoryList.INSTANCE)
                        }
                    )

                    // No add button shows while isLoading is true. After loading, an empty
                    // directoryItems gets the full-width button, otherwise the floating one.
                    if (!uiState.value.isLoading) {
                        if (uiState.value.directoryItems.isEmpty()) {
                            CustomSubmitButton(
                                enabled = true,
                                text = stringResource(R.string.add_files),
                                onClick = { viewModel.handleIntent(ShowOperationAddDialogFromView(false)) },
                                fontSize = 18.sp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .padding(18.dp)
                            )
                        } else {
                            // Opens the same add dialog as the empty-state button, anchored at the
                            // bottom-end corner.
                            floatAddButton(
                                modifier = Modifier.align(Alignment.BottomEnd),
                            ) {
                                viewModel.handleIntent(ShowOperationAddDialogFromView(false))
                            }
                        }
                    }
                }

            }

        }
    }
}
