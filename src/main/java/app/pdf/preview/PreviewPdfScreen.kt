/*
 * Renders the PDF preview screen from the view model's state flow and sends user actions back as
 * intents. previewViewType picks which content layer is drawn, and the pager's page count follows
 * pdfFragFileList. Page changes are reported as CurrentPdfItemUpdate, and taps on the pages as
 * SystemTouchUpdate. An animated title bar and DirectoryOperationScreen are drawn over the content
 * layer, in that order.
 */
package app.pdf.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

import app.directory3.DirectoryOperationScreen
import app.ui.helpers.ModifierHelpers
import app.log.JsonLogger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.remember
import app.util3.PdfPreviewContent
import app.log.logTagFor as logScope
import theme.LocalCompositionLocals
import app.baseview.customTopBar
import app.ui.base.FullScreenError
import app.ui.base.FullScreenProgress

@Composable
fun PreviewPDFScreen(viewModel: PdfPreviewViewModel) {
    // collectAsState recomposes this function on each new state, so every read of uiState below
    // sees the latest snapshot.
    val uiState by viewModel.state.collectAsState()
    val colors = LocalCompositionLocals.current
    // The count lambda is read again by the pager, so the page count follows pdfFragFileList as it
    // changes. It is zero while the list is empty.
    val pageChangedState = rememberPagerState { uiState.pdfFragFileList.size }
    // Keyed on currentPage, this effect also runs once on first composition with page 0, so the
    // view model learns the starting page as well as later swipes.
    LaunchedEffect(pageChangedState.currentPage) {
        logScope(this)
        JsonLogger.logVerbose("ImagePreviewer pageChange:${pageChangedState.currentPage}")
        viewModel.handleIntent(
            CurrentPdfItemUpdate(pageChangedState.currentPage)
        )
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        logScope(this)
        JsonLogger.logVerbose("PreviewPDFScreen previewViewType:${uiState.previewViewType}")
        // Exactly one branch runs. NORMAL draws nothing here, so only the title bar and
        // DirectoryOperationScreen appear for that state.
        when (uiState.previewViewType) {
            PreviewViewType.NORMAL -> {
                // 1. 底层：预览图层
            }

            // The progress layer is visible only while isLoading is true. current and total are
            // passed through unchanged, for example 3 and 10.
            PreviewViewType.LOADING ->
                // 2. PDF 加载资源层
                FullScreenProgress(
                    current = uiState.loadingPDFProgress,
                    visible = uiState.isLoading,
                    total = uiState.currentPDFTotal
                )

            PreviewViewType.EMPTY -> {
                // 3. 空列表图层
                FullScreenError.showErrorState(ScreenErrorType.DIRECTORY_EMPTY_LIST)
            }

            PreviewViewType.ERROR -> {
                // 4. 加载失败图层
                FullScreenError.showErrorState(ScreenErrorType.LOAD_FAILED)
            }

            PreviewViewType.FINISH -> {
                // The pages are the PNGs that the view model rendered from the PDF.
                val pages = remember(uiState.pdfFragFileList) {
                    uiState.pdfFragFileList.map {
                        // decodeFile returns null for a missing or unreadable file. The 1x1
                        // placeholder keeps one bitmap per list entry, so page indices still match
                        // pdfFragFileList.
                        BitmapFactory.decodeFile(it.fragBitmapPath)
                            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    }
                }
                PdfPreviewContent(
                    pdfFragFileList = pages,
                    pagerState = pageChangedState,
                ) {
                    // Every tap reported by PdfPreviewContent is forwarded unchanged. What it
                    // toggles is decided inside the view model.
                    viewModel.handleIntent(
                        SystemTouchUpdate.INSTANCE
                    )
                }
            }
        }

        //顶部标题
        AnimatedVisibility(
            visible = uiState.isShowTitleMenu,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            enter = slideInVertically(
                // 入场动画：从顶部进入 (从-fullHeight到0)
                initialOffsetY = { -it },
                animationSpec = tween(durationMillis = 300) // 动画时长
            ) + fadeIn(
                // 配合淡入效果，让切换更顺滑
                animationSpec = tween(durationMillis = 300)
            ),
            exit = slideOutVertically(
                // 出场动画：向上滑出 (从0到-fullHeight)
                targetOffsetY = { -it },
                animationSpec = tween(durationMillis = 300)
            ) + fadeOut(
                // 配合淡出效果
                animationSpec = tween(durationMillis = 300)
            )
        ) {
            // With no current item or no fileName, the animated container draws nothing even when
            // isShowTitleMenu is true.
            val title = uiState.currentItem?.fileName
            if (title != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colors.previewTitleBgColor)
                        .padding(top = ModifierHelpers.topInsetPadding(WindowInsets)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    customTopBar(title)
                }
            }
        }
        // It is declared last in the Box, so it draws above both the content layer and the title
        // bar.
        DirectoryOperationScreen(viewModel)
    }
}
