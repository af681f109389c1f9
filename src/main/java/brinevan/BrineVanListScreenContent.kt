/*
 * Draws a channel directory screen from one model snapshot: the directoryStack strip, a bar that
 * switches between list and grid, and the directoryItems in a pull-to-refresh lazy list or
 * two-column grid, with loading, error, empty-view and owner upload overlays on top. The
 * composable never changes state itself. Every click becomes an intent passed to
 * viewModel.onIntent, so the layout or visibility only changes when the view model publishes a new
 * BrineVanListChannelModel. Reading uiState.value during composition makes the screen recompose
 * whenever that State changes.
 */
package brinevan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import channel.detail.view.DetailChannelListEmptyView
import composeutils.VerticalSpacer
import modifiers.customClickable
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.channel.actions.ChannelDirectoryViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.directory.DirectoryGridItem
import app.directory.DirectoryListItem
import app.theme.LocalAppColors

/**
 * Holds the three dependencies so a caller can render the screen as content(); the caller owns
 * pullRefreshState and decides when a refresh starts.
 */
internal class BrineVanListScreenContent(
    private val viewModel: ChannelDirectoryViewModel,
    private val uiState: State<BrineVanListChannelModel>,
    private val pullRefreshState: PullRefreshState
) {

    /**
     * pullRefresh and PullRefreshIndicator are experimental Material APIs, so the opt-in is
     * required to compile.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // apply lets the model's fields, such as directoryStack, isLoading, isTake,
                // errorType, directoryItems and channelInfo, be read without qualification for the
                // whole tree.
                uiState.value.apply {

                    // Clicking an entry sends that same entry back in OnDirectoryStackClick.
                    DirectoryStackViews.DirectoryStackListView(
                        items = directoryStack,
                        clickEventHandler = { item -> viewModel.onIntent(OnDirectoryStackClick(item)) }
                    )

                    // The bar gets the current type so its button can request the other one.
                    directoryListTypeBar(
                        viewModel = viewModel,
                        mainDirectoryListType
                    )

                    VerticalSpacer(5, Modifier)

                    // This Box stacks the overlays over the list area and is the parent that
                    // align(Alignment.BottomEnd) refers to for the upload button.
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The pull gesture sits on this Box, so it works for both the list and the
                        // grid, and the indicator drawn inside is centred at the top of the same
                        // area.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .pullRefresh(pullRefreshState)
                        ) {

                            // Only LIST picks rows; GRID and any other value fall through to the
                            // grid.
                            if (mainDirectoryListType == MainDirectoryListType.LIST) {
                                // The 200.dp bottom padding lets the last rows scroll above the
                                // lower edge; the grid uses the same value.
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(
                                        bottom = 200.dp
                                    )
                                ) {
                                    directoryListAdapter(uiState, viewModel)
                                }
                            } else {
                                // Fixed(2) always gives two columns whatever the width, and only
                                // the grid adds 11.dp of side padding.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(
                                        start = 11.dp,
                                        end = 11.dp,
                                        bottom = 200.dp
                                    )
                                ) {
                                    directoryGridAdapter(uiState, viewModel)
                                }
                            }

                            // The spinner follows isLoading, while the full-screen loader below
                            // follows isTake, so each can show without the other.
                            PullRefreshIndicator(
                                refreshing = isLoading,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter)
                            )
                        }

                        // The full-screen loader is driven by isTake, not by isLoading.
                        FullScreenLoading.showLoading(isLoading = isTake)

                        // Which error view appears, if any, depends on errorType.
                        FullScreenError.showErrorState(
                            errorType = errorType,
                            onRetry = {}
                        )

                        // The empty view and the upload button are only considered when isLoading
                        // is false, so an empty list during a refresh shows neither.
                        if (!isLoading) {
                            if (directoryItems.isEmpty()) {
                                // isSelf is true only when isOwner() returns 1; a null channelInfo
                                // gives false. The view's handler opens the same add dialog as the
                                // upload button.
                                DetailChannelListEmptyView(
                                    isSelf = channelInfo?.isOwner() == 1,
                                    eventHandler = {
                                        viewModel.onIntent(UpdateOperationAddDialogVisible(true))
                                    }
                                )
                            } else if (channelInfo?.isOwner() == 1) {
                                // This round upload button shows only for owners whose list has
                                // items. With an empty list the empty view takes its place, so the
                                // two never appear together.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(horizontal = 16.dp, vertical = 50.dp)
                                        .customClickable {
                                            viewModel.onIntent(
                                                UpdateOperationAddDialogVisible(true)
                                            )
                                        }
                                ) {
                                    // A null contentDescription means the icon has no
                                    // accessibility label.
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_upload_round),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(50.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The "all files" row with the button that switches between the list and the grid. */
@Composable
private fun directoryListTypeBar(viewModel: ChannelDirectoryViewModel, listType: MainDirectoryListType) {
    // Fixed at 36.dp high, SpaceBetween keeps the label at the left and the button at the right.
    Row(
        modifier = Modifier.fillMaxWidth().height(36.dp).padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.all_files),
            style = MaterialTheme.typography.bodyMedium.copy(color = LocalAppColors.current.sectionLabel, fontSize = 12.sp)
        )
        // The request flips the type: LIST asks for GRID, and any other value asks for LIST.
        IconButton(
            onClick = {
                viewModel.onIntent(ShowListTypeChange(if (listType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST))
            },
            modifier = Modifier.size(36.dp)
        ) {
            // A ListTypeIconContent is built for the current type and invoked at once to draw the
            // icon.
            ListTypeIconContent(listType)()
        }
    }
}

/** The folder's items as rows; a click opens the item, the checkbox selects it. */
private fun LazyListScope.directoryListAdapter(uiState: State<BrineVanListChannelModel>, viewModel: ChannelDirectoryViewModel) {
    // No key is passed, so rows are identified by position in directoryItems. A selection change
    // sends the item together with the new checked value.
    items(uiState.value.directoryItems) { item ->
        DirectoryListItem(
            item = item,
            onItemSelectedChange = { viewModel.onIntent(OnItemSelectedChange(item, it)) },
            onItemClick = { viewModel.onIntent(OnItemClick(item)) }
        )
    }
}

/** The folder's items as grid cells, with the same clicks as the rows. */
private fun LazyGridScope.directoryGridAdapter(uiState: State<BrineVanListChannelModel>, viewModel: ChannelDirectoryViewModel) {
    // Like the list adapter, cells are identified by position and send the same two intents.
    items(uiState.value.directoryItems) { item ->
        DirectoryGridItem(
            item = item,
            onItemSelectedChange = { viewModel.onIntent(OnItemSelectedChange(item, it)) },
            onItemClick = { viewModel.onIntent(OnItemClick(item)) }
        )
    }
}
