/*
 * Builds the PDF preview screen from two state flows on the view model. Note the naming:
 * uiStateView holds uiState (view type, loading progress, page fragments), while uiState holds
 * previewState (dialog flags and title-bar state). The screen shows one content block chosen by
 * the view type, then always draws the title bar and the rename, send and delete dialogs. Each
 * dialog's visibility comes from previewState, and its callbacks go back to view-model methods. A
 * page-change collector is started again whenever the current page changes.
 */
package pdfpreview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

import activities.channel.dialog.ChannelItemTalkDialog
import app.ui.compose.AppUtils
import app.directory3.DirectoryOperationScreen
import app.log.logTagFor as logScope
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.remember
import app.log.JsonLogger
import app.ui.pager.PageIndexStateFactory
import app.util3.PdfPreviewContentView
import app.sheet.RenameFileDialog
import theme.LocalAppColors
import app.ui.base.FullScreenError
import app.ui.base.FullScreenProgress

/**
 * PDF 频道预览界面
 *
 * @param viewModel 预览页面的 ViewModel
 */
@Composable
fun PreviewPDFChannelScreen(viewModel: PdfPreviewViewModel) {

    // 订阅预览状态（加载进度、页面列表等）
    val uiStateView by viewModel.uiState.collectAsState()

    // 从 CompositionLocal 中取出主题颜色
    val themeColor = LocalAppColors.current

    // 订阅页面 UI 状态（各对话框的显示等）
    val uiState by viewModel.previewState.collectAsState()

    // 页面索引状态，页数取自 PDF 分片列表
    val pageIndexState = PageIndexStateFactory.rememberPageIndexState { uiStateView.pdfFragFileList.size }

    // 当前页变化时启动协程处理页面切换
    LaunchedEffect(pageIndexState.currentPage) {
        // Because the effect is keyed on currentPage, each page change cancels the previous
        // coroutine and starts a new collector. The collector gets the effect's own coroutine
        // scope, so it is cancelled on the next page change or when the screen leaves composition.
        PageChangeCollector(this, pageIndexState, viewModel).collect()
    }

    // Box stacks its children in the order they are declared. The content comes first, then the
    // title bar, then the dialogs, and DirectoryOperationScreen last, so each later child draws on
    // top of the earlier ones.
    Box(
        modifier = Modifier.fillMaxSize(),  // 撑满屏幕的容器
        contentAlignment = Alignment.TopStart
    ) {
        // This runs with the BoxScope as its receiver on every recomposition of the Box content,
        // as does the verbose log line below.
        logScope(this)

        // 根据加载状态展示不同的内容
        JsonLogger.logVerbose("PreviewPDFScreen previewViewType:${uiStateView.previewViewType}")
        // The branch is chosen from the uiState flow's previewViewType, not from the local
        // variable named uiState.
        when (uiStateView.previewViewType) {
            // NORMAL leaves the content area blank, so only the title bar and the dialogs appear.
            PreviewViewType.NORMAL -> {

            }
            // Visibility is driven by isLoading rather than by the view type, so a LOADING state
            // with isLoading false shows no progress indicator.
            PreviewViewType.LOADING -> {
                // 加载中：显示加载进度
                FullScreenProgress(
                    current = uiStateView.loadingPDFProgress,
                    visible = uiStateView.isLoading,
                    total = uiStateView.currentPDFTotal
                )
            }

            // EMPTY and ERROR each call the same full-screen error view, with a different error
            // type.
            PreviewViewType.EMPTY -> {
                // 空状态：显示空列表的提示
                FullScreenError.showErrorState(
                    errorType = ScreenErrorType.DIRECTORY_EMPTY_LIST
                )
            }

            PreviewViewType.ERROR -> {
                // 错误状态：显示加载失败
                FullScreenError.showErrorState(
                    errorType = ScreenErrorType.LOAD_FAILED
                )
            }

            // The decode sits inside remember keyed on the fragment list, so the files are decoded
            // again only when the list changes. A path that fails to decode becomes a 1x1
            // ARGB_8888 bitmap. This keeps the bitmap count equal to pdfFragFileList.size, which
            // pageIndexState uses as its page count.
            PreviewViewType.FINISH -> {
                // 成功状态：展示 PDF 内容，传递文件列表、页面索引、点击回调
                PdfPreviewContentView.PdfPreviewContent(
                    fileFrags = remember(uiStateView.pdfFragFileList) { uiStateView.pdfFragFileList.map { BitmapFactory.decodeFile(it.fragBitmapPath) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) } }, // PDF 分片列表
                    pageIndexState = pageIndexState, // 页面索引状态
                    itemClick = { viewModel.onPageItemClick() }, // 页面点击回调
                )
            }

        }


        // 标题栏：用 AnimatedVisibility 控制显示和隐藏动画
        AnimatedVisibility(
            visible = true, // 标题栏始终显示
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),  // 标题栏撑满宽度并顶部居中
            // 进入动画：滑入，耗时300ms，并且渐显
            enter = slideInVertically(
                animationSpec = tween(300), initialOffsetY = { visibleItemIndex -> visibleItemIndex },
            ) + fadeIn(animationSpec = tween(300), initialAlpha = 0f), // 渐显

            // 退出动画：滑出，耗时300ms，并且渐隐
            exit = slideOutVertically(
                animationSpec = tween(300), targetOffsetY = { visibleItemIndex -> visibleItemIndex },
            ) + fadeOut(animationSpec = tween(300), targetAlpha = 0f) // 渐隐
        ) {
            // PdfTitleBarContent 显示 PDF 界面上的标题栏
            PdfTitleBarContent(
                pageState = viewModel.previewState.collectAsState(), // 当前标题栏的状态
                appColors = themeColor, // 当前主题颜色
                viewModel = viewModel // 视图模型，处理按钮的点击事件
            )(this)
        }

        // Both rename values come from previewState: one flag controls whether the dialog is
        // shown.
        val isShow = uiState.isShowRenameFileDialog
        // This value is the file name the rename dialog starts with.
        val show = uiState.renameFileDialogInitValue

        // RenameFileDialog 显示一个文件重命名对话框
        RenameFileDialog(
            visibility = (isShow), // 控制对话框是否显示
            currentRenamingFileName = show,
            onConfirm = { newName ->
                // 确认修改文件名
                viewModel.renameFile(newName)
            },
            onCancel = {
                viewModel.dismissRenameDialog()
            }
        )

        // 发送文件的对话框
        val isSendActResDialogShow = uiState.isShowTalk
        // showDialogList is passed by position as the last argument, so the parameter order must
        // match.
        ChannelItemTalkDialog(
            visible = (isSendActResDialogShow), // 控制发送对话框是否显示
            onActionClick = { first, second -> viewModel.closeSendDialog(first, second) },
            onDismissRequest = { viewModel.confirmSend() },
            uiState.showDialogList,
        )

        // 删除频道文件的确认对话框
        val isShowChannelItemAlertDialog = uiState.isShowDeleteFileDialog
        // The confirm button deletes through the view model, and the cancel button only clears the
        // alert flag. Both choices go back to the view model, which updates previewState and so
        // hides the dialog on the next recomposition.
        AppUtils.showChannelCustomDialog(
            show = isShowChannelItemAlertDialog,  // 控制弹窗是否显示
            message = stringResource(id = R.string.delete_channel_files),  // 删除频道文件的标题
            confirmText = stringResource(id =  R.string.dialog_delete),  // 确认按钮上的文字
            color = Color.Red,  // 确认按钮的颜色，红色代表警告
            subMessage = null,  // the dialog's cancel button has its own text
            onConfirm = {
                // 确认回调，当用户点击删除时触发
                viewModel.deleteChannelFiles()
            },
            onCancel = {
                // 取消回调，当用户点击取消时触发
                viewModel.dismissChannelItemAlert()
            }
        )

        // DirectoryOperationScreen 显示目录操作界面
        DirectoryOperationScreen(
            viewModel = viewModel,
        )
    }
}
