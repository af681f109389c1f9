/*
 * Shows a remote directory listing driven by LorbeRaViewModel. The screen binds the view model to
 * the current lifecycle owner, then UploadList reads the shared state flow for the rows, the
 * loading flag and the error type. User actions (pull to refresh, tapping a row, reaching the end
 * of the list, retrying from an error, choosing a popup action) all go back as Effect values
 * through execEffect, so no composable here changes state itself. Each row is drawn by
 * DirectoryListItem, with a thumbnail, a play badge for videos, and the size and modified time.
 */
package app.lorbera

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.base.CommonUtils
import app.overlay.ui.PopupMenu
import app.theme.LocalAppColors

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

import app.ui.base.ImageLoad
import image.ShowErrorState

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import lifecycle.LifecycleOwnerLocalKey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The suppression covers the lint check on reading a StateFlow's value during composition.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun LorbeRaRemoteScreen(viewModel: LorbeRaViewModel) {
    val state by viewModel.state.collectAsState()
    val lifecycleOwner = LifecycleOwnerLocalKey.ownerLocal.current


    // 监听生命周期变化
    LaunchedEffect(lifecycleOwner) {
        // Keyed on lifecycleOwner, so bind() runs again in a fresh coroutine whenever the owner
        // changes, and the coroutine is cancelled when this screen leaves composition.
        app.lorbera.LifecycleBinding(lifecycleOwner, viewModel).bind()
    }


    // 上传列表
    UploadList(viewModel)
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UploadList(viewModel: LorbeRaViewModel) {
    // 状态
    val state by viewModel.state.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current
    var listState = rememberLazyListState()
    // The refreshing flag follows state.isLoading, so the spinner also shows for loads the view
    // model starts itself, and it stays visible after a pull until isLoading turns false.
    val pullRefreshState = rememberPullRefreshState(refreshing = state.isLoading,
        onRefresh = {
            viewModel.execEffect(LorbeRaViewModel.Effect.Refresh)
        })

    // 状态变量
    val showPopup = remember { mutableStateOf(false) }
    var currentPopup by remember { mutableStateOf<Any?>(null) }


    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart
        ) {
            // Rows are produced by count and index into showList with no keys, so a row's
            // remembered state follows its position rather than the item.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                content = {
                    items(
                        count = state.showList.size,
                    ) { index ->
                        val item = state.showList.get(index)
                        DirectoryListItem(
                            item = item,
                            onItemSelectedChange = { },
                            onItemClick = {
                                viewModel.execEffect(LorbeRaViewModel.Effect.ClickItem(item))
                            },
                        )
                    }
                })
            PullRefreshIndicator(
                refreshing = state.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )

        }
        // 弹出菜单

        PopupMenu(showPopup) {
            // The menu's action sends PopupAction carrying whatever currentPopup holds when the
            // action fires; it starts as null.
            viewModel.execEffect(LorbeRaViewModel.Effect.PopupAction(currentPopup))
        }
        // 滑动到底部时加载更多
        LaunchedEffect(listState) {
            // This maps each layout change to "is the last item visible", and distinctUntilChanged
            // lets LoadMore fire only on a false-to-true change. For example, with 20 items,
            // seeing index 19 gives true and LoadMore is sent once, and staying at the bottom
            // sends nothing more. Once 20 more items arrive, 19 is no longer 39, so the value
            // turns false until index 39 is reached. With an empty list lastOrNull is null, null
            // never equals -1, and no LoadMore is sent.
            snapshotFlow { listState.layoutInfo }.map { layoutInfo ->
                val itemCount = layoutInfo.totalItemsCount
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                (lastVisibleItem?.index == itemCount - 1)//判断什么时候为底
            }.distinctUntilChanged().onEach { isNearBottom ->
                if (isNearBottom) {
                    viewModel.execEffect(LorbeRaViewModel.Effect.LoadMore)
                }
            }.launchIn(this)

        }
        // 错误状态处理
        if (state.viewStateLabel && state.showList.isEmpty()) {
            // Declared after the list inside the outer Box, so the empty-content view is drawn
            // over the list area. It shows only when viewStateLabel is set and there are no rows.
            ShowErrorState(ScreenErrorType.NO_CONTENT)
        }
        // Called on every composition with the current errorType. Its retry callback sends
        // Refresh, the same effect as a pull.
        ShowErrorState(state.errorType) {
            viewModel.execEffect(LorbeRaViewModel.Effect.Refresh)
        }
    }
}

/**
 * Draws one row: a 55dp thumbnail box, then a weighted column holding the one-line file name above
 * a metadata line. A tap on any part of the row calls onItemClick.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit,
) {
    val appColors = LocalAppColors.current
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick() }, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier.size(55.dp), contentAlignment = Alignment.TopStart) {
                DirectoryListItemImage(
                    modifier = Modifier.fillMaxSize(), item = item
                )
                // The play badge is a 20dp icon centred over the 55dp thumbnail, and only VIDEO
                // items get it.
                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = item.fileName,
                    style = MaterialTheme.typography.bodyMedium.copy(color = appColors.primaryText),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
                ) {
                    // Directories skip the size and the "·" separator, so their metadata line
                    // holds only the time.
                    if (!item.isDirectory) {
                        val size = CommonUtils.formatBytes(item.fileSize)
                        Text(
                            text = size,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = appColors.secondaryText,
                                fontSize = 10.sp
                            ),
                        )
                        Text(
                            text = "·",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = appColors.secondaryText,
                                fontSize = 10.sp
                            ),
                        )
                    }
                    // If formatting throws, the time stays empty and the row still renders.
                    var timeString = ""
                    try {
                        val sdf = SimpleDateFormat(
                            "MM/dd HH:mm:ss", Locale.getDefault()
                        )
                        // Date takes milliseconds since the epoch, so updateTime is read as epoch
                        // milliseconds. The pattern has no year and uses the device locale and
                        // time zone, e.g. a March 7 value at 14:05:09 shows as "03/07 14:05:09". A
                        // new formatter is built on each composition of each row.
                        timeString = sdf.format(Date(item.updateTime))

                    } catch (e: Exception) {
                    }
                    Text(
                        text = timeString, style = MaterialTheme.typography.bodySmall.copy(
                            color = appColors.secondaryText,
                            fontSize = 10.sp
                        ),
                    )

                }
            }

        }
    }
}

/**
 * Passes the caller's modifier through to ImageLoad, so the fillMaxSize from DirectoryListItem
 * makes the image fill the 55dp box.
 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    ImageLoad.showDirectoryItem(
        item = item, modifier = modifier
    )
}
