/*
 * Shows a full-screen, swipeable image preview driven by the state flow of PreviewPicViewModel.
 * The pager takes its page count from state.showList, and two effects keep the pager's page and
 * the view model's current page in step in both directions. Above the pages, a title bar with the
 * current item's file name slides and fades in and out with state.isControlVisible.
 * DirectoryOperationScreen is layered on top and uses the same view model.
 */
package app.preview.pic2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.baseview.customTopBar
import app.directory3.DirectoryOperationScreen
import app.theme.CompositionLocals
import app.preview.pic.PreviewPicViewModel
import app.preview.pic.SendCodeIntent
import app.preview.pic.UpdateCurrentItem
import app.ui.base.ImageLoad

/**
 * 图片预览屏幕
 *
 * @param viewModel 图片预览视图模型
 * @param onBack 返回回调
 * @param onDismiss 关闭回调
 */
@Composable
fun ImagePreviewer(
    viewModel: PreviewPicViewModel,
    onBack: () -> Unit,
    onDismiss: () -> Unit
) {
    val state by viewModel.model.collectAsState()
    val localColors = CompositionLocals.localValue.current

    // The page count is given as a lambda, so the pager re-reads it and follows changes in the
    // size of showList; an empty list gives zero pages.
    val pagerState = rememberPagerState(
        pageCount = { state.showList.size }
    )


    // Keyed on pagerState, so it runs once for this pager; snapshotFlow emits each new currentPage
    // after a swipe and sends it to the view model as UpdateCurrentItem.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                viewModel.handleIntent(UpdateCurrentItem(page))
            }
    }


    // Runs the other way: when the model's currentPage changes, the pager jumps there without
    // animation. The check skips the scroll when the pager is already on that page, which is the
    // case when the change came from the effect above.
    LaunchedEffect(state.currentPage) {
        if (pagerState.currentPage != state.currentPage) {
            // 外部状态改变时，同步到 pagerState
            pagerState.scrollToPage(state.currentPage)
        }
    }



    // Children are drawn in order, so the pager is at the bottom, the title bar is above it and
    // the directory dialog is on top.
    Box (
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(localColors.previewBackground)
        ) {
            // 当前页图片
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                // 安全检查，确保 page 索引有效，防止切换时崩溃
                if (page >= 0 && page < state.showList.size) {
                    val item = state.showList[page]
                    // The callback passed here only forwards SendCodeIntent to the view model.
                    ImageLoad.showZoomablePreviewItem(
                        item = item,
                        globalCalculateFileSelectionAnimator = { viewModel.handleIntent(SendCodeIntent) }
                    )
                } else {
                    // 索引无效时显示空白占位
                    Box(modifier = Modifier.fillMaxSize())
                }
            }

        }


        // Both transitions offset by minus the full height, so the bar moves from above the top
        // edge while fading over 300 ms.
        AnimatedVisibility(
            visible = state.isControlVisible,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            enter = slideInVertically(animationSpec = tween(300)) { -it } + fadeIn(
                tween(300)
            ),
            exit = slideOutVertically(animationSpec = tween(300)) { -it } + fadeOut(
                tween(300)
            )
        ) {
            // When there is no current item or it has no file name, nothing is drawn even while
            // visible.
            state.currentItem?.fileName?.let { fileName ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(localColors.titleBarBackground)
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                ) {
                    customTopBar(
                        title = fileName
                    )
                }
            }

        }


        // 文件目录操作弹窗
        DirectoryOperationScreen(
            viewModel = viewModel,

        )
    }



}


/**
 * Wraps ImagePreviewer; the remembered empty lambdas keep the same instances across
 * recompositions, so back and dismiss do nothing here.
 */
@Composable
fun PreviewPicViewContent(
    viewModel: PreviewPicViewModel,
) {
    val state by viewModel.model.collectAsState()
    // 全屏图片预览
    ImagePreviewer(
        viewModel = viewModel,
        onBack = remember{{
        }},
        onDismiss = remember{{
        }}
    )

}
