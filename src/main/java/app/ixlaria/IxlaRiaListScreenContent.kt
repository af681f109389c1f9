/*
 * Lays out the directory screen as a full-size box. Its base layer is a column holding an optional
 * promote tip, ShareUserInfo, a divider, the directory stack, a list header, a pull-to-refresh
 * list or two-column grid, and a save-to-cloud bar. Over that column the box stacks the operation
 * screen, the share report dialog, the loading cover and the error cover. Every value is read from
 * uiState during composition, so a change there recomposes the parts that read it. Handlers are
 * built inside remember blocks keyed on the view model, some also on uiState, so they persist
 * across recompositions. Refresh progress comes from the caller's refreshing flag, not from
 * uiState.
 */
package app.ixlaria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import app.theme.AppColors
import app.sheet.showPromoteTips
import app.channel3.SpacerChannel
import app.directory.ui.DirectoryStackListView
import app.directory3.DirectoryOperationScreen
import app.compose.share.shareReportDialog
import app.ui.base.FullScreenError
import app.ui.base.FullScreenLoading
import app.spacing.VerticalSpacer

/**
 * Holds no state of its own, and refreshing is only read here, never written.
 */
class IxlaRiaListScreenContent(
    val colors: AppColors,
    val viewModel: IxlaRiaViewModel,
    val uiState: State<IxlaRiaListModel>,
    val pullRefreshState: PullRefreshState,
    val refreshing: MutableState<Boolean>
) {

    /**
     * The opt-in is needed for the Material pull-refresh APIs used below.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        SpacerChannel(
            Modifier.fillMaxWidth().height(1.dp).background(colors.background)
        )
        // Later children of a Box draw over earlier ones, so the column is the bottom layer and
        // the error cover, added last, is the top one.
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // The promote block is composed only while showPromote is true.
                if (uiState.value.showPromote) {
                    Box(Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp)) {}
                    val isExpert = uiState.value.isExpert
                    // When isExpert is true the label is promote_view_promote, otherwise
                    // promote_view_content.
                    val promoteLabel = if (isExpert) {
                        stringResource(R.string.promote_view_promote)
                    } else {
                        stringResource(R.string.promote_view_content)
                    }
                    // The keys are the State holder and the view model, not the state's value. A
                    // new state value alone therefore keeps the same handler object.
                    val lambdaHolder = remember(uiState, viewModel) {
                        ChannelItemClickLambda(1, uiState, viewModel)
                    }
                    showPromoteTips(Modifier, promoteLabel, isExpert, 0, 0, 0f, lambdaHolder)
                }
                ShareUserInfo(viewModel)
                HorizontalDivider(
                    Modifier.fillMaxWidth(),
                    1.dp,
                    colors.divider
                )
                val directoryStack = uiState.value.directoryStack
                val onStackItemClick = remember(viewModel) { ItemClickHandler(viewModel, 0) }
                DirectoryStackListView(directoryStack, onStackItemClick)
                DirectoryListHeader(viewModel, uiState.value.listType)
                VerticalSpacer(5, Modifier)
                // weight(1f) gives this box whatever height the column has left after its other
                // rows. pullRefresh feeds drag gestures into pullRefreshState.
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                ) {
                    // Any listType other than LIST falls through to the grid, not only a grid
                    // value.
                    if (uiState.value.listType == MainDirectoryListType.LIST) {
                        val dslBuilder = remember(uiState, viewModel) {
                            DirectoryListBuilder(0, uiState, viewModel)
                        }
                        // Leaves 200 dp of scroll space after the last item.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 200.dp),
                            content = dslBuilder
                        )
                    } else {
                        val gridDslBuilder = remember(uiState, viewModel) {
                            DirectoryListBuilder(1, uiState, viewModel)
                        }
                        // Two fixed columns with 11 dp side padding. The builder is the same class
                        // as the list's, created with 1 instead of 0.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 11.dp, end = 11.dp, bottom = 200.dp),
                            content = gridDslBuilder
                        )
                    }
                    // Drawn after the list, so it sits over the list's top centre. Its spinning
                    // follows refreshing.value, which only the caller changes.
                    PullRefreshIndicator(
                        refreshing = refreshing.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
                // Placed after the weighted box, so it keeps its place at the column's bottom.
                BottomSaveToCloud(Modifier, viewModel)
            }
            // Composed outside the column, so it overlays the content instead of taking space in
            // it.
            DirectoryOperationScreen(viewModel)
            val showShareReportDialog = uiState.value.showReportDialog
            val shareReportReasons = uiState.value.reportReasons
            val shareReportSubmitEnabled = uiState.value.reportSubmitEnabled
            // Four handlers of one class, told apart only by the integer passed in, are remembered
            // on viewModel alone.
            val onDismissHolder = remember(viewModel) { ShareReportActionLambda(viewModel, 2) }
            val onReasonSelectedHolder = remember(viewModel) { ShareReportActionLambda(viewModel, 3) }
            val onOtherReasonChangedHolder = remember(viewModel) { ShareReportActionLambda(viewModel, 4) }
            val onSubmitHolder = remember(viewModel) { ShareReportActionLambda(viewModel, 5) }
            val onCancelHolder = remember(viewModel) { ItemClickHandler(viewModel, 1) }
            // Composed on every pass with showShareReportDialog as an argument, not inside an if,
            // so its handlers stay remembered while it is hidden.
            shareReportDialog(
                showShareReportDialog,
                shareReportSubmitEnabled,
                shareReportReasons,
                onDismissHolder,
                onReasonSelectedHolder,
                onOtherReasonChangedHolder,
                onSubmitHolder,
                onCancelHolder
            )
            // Drawn above the dialog and receives the loading flag on every pass.
            FullScreenLoading(uiState.value.loading)
            val errorType = uiState.value.errorType
            val retryHolder = remember(viewModel) { ShareReportActionLambda(viewModel, 6) }
            // The retry handler uses the same class as the report handlers, created with 6.
            FullScreenError(errorType, retryHolder)
        }
    }
}
