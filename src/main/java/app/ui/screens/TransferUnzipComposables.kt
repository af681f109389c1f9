/*
 * Renders the decompression transfer list. TransferUnzipScreen refreshes the view model each time
 * the screen resumes, then hands off to UploadList, which observes the view model's state and lays
 * out a pull-to-refresh lazy list of FileItemRow entries. User actions go back to the view model
 * as intents passed to onIntent, or as refreshList calls from pull, resume and retry. UploadList
 * keeps its own state for the delete dialog: a long press stores the pressed item, and confirming
 * sends OnDeleteClick for that item. Scrolling to the last row sends OnLoadMore, and the empty and
 * error overlays are drawn over the list.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.models.enums.DecompressErrorType
import com.cloud.sophon.android.models.enums.DecompressStatus
import app.compose.MelmeLorAction
import app.theme.CompositionLocals
import app.ui.base.FullScreenError
import app.ui.screens.TransferUnzipViewModel
import app.ui.screens.ModifierHelpers
import app.ui.base.ImageLoad

/**
 * 传输解压界面列表
 */
@Composable
fun TransferUnzipScreen(viewModel: TransferUnzipViewModel) {
    viewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the effect starts once per owner. repeatOnLifecycle runs
    // its block each time the owner reaches RESUMED and cancels it when the owner drops below
    // RESUMED, so coming back to this screen reloads the list.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.refreshList()
        }
    }
    UploadList(viewModel)
}

@Composable
fun UploadList(viewModel: TransferUnzipViewModel) {
    // Reading through the delegate subscribes this composable, so each new state emitted by the
    // view model recomposes the list, the indicator and the overlays.
    val uiState by viewModel.state.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val appColors = CompositionLocals.current
    val listState = rememberLazyListState()
    // refreshing is bound to isLoading, so the indicator also spins for loads that did not come
    // from a pull, such as the refresh on resume.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = { viewModel.refreshList() }
    )

    // 弹窗状态管理
    val showDialog = remember { mutableStateOf(false) }
    // Holds the last long-pressed item and is not cleared when the dialog closes. The confirm
    // callback reads it at confirm time and sends nothing while it is still null.
    val dialogData = remember { mutableStateOf<DecompressListViewItem?>(null) }

    // Children of this Box are stacked in declaration order, so the dialog and the overlays
    // declared after the list are drawn above it.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                state = listState
            ) {
                // Keys must be unique within showList because Compose rejects duplicate keys in a
                // lazy list. A row keeps its remembered state only while it stays at the same
                // position.
                itemsIndexed(
                    uiState.showList,
                    key = { index, _ -> index }
                ) { _, item ->
                    FileItemRow(
                        item = item,
                        onPauseClick = { viewModel.onIntent(OnPauseClick(item)) },
                        onStartClick = { viewModel.onIntent(OnStartClick(item)) },
                        onLongPress = {
                            dialogData.value = item
                            showDialog.value = true
                        },
                        onClick = { viewModel.onIntent(OnItemClick(item)) }
                    )
                }
            }
            // Aligned to TopCenter of the pull-refresh Box, so it overlays the first rows instead
            // of pushing the list down.
            PullRefreshIndicator(
                refreshing = uiState.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
        // 弹窗
        MelmeLorAction.ShowDialog(showDialog, { dialogData.value?.let { viewModel.onIntent(OnDeleteClick(it)) } })
        // 滚动监听
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the last visible index changes, so OnLoadMore fires
            // once per change, not on every frame. uiState is read through its delegate at each
            // emission, which makes the comparison use the current list size. For example, with 20
            // items, reaching index 19 meets 19 >= 19 and sends OnLoadMore. With an empty list
            // nothing is visible, so the index is null and no intent is sent.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastIndex ->
                    if (lastIndex != null && lastIndex >= uiState.showList.size - 1) viewModel.onIntent(OnLoadMore)
                }
        }
        // 空列表状态
        if (uiState.isDataInitEnd && uiState.showList.isEmpty()) FullScreenError.showErrorState(
            ScreenErrorType.NO_CONTENT
        )
        // 错误状态显示
        FullScreenError.showErrorState(uiState.errorType, onRetry = { viewModel.refreshList() })
    }
}

