/*
 * Lays out the screen as an optional tab row above a horizontal pager, with the PDF-to-image type
 * dialog drawn over both. Each pager page is built by LorbeRaItemContent for its index. Tab clicks
 * animate the shared pagerState in the given scope. The dialog's visibility and choices are read
 * from state, and its dismiss and item clicks go back to viewModel as intents.
 */
package app.lorbera.coroutines

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import tabindicator.tabIndicatorOffsetShort
import ui.pdftoimage.PdfToImageTypeSelectDialog
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import lorbera.LorbeRaViewModel as ItemClickViewModel
import app.lorbera.LorbeRaViewModel as PageViewModel

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
 fun LorbeRaContent(
    viewModel: LorbeRaViewModel,
    pagerState: PagerState,
    tabColors: AppColors,
    state: State<LorbeRaModel>,
    colorScheme: ColorScheme,
    tabs: List<LorbeRaPageType>,
    scope: CoroutineScope,
    itemClickHandler: ItemClickViewModel,
    pageHandler: PageViewModel
) {
    // The Box lets the dialog below be drawn over the Column instead of being stacked under it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tab row appears only with two or more available pages, and the view model starts
            // with Remote alone, so by default only the pager shows. The tab labels come from
            // tabs, not from availablePages.
            if (state.value.availablePages.size > 1) {
                // The indicator follows pagerState.currentPage, is drawn 3 dp tall in the primary
                // colour, and is positioned by tabIndicatorOffsetShort with 30 dp. A tab click
                // launches animateScrollToPage in scope because the scroll suspends. Both the
                // selected flag and the text colour compare currentPage with the tab's index.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    containerColor = tabColors.tabRowColor,
                    contentColor = tabColors.tabRowColor,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier
                                .tabIndicatorOffsetShort(tabPositions[pagerState.currentPage], 30.dp)
                                .height(3.dp),
                            color = colorScheme.primary
                        )
                    },
                    tabs = {
                        tabs.forEachIndexed { index, page ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                                text = {
                                    Text(
                                        stringResource(page.titleResId),
                                        style = MaterialTheme.typography.labelMedium.copy(
                                            color = if (pagerState.currentPage == index) tabColors.tabSelectedText else tabColors.tabUnselectedText
                                        )
                                    )
                                }
                            )
                        }
                    }
                )
            }
            // weight(1f) gives the pager all the height left below the tab row, or the whole
            // column when the tab row is hidden.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) {
                // it is the index of the page being composed; tabs and both handlers are passed on
                // unchanged.
                LorbeRaItemContent(tabs, it, itemClickHandler, pageHandler)
            }
        }
        // Dismissing sends SetPdfToImageDialogIntent(false). Picking a type sends
        // OnPdfToImageTypeSelectDialogItemClick, which in the view model also closes the dialog
        // and then navigates with that type.
        PdfToImageTypeSelectDialog(
            dataList = state.value.pdfToImageTypeSelectDialogDataList,
            onDialogDismiss = { viewModel.onIntent(SetPdfToImageDialogIntent(false)) },
            onItemClick = {
                viewModel.onIntent(
                    OnPdfToImageTypeSelectDialogItemClick(
                        it
                    )
                )
            },
            isOpen = state.value.isPdfToImageTypeSelectDialog
        )
    }
}
