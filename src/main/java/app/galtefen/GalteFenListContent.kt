/*
 * Lays out the directory list screen: a stack row on top, then a pull-to-refresh area, then a
 * divider and a share button, with the operation screen and the loading and error overlays drawn
 * over the column. The model's list type decides whether items show as a single-column list or a
 * two-column grid. Both take their items from DirectoryListContent, with the view model as the
 * item action handler. User actions go back to the view model through handleIntent or through
 * PlaybackActionDispatcher with codes 1 and 2. The overload that takes plain values wraps them in
 * State objects and delegates to the State-based one.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.galtefen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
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
import app.layout.ModifierHelpers
import app.ui.base.CustomSubmitButton
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.directory.ui.DirectoryStackListView
import app.directory3.DirectoryOperationScreen
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.sp

/**
 * Every field is read through uiState.value inside the body, so a new model value recomposes the
 * parts that read it.
 */
@Composable
fun GalteFenListContent(
    viewModel: DirectoryListViewModel,
    pullRefreshState: PullRefreshState,
    uiState: State<GalteFenListModel>,
    refreshing: MutableState<Boolean>
) {
    // Box draws its children in order, so the operation screen and overlays called after the
    // Column are placed over it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A click on a stack entry is wrapped in OnDirectoryStackClick and passed to
            // viewModel.handleIntent.
            DirectoryStackListView(
                uiState.value.directoryStack,
                { viewModel.handleIntent(OnDirectoryStackClick(it)) },
                false
            )

            ModifierHelpers.addSpacer(5, Modifier)

            // weight(1f) gives this box whatever height the stack row, divider and button leave,
            // which keeps the button at the bottom. pullRefresh puts the pull gesture on the whole
            // list area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopStart
            ) {
                // Only LIST selects the column; every other list type falls through to the grid.
                if (uiState.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                    // contentType 0 here versus 1 for the grid tells DirectoryListContent which
                    // layout it fills. The 200dp bottom padding adds scrollable space after the
                    // last item.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 200.dp),
                        content = DirectoryListContent(
                            contentType = 0,
                            directoryState = uiState,
                            itemActions = viewModel,
                        )
                    )
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = 11.dp,
                            top = 0.dp,
                            end = 11.dp,
                            bottom = 200.dp
                        ),
                        content = DirectoryListContent(
                            contentType = 1,
                            directoryState = uiState,
                            itemActions = viewModel,
                        )
                    )
                }

                // Placed after the list in the same Box, so it draws over the items; whether it
                // spins follows refreshing.value.
                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }

            Divider(
                modifier = Modifier.fillMaxWidth()
            )

            // Enabled only while isShareBtnEnable is true; a click goes to
            // PlaybackActionDispatcher with code 1.
            CustomSubmitButton(
                uiState.value.isShareBtnEnable,
                stringResource(id = R.string.directory_share_list_btn),
                PlaybackActionDispatcher(viewModel, 1),
                14.sp,
                ModifierHelpers.paddedModifier(18, Modifier.fillMaxWidth(), 13.dp)
            )
        }

        DirectoryOperationScreen(viewModel)

        FullScreenLoading.showLoading(uiState.value.isLoading)

        // The error overlay's action uses code 2, which keeps it apart from the share button's
        // code 1.
        FullScreenError.showErrorState(
            uiState.value.errorType,
            PlaybackActionDispatcher(viewModel, 2)
        )
    }
}

/** The content under the values that GalteFenListScreen collects: the model and the refreshing flag. */
@Composable
fun GalteFenListContent(
    viewModel: DirectoryListViewModel,
    pullRefreshState: PullRefreshState,
    uiState: GalteFenListModel,
    refreshing: Boolean
) {
    // remember keeps one MutableState across recompositions, and the assignment below updates it
    // each time. For example, if refreshing goes from true to false, the same state object's value
    // becomes false.
    val refreshingState = remember { mutableStateOf(refreshing) }
    refreshingState.value = refreshing
    // rememberUpdatedState does the same for the model: a stable State whose value is always the
    // latest uiState.
    GalteFenListContent(viewModel, pullRefreshState, rememberUpdatedState(uiState), refreshingState)
}
