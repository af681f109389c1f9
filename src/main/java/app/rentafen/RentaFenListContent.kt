/*
 * Draws the screen for choosing a target directory from an outside-owned UI model. It shows a
 * directory-stack trail, a header, and the contents as a list or a two-column grid with
 * pull-to-refresh. Below that sits a submit button whose label depends on the share flags and the
 * item count. The directory-operation, loading and error overlays are drawn on top. Every callback
 * goes to the view model, and the refreshing flag is only read here.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.rentafen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

import app.directory.ui.DirectoryStackListView
import app.directory3.DirectoryOperationScreen
import app.ui.base.CustomSubmitButton
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Keeps no state of its own, and each recomposition reads all values again from the constructor
 * arguments.
 */
class RentaFenListContent(
    private val viewModel: RentaFenViewModel,
    private val pullRefreshState: PullRefreshState,
    private val uiState: State<RentaFenListModel>,
    private val isRefreshing: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Reading uiState.value inside the composable ties this composition to the model, so any
        // model change triggers a redraw.
        val directoryStack = uiState.value.directoryStack
        // Box layers its children in order, so the operation screen, loading overlay and error
        // overlay declared after the column are drawn above it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clicking an entry in the directory stack goes straight to the view model's
                // root-directory handler.
                DirectoryStackListView(
                    list = directoryStack,
                    onItemClick = viewModel::onRootDirectoryClicked
                )

                directoryListHeader(viewModel, uiState.value.mainDirectoryListType)

                Spacer(modifier = Modifier.height(5.dp))

                // weight(1F) gives this box only the height left after the fixed-size rows, which
                // keeps the submit button on screen. pullRefresh ties the drag gesture to the list
                // or grid inside.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1F)
                        .pullRefresh(pullRefreshState),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Only LIST picks the single column, and every other list type falls through
                    // to the grid.
                    if (uiState.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                        // The 200 dp bottom padding lets the last entries scroll well clear of the
                        // box's lower edge.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(
                                top = 0.dp,
                                bottom = 200.dp,
                                start = 0.dp,
                                end = 0.dp,
                            ),
                            content = { directoryListItems(uiState, viewModel) }
                        )
                    } else {
                        // The grid uses two fixed columns with 11 dp side padding, which the list
                        // layout does not have.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(
                                top = 0.dp,
                                bottom = 200.dp,
                                start = 11.dp,
                                end = 11.dp,
                            ),
                            content = { directoryGridItems(uiState, viewModel) }
                        )
                    }

                    // The indicator is declared after the content in the same box, so it sits
                    // above it at top center. It spins only while isRefreshing is true, and that
                    // flag is set outside this class.
                    PullRefreshIndicator(
                        refreshing = isRefreshing.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }

                // The label shows the intent count. For example, with isFromShare true,
                // isSaveAndExtract false and three intents, it becomes save_button formatted with
                // 3.
                val totalItems = uiState.value.intentList.size

                // isSaveAndExtract is checked only in share mode, and otherwise the move label is
                // used.
                val buttonText = if (uiState.value.isFromShare) {
                    if (uiState.value.isSaveAndExtract) {
                        stringResource(R.string.save_and_extract_button, totalItems)
                    } else {
                        stringResource(R.string.save_button, totalItems)
                    }
                } else {
                    stringResource(R.string.move_button, totalItems)
                }

                // The button is always enabled, even when intentList is empty.
                CustomSubmitButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp),
                    enabled = true, text = buttonText,
                    onClick = viewModel::onSubmitButtonClicked
                )

                Spacer(modifier = Modifier.height(18.dp))
            }

            DirectoryOperationScreen(
                viewModel = viewModel,
            )

            FullScreenLoading.showLoading(
                uiState.value.isLoading
            )

            // The error overlay is declared last, so it covers the loading overlay if both are
            // showing. Its retry action calls the view model's error-close handler.
            FullScreenError.showErrorState(
                errorType = uiState.value.errorType,
                onRetry = viewModel::onErrorCloseClicked
            )
        }
    }
}
