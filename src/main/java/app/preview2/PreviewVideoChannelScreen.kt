/*
 * Shows preview files as a full-screen vertical pager driven by two state flows from the view
 * model, with rename, delete, talk and directory overlays on top. When the user swipes, the new
 * page goes to the view model as an OnViewPageChange intent. The view model's preview list and
 * initIndex come back to position the pager. Each dialog shows or hides from a flag in the preview
 * state, and its confirm and cancel handlers call view model methods, so the view model owns
 * whether each dialog is visible. One player instance is shared by every page.
 */
package app.preview2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.flow.update

import com.cloud.sophon.android.android.R

import app.ui.compose.AppUtils
import app.theme.LocalAppColors
import app.channel.preview2.DetailChannelBaseModel
import app.sheet.RenameFileDialog
import app.ui.widgets.clickable
import app.directory3.DirectoryOperationScreen
import activities.channel.dialog.ChannelItemTalkDialog
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer

/**
 * 預覽影片 Channel 畫面
 *
 * Preview video channel screen
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreviewVideoChannelScreen(viewModel: PreviewPlayerViewModel, exoPlayer: VideoPlayer) {
    // Player state is only read here for isControlVisible, which decides whether the "all files"
    // tab below is shown.
    val playerState by viewModel.playerState.collectAsState()
    val channelState by viewModel.previewState.collectAsState()
    // Captured on each recomposition and used as the key for the pager block, so a change in list
    // length builds a fresh pager.
    val previewCount = channelState.previewList.size

    // initialPage is only read when the state is first remembered, while pageCount is a lambda
    // that reads the current list size each time it is asked.
    val pagerState = rememberPagerState(
        initialPage = channelState.initIndex,
        pageCount = { channelState.previewList.size }
    )
    val context = LocalContext.current
    val appColors = LocalAppColors.current

    // Runs on first composition and on every page change; when the current page maps to a file
    // other than the one playing, that file becomes the current one. getOrNull skips an empty
    // list or a stale page index.
    LaunchedEffect(pagerState.currentPage) {
        val currentFileIndex = channelState.previewList.getOrNull(pagerState.currentPage)
        if (currentFileIndex != null && currentFileIndex.fileId != viewModel.previewState.value.currentItem?.fileId) {
            // The comparison reads previewState.value rather than the captured channelState, so it
            // uses the item current when the effect runs.
            viewModel.handleIntent(OnViewPageChange(pagerState.currentPage))
        }
    }
    // Restarts whenever the list changes by equality, scrolling back to initIndex. For example, a
    // new list with initIndex 3 animates to page 3, which then triggers the page-change effect
    // above.
    LaunchedEffect(channelState.previewList) {
        pagerState.animateScrollToPage(channelState.initIndex)
    }
    // Recreate the pager whenever the number of preview files changes
    key(previewCount) {
        // Each page builds its content by invoking the result of PreviewVideoChannelPagerContent
        // with the pager scope and the page index. The page collects both state flows again itself
        // instead of reusing the values read above.
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) { page ->
            PreviewVideoChannelPagerContent(
                previewState = viewModel.previewState.collectAsState(),
                viewModel = viewModel,
                pagerState = pagerState,
                playerController = exoPlayer,
                channelState = viewModel.playerState.collectAsState(),
                navigator = appColors
            )(this, page)
        }
    }
    // The initial text comes from renameFileDialogInitValue. Confirming passes the edited file to
    // renameFile, and cancelling clears the flag through showRenameFileDialog(false).
    RenameFileDialog(
        channelState.isShowRenameFileDialog,
        channelState.renameFileDialogInitValue,
        onConfirm = { file ->
            viewModel.renameFile(file)
        },
        onCancel = {
            viewModel.showRenameFileDialog(false)
        }
    )

    // On confirm this calls confirmOperation rather than a delete-specific method, so what gets
    // deleted depends on the operation the view model has pending.
    AppUtils.showChannelCustomDialog(
        channelState.isShowDeleteFileDialog,
        stringResource(R.string.delete_channel_files),
        stringResource(R.string.dialog_delete),
        Color.Red,
        stringResource(R.string.delete_account_cancel),
        onConfirm = {
            viewModel.confirmOperation()
        },
        onCancel = {
            viewModel.showDeleteFileDialog(false)
        }
    )

    // The list of talk items comes from showDialogList, and each click forwards both the item and
    // its label to onTalkItemClick.
    ChannelItemTalkDialog(
        channelState.isShowTalk,
        onActionClick = { item, label ->
            viewModel.onTalkItemClick(item, label)
        },
        onDismissRequest = {
            viewModel.showTalkDialog(false)
        }, list = channelState.showDialogList
    )

    // 當前播放 file list
    if (channelState.previewList.size > 1 && playerState.isControlVisible) {
        // Padding of 120dp top and bottom with top-end alignment places the tab 120dp below the
        // top on the right edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp, vertical = 120.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // Background layer drawn at 80% opacity with only the left corners rounded by 21dp,
            // about half the 43dp height. This gives a half-pill flush with the right edge, and
            // the Row on top has the same 100 by 43 size.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(43.dp)
                    .alpha(0.8f)
                    .background(
                        appColors.p1,
                        RoundedCornerShape(
                            topStart = 21.dp, topEnd = 0.dp,
                            bottomStart = 21.dp, bottomEnd = 0.dp
                        )
                    ), contentAlignment = Alignment.TopStart
            ) {
            }
            Row(
                modifier = Modifier
                    .width(100.dp)
                    .height(43.dp)
                    .padding(start = 10.dp, end = 0.dp)
                    .clickable {
                        // ClickCallback(true) goes through handleIntent like page changes, instead
                        // of a direct view model call.
                        viewModel.handleIntent(ClickCallback(true))
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(R.drawable.ic_channel_more_file),
                    contentDescription = null,
                    modifier = Modifier
                        .size(17.dp)
                )
                Text(
                    text = stringResource(R.string.all_files),
                    fontSize = 14.sp,
                    color = appColors.k,
                    modifier = Modifier.padding(horizontal = 5.dp)
                )
            }
        }
    }

    // Gets the same view model, so its content follows the same state as the pager and dialogs
    // above.
    DirectoryOperationScreen(viewModel = viewModel)
}
