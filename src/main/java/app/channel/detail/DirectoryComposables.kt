/*
 * Draws the channel detail screen and its file list from the view model's uiState flow, and turns
 * each user action into an intent sent to handleIntent or into a direct view-model call.
 * DetailChannelScreen stacks the title bar, the operation sheets and the save bar in one Box.
 * DirectoryListView hosts a pull-to-refresh lazy list whose rows come from channelListContent, and
 * it also shows either the empty view or a floating add button. Each composable collects uiState
 * itself, so a new state recomposes it. An isOwner value of 1 marks the owner, and any other value
 * is treated as a member.
 */
package app.channel.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.fillMaxWidth
import channel.detail.view.DetailDirectoryListItem
import channel.detail.view.SaveFileBottomDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import app.ui.base.showErrorState
import channel.detail.view.DetailChannelListEmptyView
import channel.detail.view.DetailChannelOperationScreen
import channel.detail.view.LeftScreenLayout
import com.cloud.sophon.android.android.R
import modifiers.clickable

@Composable
fun DetailChannelScreen(viewModel: DirectoryViewModel) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Collecting the flow as state makes each new DetailChannelModel recompose this screen.
    val uiState by viewModel.uiState.collectAsState()

    val colors = LocalAppColors.current
    // Nothing is drawn until channelInfo arrives, so the bar, the sheets and the dialogs appear
    // together once the channel has loaded.
    if (uiState.channelInfo == null) return
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A null channelName is rendered as the text "null" by string interpolation.
        // The search icon leads the title; the upload icon (animated while uploads run) opens the
        // upload list, and the settings icon the channel's settings.
        LeftScreenLayout(
            label = "${uiState.channelInfo?.channelName}",
            onTitleClick = { viewModel.handleIntent(NavigateToSearch.instance) },
            startIconRes = R.drawable.ic_channel_search,
            iconSize = 28.dp,
            animated = uiState.isPlay,
            onEndClick = { viewModel.onTransferClick() },
            endIconRes = R.drawable.ic_channel_upload,
            onTrailingClick = { viewModel.handleIntent(ChannelSetting.instance) },
            trailingIconRes = R.drawable.ic_channel_setting
        ) {
            // The header gets the current state snapshot, so it redraws with every change of
            // uiState.
            DetailChannelHeaderComposable(colors, viewModel, uiState)
        }
        // Later children of a Box are drawn above earlier ones, so this bottom-aligned sheet
        // overlays the title layout.
        DetailChannelOperationScreen(
            viewModel = viewModel,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        // A member's picked files are saved from the bar at the bottom.
        if (uiState.channelInfo?.isOwner != 1) {
            // Any isOwner value other than 1, null included, shows this bar; isShowFileSave
            // decides whether it is visible.
            SaveFileBottomDialog({ viewModel.handleIntent(ChannelSaveFile.instance) }, uiState.isShowFileSave)
        }
        // Drawn last, so it stacks above every other child of the Box.
        DirectoryOperationScreen(viewModel)
    }
}

/**
 * The Material pull-refresh APIs are experimental and need this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryListView(viewModel: DirectoryViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    // The spinner follows isLoading, so after a pull sends RefreshChannelList, the view model has
    // to set isLoading back to false or the spinner keeps spinning.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = { viewModel.handleIntent(RefreshChannelList.instance) }
    )

    // The pullRefresh modifier sits on the outer Box, so a pull anywhere over the list or the
    // overlays starts a refresh.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.muted)
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // File list
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.muted),
            contentPadding = PaddingValues(bottom = 200.dp)
        ) {
            // The 200.dp bottom padding lets the last rows scroll up past the bottom-end upload
            // button.
            channelListContent(uiState, viewModel)
        }

        // 下拉刷新指示器
        PullRefreshIndicator(
            refreshing = uiState.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // 错误状态处理
        showErrorState(
            errorType = uiState.errorType,
            onRetry = {
                viewModel.handleIntent(RefreshChannelList.instance)
            }
        )

        // The empty view appears only once loading has ended with no items; while a refresh runs,
        // even on an empty list, the floating button shows instead.
        if (!uiState.isLoading && uiState.directoryItems.isEmpty()) {
            // The owner's empty channel offers the add menu, as the floating button does.
            DetailChannelListEmptyView(uiState.channelInfo?.isOwner == 1) {
                viewModel.handleIntent(UpdateOperationAddDialogVisible(true))
            }
        } else {
            // The floating add button sits 16dp from the side and 50dp from the bottom, and it is
            // shown to owners and members alike.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 16.dp, vertical = 50.dp)
                    .clickable {
                        // This only sets the add dialog visible; nothing here hides it again.
                        viewModel.handleIntent(UpdateOperationAddDialogVisible(true))
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // With a null contentDescription, accessibility services get no label for this
                // button.
                Image(
                    painter = painterResource(R.drawable.icon_upload_round),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                )
            }
        }
    }
}

/**
 * The rows of the channel's list: a tap opens the file or folder, the check box selects it (the
 * owner's selection manages the files, a member's picks them to save).
 */
internal fun LazyListScope.channelListContent(uiState: DetailChannelModel, viewModel: DirectoryViewModel) {
    // The key and item lambdas capture this one list, so indices stay matched to the count given
    // to items.
    val items = uiState.directoryItems
    val isOwner = uiState.channelInfo?.isOwner == 1
    // fileId must be unique within the list, because LazyColumn rejects duplicate keys. The shared
    // contentType lets any row's layout be reused for any other row.
    items(count = items.size, key = { index -> items[index].fileId }, contentType = { "Message" }) { index ->
        val item = items[index]
        DetailDirectoryListItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            item = item,
            onCheckedChange = { checked -> viewModel.handleIntent(OnItemSelectedChange(item, checked, isOwner)) },
            onClick = { viewModel.handleIntent(OnItemClick(item)) },
            selectable = true,
        )
    }
}
