package app.lorbera.coroutines

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.lorbera.LorbeRaRemoteScreen
import app.theme.AppColors
import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.enums.LorbeRaPageType
import com.cloud.sophon.android.android.models.enums.PdfToImageType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorbera.LorbeRaLocalScreen
import lorbera.LorbeRaViewModel as LocalViewModel
import app.lorbera.LorbeRaViewModel as RemoteViewModel

/** Shows or hides the PDF-to-image type dialog. */
data class SetPdfToImageDialogIntent(val show: Boolean) : CommonUtils()

/** What the activity sends to the select view model. */
object LorbeRaIntent {
    /** A document was picked on a page: it gets the menu type, then opens (or asks the image type first). */
    fun NavigateToPreview(item: PreviewListIntentItem): CommonUtils = CheckChildItemClick(item)
}

/** The intents under the name that the activity's collectors use. */
fun LorbeRaViewModel.handleIntent(intent: CommonUtils) = onIntent(intent)

/** The pager page at [page]: the local or the remote document list. */
@Composable
fun LorbeRaItemContent(tabs: List<LorbeRaPageType>, page: Int, local: LocalViewModel, remote: RemoteViewModel) {
    when (tabs[page]) {
        LorbeRaPageType.Local -> LorbeRaLocalScreen(local)
        LorbeRaPageType.Remote -> LorbeRaRemoteScreen(remote)
    }
}

/** One tab a page, titled by the page type; a tap scrolls the pager to it. */
@Composable
fun PagerTabsContent(tabs: List<LorbeRaPageType>, pagerState: PagerState, scope: CoroutineScope, colors: AppColors) {
    tabs.forEachIndexed { index, page ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { scope.launch { PagerScrollEffect(pagerState, index) } }
        ) {
            Text(
                text = stringResource(page.titleResId),
                color = if (pagerState.currentPage == index) colors.textPrimary else colors.textSecondary
            )
        }
    }
}

/** The PDF-to-image type dialog under the argument names that LorbeRaContent uses. */
@Composable
fun PdfToImageTypeSelectDialog(
    dataList: List<PdfToImageType>,
    onDialogDismiss: () -> Unit,
    onItemClick: (PdfToImageType) -> Unit,
    isOpen: Boolean
) = ui.pdftoimage.PdfToImageTypeSelectDialog(isOpen, dataList, onDialogDismiss, onItemClick)
