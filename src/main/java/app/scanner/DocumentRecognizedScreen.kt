/*
 * Shows the result of document recognition as a horizontal pager with one editable card per
 * recognized page, with a rename-able title bar, a page navigation bar, an operation strip and a
 * submit button. Every user action is sent to DocumentRecognizedViewModel, through handleEvent,
 * handleIntent or one of its direct callbacks; the screen never changes state itself. All visible
 * values come from the view model's single state flow. The pager and the view model's currentPage
 * are kept in step in both directions by two effects. Dialogs and loading overlays are shown or
 * hidden only by flags in that state.
 */
package app.scanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pdf.ui.PDFTopBar
import app.pdf.ui.UploadProgressLoading
import app.compose.ui.RecognizedPageNavigationBar
import app.compose.ui.PDFRecognizedOperationView
import app.compose.ui.RecognizerLanguageSelectView
import app.sheet.RenameFileDialog
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import app.util.AppUtils
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun DocumentRecognizedScreen(viewModel: DocumentRecognizedViewModel) {
    // Reading state.value while composing makes this composable recompose on each new state. The
    // click lambdas below read state.value when they run, so they always see the latest state
    // rather than the one from the last composition.
    val state = viewModel.state.collectAsState()
    val appColors = CompositionLocals.current
    
    // 创建 PagerState
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = { state.value.documents.size }
    )
    
    // 监听页面变化
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so this collector starts once and lives as long as that pager
        // state. snapshotFlow emits the current page when collection starts (0 at first) and again
        // each time the user swipes or the pager is scrolled, so the view model is told about
        // every page change the pager makes, including ones caused by the effect below.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()  // 防止重复触发
            .collect { page ->
                viewModel.onPageChanged(page)
            }
    }
    
    // 监听 ViewModel 的 currentPage 变化,同步到 PagerState
    LaunchedEffect(state.value.currentPage) {
        // A null currentPage means the view model has no page to show, so nothing is scrolled.
        // This effect restarts each time currentPage changes. It is the view-model-to-pager half
        // of the two-way sync.
        state.value.currentPage?.let { page ->
            if (pagerState.currentPage != page) {
                // The inequality check stops a loop: a swipe reports the page through
                // onPageChanged, and if the view model echoes that same index back, the pager is
                // already on it and is not scrolled again. scrollToPage jumps without animation.
                pagerState.scrollToPage(page)
            }
        }
    }

    // Children of a Box are stacked in order, so the loading overlays declared at the end are
    // drawn above the whole page content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background comes before the inset padding, so it also fills the status bar and
        // navigation bar areas while the content stays clear of them.
        Column(
            modifier = Modifier
                .background(appColors.background)
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ),
        ) {
            // Tapping the title opens the rename dialog.
            PDFTopBar(
                state.value.fileName,
                false,
                onTitleClick = {
                    viewModel.handleEvent(
                        UpdateRenameFileDialogVisible(true)
                    )
                }
            )
            // This Box holds the content column and, after it, the dialogs and language selector,
            // so those are drawn above the pager and toolbar.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.tap_the_text_to_edit),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 15.dp),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = appColors.textColor
                        )
                    )
                    // weight(1f) gives the pager all the height left after the hint text and the
                    // bottom toolbar. The page count comes from the pageCount lambda above, so
                    // adding or removing documents changes the number of pages.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(weight = 1f),
                    ) { index ->
                        DocumentPageCard(
                            page = state.value.documents[index],
                            appColors = appColors,
                            onTextChanged = { newText ->
                                viewModel.handleEvent(
                                    DocumentRecognizedContract.DocumentRecognizedState.Event.UpdatePageText(
                                        index,
                                        newText
                                    )
                                )
                            },
                            currentFontFamily = state.value.currentFontFamily,
                            onFontFamilyChanged = { newFont ->
                                // ✅ 关键：所有页面共享同一个字体
                                viewModel.handleEvent(
                                    DocumentRecognizedContract.DocumentRecognizedState.Event.ChangeFontForAllPages(newFont)
                                )
                            },
                        )
                    }
                    // The bottom toolbar. The shadow is not clipped, so it falls on the pager
                    // above. The background is drawn after the shadow, so the bar itself looks
                    // opaque.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 12.dp,
                                shape = MaterialTheme.shapes.extraSmall,
                                clip = false,
                            )
                            .background(appColors.cardBackground)
                            .padding(0.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The navigation bar receives the whole view model rather than
                            // callbacks, so its page actions go straight to the view model.
                            RecognizedPageNavigationBar(viewModel)
                            TabRowDefaults.Divider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 0.5.dp,
                                color = appColors.dividerColor
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(80.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // onItemClick gets a position in the list. It is turned into an
                                // operationType by indexing the list as it is in the state at
                                // click time, so the position must still be valid in that list.
                                PDFRecognizedOperationView(
                                    modifier = Modifier.weight(weight = 1f),
                                    operationList = state.value.scannerOperationList,
                                    onItemClick = { viewModel.handleIntent(ScannerOperationItemClick(state.value.scannerOperationList[it].operationType)) }
                                )
                                // A fixed 100dp slot at the end of the 80dp row. The operation
                                // view's weight lets it take the rest of the width.
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(100.dp),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // A 63x32 rounded button, centred in its slot. The whole
                                    // rounded area, not just the icon, is clickable.
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .width(63.dp)
                                            .height(32.dp)
                                            .background(
                                                color = appColors.pageIndicatorBackground,
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .clickable {
                                                // Submitting sends OnUploadPDF. The upload progress
                                                // overlay at the end of the screen is shown by the
                                                // isShowUploadProgressLoading flag.
                                                viewModel.handleEvent(
                                                    DocumentRecognizedContract.DocumentRecognizedState.Event.OnUploadPDF
                                                )
                                            },

                                        ) {
                                        // The icon has a content description, so accessibility
                                        // services can announce the button.
                                        Image(
                                            painter = painterResource(R.drawable.ic_pdf_operation_submit),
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

                // Always composed, and shown or hidden through visibility. The dialog is given the
                // current fileName as the starting value. Confirming sends the entered name in
                // OnRenameFileName; cancelling sends OnDismissRenameFileDialog.
                RenameFileDialog(
                    visibility = state.value.isShowRenameFileDialog,
                    currentRenamingFileName = state.value.fileName,
                    onCancel = {
                        viewModel.handleEvent(
                            event = DocumentRecognizedContract.DocumentRecognizedState.Event.OnDismissRenameFileDialog
                        )
                    },
                    onConfirm = {
                        viewModel.handleEvent(
                            event = DocumentRecognizedContract.DocumentRecognizedState.Event.OnRenameFileName(
                                fileName = it
                            )
                        )
                    }
                )


                // Unlike the rename dialog, this dialog is composed only while the flag is true,
                // so it leaves the composition as soon as the view model clears
                // isExitDialogVisible.
                if (state.value.isExitDialogVisible) {
                    AppUtils.confirmationDialog(
                        title = stringResource(R.string.dialog_exit_title),
                        message = stringResource(R.string.dialog_exit_message),
                        dismissText = stringResource(R.string.dialog_cancel),
                        confirmText = stringResource(R.string.dialog_exit),
                        isEnabled = true,
                        onConfirm = { viewModel.handleEvent(DocumentRecognizedContract.DocumentRecognizedState.Event.ConfirmExit) },
                        onDismiss = { viewModel.handleEvent(DocumentRecognizedContract.DocumentRecognizedState.Event.DismissExitDialog) },
                    )
                }

                // Page deletion is confirmed or dismissed through direct view model methods rather
                // than events. Like the exit dialog, this dialog is composed only while its flag
                // is true.
                if (state.value.isPageDeleteDialogVisible) {
                    AppUtils.confirmationDialog(
                        title = stringResource(R.string.dialog_page_delete_title),
                        message = stringResource(R.string.dialog_page_delete_message),
                        dismissText = stringResource(R.string.dialog_cancel),
                        confirmText = stringResource(R.string.dialog_page_delete),
                        isEnabled = true,
                        onConfirm = {
                            viewModel.onPageDeleteDialogConfirmed()
                        },
                        onDismiss = {
                            viewModel.onPageDeleteDialogDismissed()
                        },
                    )
                }

                // Always composed, with visibility controlled by isLanguageSelectorVisible. A
                // chosen language goes through handleIntent as OnLanguageSelected. Dismissing goes
                // through handleEvent.
                RecognizerLanguageSelectView(
                    languages = state.value.recognizerLanguageList,
                    onDismiss = {
                        viewModel.handleEvent(
                            DocumentRecognizedContract.DocumentRecognizedState.Event.DismissLanguageSelector
                        )
                    },
                    onLanguageSelect = { viewModel.handleIntent(OnLanguageSelected(it)) },
                    visible = state.value.isLanguageSelectorVisible
                )
            }
        }

        // Visibility follows isShowUploadProgressLoading. Declared after the content column, so it
        // covers it.
        UploadProgressLoading(
            boolean = state.value.isShowUploadProgressLoading,
            progress = 0f
        )

        // Called on every recomposition with the current isLoading flag. Declared last in the
        // outer Box.
        FullScreenLoading.showLoading(state.value.isLoading)
    }


}
