/*
 * Builds the transfer manager screen from one collected TransferViewModel state. Its available
 * pages drive a TabRow and a HorizontalPager that share one PagerState, so selecting a tab and
 * swiping stay in sync. The pager draws each page with TransferPagerContent, using the download,
 * upload and unzip view models and the page index. A Box stacks the directory operation layer and
 * the share promotion dialog above that content.
 */
package app.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.baseview.ScreenLayout
import app.channel.dialog.ShareUserEnjoyDialog
import app.directory3.DirectoryOperationScreen
import app.download.ui.TransferPagerContent
import app.download.ui.TransferViewModel as DownloadTransferViewModel
import app.theme.LocalColors
import app.ui.screens.TransferUnzipViewModel
import app.upload.UploadListViewModel

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.TransferPageType

@Composable
fun TransferManagerScreen(
    viewModel: TransferViewModel,
    uploadViewModel: UploadListViewModel,
    downloadViewModel: DownloadTransferViewModel,
    unzipViewModel: TransferUnzipViewModel
) {
    // collectAsState recomposes the screen on every state change, so the page list and the dialog
    // visibility always reflect the latest state.
    val state by viewModel.state.collectAsState()
    val colorScheme = MaterialTheme.colorScheme

    // The theme's colors supply the tab background. Both the TabRow's container and content colors
    // are set to it.
    val colors = LocalColors.current

    // 初始化 HorizontalPagerState
    val transferPages = state.availablePages
    // initialPage is read only when the pager state is first created, so a later change to
    // initPage does not move the pager. If initPage is not in the list, indexOf returns -1 and the
    // pager starts at 0. For example, pages [A, B, C] with initPage C start at 2.
    val pagerState = rememberPagerState(
        initialPage = transferPages.indexOf(state.initPage).takeIf { it >= 0 } ?: 0,
    ) {
        // The page count comes from the same list that builds the tabs, so tab indices and pager
        // pages match one to one.
        transferPages.size
    }
    // The scope is tied to this composition and is handed to each tab's click handler, so any work
    // it launches is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Children of the Box are drawn in order, so layers declared after ScreenLayout appear on top
    // of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 主屏幕内容
        ScreenLayout(
            title = stringResource(R.string.transfer_title)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // TabRow 与 HorizontalPager 共享 PagerState
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    containerColor = colors.tabBackground,
                    contentColor = colors.tabBackground,
                    indicator = { TabIndicatorContent(pagerState, colors)(it) },
                    tabs = {
                        transferPages.forEachIndexed { index, page ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = PageClickTracker(coroutineScope, page as TransferPageType, pagerState, index),
                                text = { TabTitleContent(page, pagerState, index, colors)() }
                            )
                        }
                    },
                )
                // weight(1f) gives the pager all the column height left below the TabRow.
                HorizontalPager(
                    state = pagerState,
                    pageContent = {
                        TransferPagerContent(
                            transferPages,
                            downloadViewModel,
                            uploadViewModel,
                            unzipViewModel,
                            it
                        )
                    },
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
        // Declared after the main layout, so it draws over the tabs and the pager.
        DirectoryOperationScreen(viewModel)

        // Dialog visibility is driven only by state, so closing it relies on the view model
        // updating isShowShareEnjoyDialog.
        val showShareDialog = state.isShowShareEnjoyDialog
        // Dismissing the dialog passes 0 to DialogDismissAction and the button passes 1. Each
        // action is built and invoked right away on that event.
        ShareUserEnjoyDialog(
            visible = showShareDialog,
            onDismiss = {
                DialogDismissAction(viewModel, 0)()
            },
            title = stringResource(R.string.share_promote_dialog_title),
            leftValue = stringResource(R.string.share_promote_dialog_left_value),
            leftDesc = stringResource(R.string.share_promote_dialog_left_desc),
            rightValue = stringResource(R.string.share_promote_dialog_right_value),
            rightDesc = stringResource(R.string.share_promote_dialog_right_desc),
            btnText = stringResource(R.string.share_promote_dialog_btn),
            onBtnClick = {
                DialogDismissAction(viewModel, 1)()
            }
        )
    }
}
