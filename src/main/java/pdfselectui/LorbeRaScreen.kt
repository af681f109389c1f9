package pdfselectui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.baseview.ScreenLayout
import app.lorbera.coroutines.LorbeRaContent
import app.lorbera.coroutines.LorbeRaViewModel
import app.theme.CompositionLocals
import pdflist.PdfListViewModel
import pdfview.PdfViewModel

/**
 * The PDF picker: its title names the tool that it picks for, and its pager holds the local and
 * remote document pages that the select view model offers (the same screen as
 * app.network.MiscUtils.LorbeRaScreen, under the view models that LorbeRaActivity holds).
 */
@Composable
fun LorbeRaScreen(
    selectViewModel: LorbeRaViewModel,
    pdfViewModel: PdfViewModel,
    listViewModel: PdfListViewModel
) {
    val uiState = selectViewModel.uiState.collectAsState()
    val pages = uiState.value.availablePages
    // If initPage is not among the pages, the pager starts at the first page.
    val initialPage = pages.indexOf(uiState.value.initPage).takeIf { it >= 0 } ?: 0
    val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
    val scope = rememberCoroutineScope()
    ScreenLayout(title = stringResource(uiState.value.clickMenuType.getSelectTitleRes())) {
        LorbeRaContent(
            selectViewModel,
            pagerState,
            CompositionLocals.current,
            uiState,
            MaterialTheme.colorScheme,
            pages,
            scope,
            pdfViewModel,
            listViewModel
        )
    }
}
