/*
 * Composes a screen as a class called like a function: a directory stack, a tip banner, a layout
 * toggle, a pull-to-refresh list or grid, an extract button, loading and error overlays, and an
 * operations layer. The screen only reads uiState.value and sends every user action as an intent
 * to actions.handleIntent, so state changes arrive through recomposition. The caller owns
 * pullRefreshState and showRefreshIndicator. The gesture and the spinner share the refresh state,
 * but only showRefreshIndicator decides whether the spinner shows.
 */
package app.action

import androidx.compose.foundation.background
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType

import app.directory.ui.DirectoryStackListView
import app.directory3.DirectoryOperationScreen
import app.theme.AppColors
import app.ui.base.CustomSubmitButton
import app.ui.base.showErrorState
import app.ui.base.showLoading

/**
 * The opt-in is required because PullRefreshState, pullRefresh and PullRefreshIndicator are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
class DirectoryCompressListContent(
    private val actions: DirectoryCompressListViewModel,
    private val theme: AppColors,
    private val uiState: State<DirectoryCompressListModel>,
    private val pullRefreshState: PullRefreshState,
    private val showRefreshIndicator: MutableState<Boolean>,
) {

    /**
     * Must be called from composable code. Each read of uiState.value inside it subscribes this
     * content to recomposition when the state changes.
     */
    @Composable
    operator fun invoke() {
        // The outer Box lets DirectoryOperationScreen, emitted after the Column, draw over the
        // whole screen.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A tap on an entry sends OnDirectoryStackClick carrying that entry.
                DirectoryStackListView(
                    list = uiState.value.directoryStack,
                    onItemClick = { actions.handleIntent(OnDirectoryStackClick(it)) }
                )
                Spacer(modifier = Modifier.height(1.dp))
                // The banner has a fixed 44dp height. After the text's 10dp top and bottom
                // padding, 24dp is left for the 12sp tip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(theme.tipBackgroundColor)
                ) {
                    Text(
                        text = stringResource(R.string.compressList_tip),
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = theme.tipTextColor,
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.height(1.dp))
                // Receives the current layout type so the toggle can match the list below.
                DirectoryListType(actions, uiState.value.mainDirectoryListType)
                Spacer(modifier = Modifier.height(5.dp))
                // The inner Box is the anchor for the bottom-aligned button and for the overlays
                // that stack over the list area.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The pull gesture is detected on this Box, so it covers whichever of the list
                    // or grid is shown.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        // Only LIST gives a single column; any other type gives two fixed columns.
                        // The third argument to ListContentBuilder is 0 for list and 1 for grid.
                        // The 200dp bottom padding lets the last items scroll clear of the
                        // bottom-aligned button.
                        if (uiState.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                            // 列表模式
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(bottom = 200.dp),
                                content = ListContentBuilder(uiState, actions, 0),
                            )
                        } else {
                            // 网格模式
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(start = 11.dp, end = 11.dp, bottom = 200.dp),
                                content = ListContentBuilder(uiState, actions, 1),
                            )
                        }

                        // The indicator is emitted after the list, so it draws on top of it at the
                        // top centre.
                        PullRefreshIndicator(
                            refreshing = showRefreshIndicator.value,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }

                    // The button is hidden while loading. When shown, it can be pressed once an
                    // archive is open.
                    if (!uiState.value.isLoading) {
                        // The button is enabled only while currentItem is non-null. A click sends
                        // the shared ExtractAllClickAction.instance.
                        CustomSubmitButton(
                            enabled = uiState.value.currentItem != null,
                            text = stringResource(R.string.extract_all),
                            onClick = { actions.handleIntent(ExtractAllClickAction.instance) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 18.dp, vertical = 0.dp)
                        )
                    }
                    // Emitted after the button so the loading and error overlays cover it. Retry
                    // sends a refresh.
                    showLoading(uiState.value.isLoading)
                    uiState.value.errorType.showErrorState { actions.handleIntent(RefreshDirectoryListAction.instance) }
                }
            }

            // Receives the whole view model and is drawn last, above the list, the button and the
            // overlays.
            DirectoryOperationScreen(actions)
        }
    }

}
