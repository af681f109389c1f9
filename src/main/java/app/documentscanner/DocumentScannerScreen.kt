/*
 * Draws the document scanner editing screen from the view model's UI state and forwards user
 * actions back to the view model. A horizontal pager shows the scanner entries. Its settled page
 * is reported to the view model, and changes to the state's current page scroll the pager back, so
 * the two stay in step in both directions. Below the pager sit page navigation, the operation log
 * and a submit button. Rename, exit and page-delete dialogs and the OCR, upload and full-screen
 * loading views appear according to flags in the state, and later children of the outer Box are
 * drawn over earlier ones.
 */
package app.documentscanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.directory3.DirectoryOperationScreen
import app.layout.ModifierHelpers
import app.pdf.ui.UploadProgressLoading
import app.pdf.ui.PDFTopBar
import app.scanner.ui.DocumentScannerAdd
import app.scanner.ui.PdfScannerViews
import app.scanner.ui.ScannerOcrLoadingViews
import app.scanner.ui.ScannerPageNavigationBar
import app.sheet.RenameFileDialog
import app.theme.LocalAppColors
import app.ui.base.FullScreenLoading
import app.util.AppUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType

/**
 * Apart from the pager state, everything shown is read from the view model's uiState. Every action
 * is a view-model call or intent, so this function changes no data itself.
 */