/**
 * 文件视图项
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FileItemRow(
    item: DecompressListViewItem,
    onPauseClick: () -> Unit,
    onStartClick: () -> Unit,
    onLongPress: () -> Unit,
    onClick: () -> Unit,
) {
    val appColors = CompositionLocals.current
    val context = LocalContext.current

    // 生成错误类型文字描述
    val errorTypeText = if (item.decompressStatus == DecompressStatus.FAILED) {
        // Used as an expression over an enum, this when must name every constant. Adding a
        // DecompressErrorType constant means adding a string here, or the code will not compile.
        when (item.decompressErrorType) {
            DecompressErrorType.NONE -> context.getString(R.string.decompress_error_none)
            DecompressErrorType.PASSWORD_REQUIRED -> context.getString(R.string.decompress_error_password_required)
            DecompressErrorType.PASSWORD_INCORRECT -> context.getString(R.string.decompress_error_password_incorrect)
            DecompressErrorType.FILE_CORRUPTED -> context.getString(R.string.decompress_error_file_corrupted)
            DecompressErrorType.UNSUPPORTED_TYPE -> context.getString(R.string.decompress_error_unsupported_type)
            DecompressErrorType.UNKNOWN -> context.getString(R.string.decompress_error_unknown)
        }
    } else {
        // Status text is shown for every state other than FAILED. A failed item shows its error
        // type instead, so a new DecompressStatus constant must also get a branch here.
        when (item.decompressStatus) {
            DecompressStatus.PENDING -> context.getString(R.string.decompress_status_pending)
            DecompressStatus.CHECKING -> context.getString(R.string.decompress_status_checking)
            DecompressStatus.IN_PROGRESS -> context.getString(R.string.decompress_status_in_progress)
            DecompressStatus.COMPLETED -> context.getString(R.string.decompress_status_completed)
            DecompressStatus.FAILED -> context.getString(R.string.decompress_status_failed)
            DecompressStatus.CANCELLED -> context.getString(R.string.decompress_status_cancelled)
            DecompressStatus.PAUSED -> context.getString(R.string.decompress_status_paused)
        }
    }

    // Despite its name, this colour is applied to the status and error text in the progress row.
    // The file name keeps textColor in every state.
    val nameColor =  // 失败时状态文字用错误色
        if (item.decompressStatus == DecompressStatus.FAILED) appColors.errorColor else appColors.textColor

    // The whole row is a single touch target. A tap forwards to onClick and a long press to
    // onLongPress, which UploadList uses to open the delete dialog.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onLongPress() },
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 文件类型图标
            DecompressListViewItemImage(item = item, modifier = Modifier.size(55.dp))
            // Keeps the icon apart from the text column, which takes the remaining width through
            // weight(1f).
            Spacer(modifier = Modifier.width(8.dp))
            // 文件信息
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 文件名
                Text(
                    text = item.fileName,
                    style = MaterialTheme.typography.bodyMedium.copy(color = appColors.textColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Separates the file name from the percentage line.
                Spacer(Modifier.height(5.dp))
                // 进度描述
                Text( // 进度百分比
                    text = "${(item.progress * 100).toInt()} %",
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = appColors.captionColor,
                        fontSize = 10.sp
                    )
                )
                // The progress bar and the status text each take weight(1f), so they split the
                // row's remaining width equally after the 11dp spacer.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A failed item tints the progress bar in the error colour, matching its error
                    // text.
                    val color = if (item.decompressStatus == DecompressStatus.FAILED) appColors.errorColor else appColors.subTextColor
                    // 进度条
                    if (item.decompressStatus == DecompressStatus.CHECKING) {
                        // 执行检查事件状态：使用线性动画模式（左中右循环式滑动）
                        LinearProgressIndicator(
                            modifier = ModifierHelpers.roundCorners(Modifier.weight(1f).height(2.dp), 1),
                            color = color,
                            backgroundColor = appColors.trackColor,
                        )
                    } else {
                        // 其他状态：静态显示
                        LinearProgressIndicator(
                            progress = item.progress,
                            modifier = ModifierHelpers.roundCorners(Modifier.weight(1f).height(2.dp), 1),
                            color = color,
                            backgroundColor = appColors.trackColor,
                        )
                    }
                    // Fixed gap between the bar and the status text, which do not share space
                    // inside their equal weights.
                    Spacer(modifier = Modifier.width(11.dp))
                    // Shows errorTypeText computed above. It is limited to one line with ellipsis,
                    // so long translations are cut off.
                    Text(
                        text = errorTypeText, // 解压状态或错误类型
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = nameColor,
                            fontSize = 10.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Gap between the text column and the trailing box.
            Spacer(modifier = Modifier.width(8.dp))
            // An empty box 50dp wide that fills the row height, holding that space free at the end
            // of every row.
            Box(modifier = Modifier.fillMaxHeight().width(50.dp)) {
            }
        }
    }
}

/**
 * 视图项图标
 */
@Composable
fun DecompressListViewItemImage(
    item: DecompressListViewItem,
    modifier: Modifier,
) {
    // Every item gets the same zip drawable, whatever its status or file name. Only the caller's
    // modifier, 55dp in FileItemRow, sets its size.
    ImageLoad.showDrawable(R.drawable.ic_file_zip, null, modifier)
}