@Composable
fun DocumentScannerScreen(viewModel: DocumentScannerViewModel) {
    // collectAsState recomposes the screen whenever the state flow emits. The delegated state
    // therefore always holds the latest value.
    val state by viewModel.uiState.collectAsState()
    val appColors = LocalAppColors.current
    // The page count is a lambda, so the pager reads the scannerList size whenever it needs it.
    // Adding or deleting entries changes the count without recreating the pager state. For
    // example, three images plus the ADD entry give four pages, indices 0 to 3.
    val pagerState = rememberPagerState(pageCount = { state.scannerList.size })
    
    // Report page changes of the pager to the view model
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so one collector lives as long as the pager. snapshotFlow emits the
        // settled page on start, then again once each swipe or programmatic scroll comes to rest.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            viewModel.onEventSetCurrentPage(page)
        }
    }
    
    // Scroll the pager when the selected page changes
    LaunchedEffect(state.currentPage) {
        // A null currentPage means no page is requested, so nothing scrolls. The comparison with
        // pagerState.currentPage skips an animation to the page already shown. That is the case
        // right after the settled-page report above feeds the same index back through the state.
        state.currentPage?.let { page ->
            if (pagerState.currentPage != page) {
                // animateScrollToPage suspends until the scroll ends. If currentPage changes again
                // meanwhile, the effect restarts with the new key and this scroll is cancelled.
                pagerState.animateScrollToPage(page)
            }
        }
    }
    
    // Children of this Box stack in order: the main column, then upload progress, the directory
    // operation screen and the full-screen loading. Each is drawn above the one before it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(appColors.background)
                .padding(
                    top = ModifierHelpers.topInsetPadding(WindowInsets),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                )
        ) {
            // Tapping the title starts renaming through the view model. The delete action is
            // offered only while isDeleteVisible is true.
            PDFTopBar(
                title = state.fileName,
                showDelete = state.isDeleteVisible,
                onTitleClick = viewModel::onRenameFileClick,
                onDelete = viewModel::onDeletePageClick,
            )
            
            // This Box lets the dialogs and OCR loading view declared after the content column
            // overlay the pager and bottom bar. Because it comes after PDFTopBar in the column,
            // the OCR loading view leaves the top bar uncovered.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Image Previewer (Top)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(appColors.pageBackground)
                    ) {
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            pageContent = { page ->
                                if (page < state.scannerList.size) {
                                    // The bounds check above skips any page index at or past the
                                    // current list size. This lookup therefore cannot go out of
                                    // range while the list shrinks and the pager's count has not
                                    // yet caught up.
                                    val item = state.scannerList[page]
                                    // The ADD entry has no image; it shows the add button, which
                                    // asks for more pages.
                                    if (item.viewType == DocumentScannerViewType.ADD) {
                                        // The add action is sent as the AddPage intent through
                                        // onIntent, while the other actions on this screen call
                                        // view-model methods directly.
                                        DocumentScannerAdd(onClick = { viewModel.onIntent(AddPage) })
                                    } else {
                                        // Every other entry is shown as the image at its stored
                                        // path, filling the whole pager page.
                                        AppUtils.createImage(
                                            item.imagePath,
                                            Modifier.fillMaxSize()
                                        )
                                    }
                                }
                            }
                        )
                    }
                    
                    // Navigation and Operation Log (Bottom)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 12.dp,
                                shape = MaterialTheme.shapes.extraSmall,
                                clip = false,
                            )
                            .background(appColors.background)
                            .padding(0.dp),
                    ) {
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            // This component takes the whole view model. Any current-page change
                            // it causes reaches the pager only through state.currentPage and the
                            // scroll effect above.
                            ScannerPageNavigationBar(viewModel)
                            
                            // A 0.5 dp hairline separates the navigation bar from the 80 dp action
                            // row below.
                            TabRowDefaults.Divider(
                                thickness = 0.5.dp,
                                color = appColors.divider,
                                modifier = Modifier.fillMaxWidth()
                            )
                            
                            // The row has a fixed height of 80 dp. The operation log, with
                            // weight(1f), takes whatever width is left after the fixed 100 dp
                            // submit column.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(80.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Operation Log
                                PdfScannerViews.operationView(
                                    modifier = Modifier.weight(1f),
                                    operationList = state.scannerOperationList,
                                    onItemClick = viewModel::onEventOperationLogClick
                                )
                                
                                // Submit button
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(100.dp)
                                ) {
                                    // Only the centred 63 by 32 dp rounded button responds to
                                    // taps, not the whole 100 dp column around it.
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .width(63.dp)
                                            .height(32.dp)
                                            .background(appColors.submitButton, RoundedCornerShape(4.dp))
                                            .clickable(onClick = viewModel::onSubmitClick)
                                    ) {
                                        // The button has no text, so the submit string as content
                                        // description is its only accessible label.
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_pdf_operation_submit),
                                            contentDescription = stringResource(R.string.submit),
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .size(22.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                
                // Rename Dialog
                RenameFileDialog(
                    visibility = state.isShowRenameFileDialog, 
                    currentRenamingFileName = state.fileName,
                    onCancel = viewModel::onCancelRenameFileClick, 
                    onConfirm = viewModel::onRenameClick
                )
                
                // App Exit Dialog
                if (state.isExitDialogVisible) {
                    // The message depends on where the screen was opened from. A scanner origin
                    // uses the scanning exit message, and any other fromType uses the image-pick
                    // message.
                    AppUtils.confirmationDialog(
                        title = stringResource(R.string.dialog_exit_title),
                        message = stringResource(
                            if (state.fromType.isScanner()) R.string.dialog_exit_message
                            else R.string.dialog_exit_message_from_image_pick
                        ),
                        dismissText = stringResource(R.string.dialog_cancel),
                        confirmText = stringResource(R.string.dialog_exit),
                        isEnabled = true,
                        onConfirm = viewModel::onExitOkClick,
                        onDismiss = viewModel::onExitCancelClick
                    )
                }
                
                // Delete Dialog
                if (state.isPageDeleteDialogVisible) {
                    // The screen removes nothing itself. It only forwards confirm or cancel, and
                    // the dialog stays until the view model clears isPageDeleteDialogVisible.
                    AppUtils.confirmationDialog(
                        title = stringResource(R.string.dialog_page_delete_title),
                        message = stringResource(R.string.dialog_page_delete_message),
                        dismissText = stringResource(R.string.dialog_cancel),
                        confirmText = stringResource(R.string.dialog_page_delete),
                        isEnabled = true,
                        onConfirm = viewModel::onPageDeleteOkClick,
                        onDismiss = viewModel::onPageDeleteCancelClick
                    )
                }
                
                // OCR Loading
                ScannerOcrLoadingViews.ocrLoadingView(state.isOCRLoading)
            }
        }
        
        // Upload Progress
        UploadProgressLoading(boolean = state.isShowUploadProgressLoading, progress = state.uploadProgressLoadingProgress)
        
        // Cloud Action Screen
        DirectoryOperationScreen(viewModel = viewModel)
        
        // Loading Screen
        FullScreenLoading.showLoading(state.isLoading)
    }
}
