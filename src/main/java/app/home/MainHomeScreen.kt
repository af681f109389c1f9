/*
 * Builds the home page. MainHomeScreen starts a lifecycle effect tied to the current lifecycle
 * owner, then hands off through ProfileView to MyScrollScreenPreview. That screen collects
 * HomeViewModel state and stacks a header, a gap and a pull-to-refresh card holding FileListView's
 * LazyColumn. When showMission is set, it also lays a transfer entrance over that stack. A pull
 * sends ActionRetry to the view model, while a local flag keeps the indicator up for a fixed 1500
 * ms without reading any loading state. The RecentFileTitleView overloads build the recent-files
 * card from MainHomeModel.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import kotlinx.coroutines.delay
import app.main.MainViewModel
import app.ui.base.FullScreenError
import app.ui.widgets.FileTaskCenterEntrance
import androidx.compose.foundation.clickable
import app.navigation.AppContextHolder
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.theme.LocalAppColors
import app.home2.DirectoryListItem
import app.home2.MainHomeHeader
import app.channel.members.ScreenLambda
import app.home.RecentTitleAnimatedContent

/**
 * paddingMedium also serves as the corner radius of the list card's top edge, so changing it
 * changes both.
 */
val paddingSmall = 10.dp      // 基础边距
val paddingMedium = 15.dp     // 中等边距
val paddingLarge = 20.dp      // 大边距
/**
 * The State holder itself, not its value, goes to ScreenLambda, which fills the LazyListScope
 * through invoke(this). Background is applied after padding, so the side strips show the parent's
 * color.
 */
@Composable
fun FileListView(viewModel: HomeViewModel) {
    val colors = LocalAppColors.current
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = paddingMedium, end = paddingMedium)
            .background(colors.cardBackground),
        content = { ScreenLambda(colors, viewModel, state, context).invoke(this) }
    )
}

/**
 * Only the drawable follows isEyeHidden; the content description is the same string in both
 * states.
 */
@Composable
fun HideFile(isEyeHidden: Boolean, modifier: Modifier) {
    Image(
        painter = if (isEyeHidden) painterResource(R.drawable.icon_eye_hide) else painterResource(
            R.drawable.icon_eye_show
        ), contentDescription = stringResource(R.string.main_home_view_all), modifier = modifier
    )
}

/**
 * The effect is keyed on the lifecycle owner, so it restarts if the owner changes and is cancelled
 * when this leaves composition. activityViewModel is only passed through.
 */
@Composable
internal fun MainHomeScreen(viewModel: HomeViewModel, activityViewModel: MainViewModel) {
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(owner) {
        LifecycleObserverEffect(owner, viewModel).invoke()
    }
    ProfileView(viewModel, activityViewModel)
}

/**
 * Opt-in is required because the material pullrefresh APIs are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyScrollScreenPreview(viewModel: HomeViewModel, activityViewModel: MainViewModel) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // This flag is local UI state and is lost whenever the remember is dropped.
    var refreshing by remember { mutableStateOf(false) }

    // The lambda runs when the user releases a pull past the threshold. It raises the flag first
    // so the indicator shows, then sends the retry intent.
    val pullRefreshState =
        rememberPullRefreshState(refreshing, {
            refreshing = true
            viewModel.onIntent(HomeModelIntent.ActionRetry)
        })

    // The effect is keyed on refreshing. A pull at t=0 sets it true, and the indicator hides at
    // about t=1.5s whether or not the retry has finished. Resetting it to false relaunches the
    // effect, which then does nothing. Leaving composition during the delay cancels the wait.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            delay(1500)
            refreshing = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.pageBackground), contentAlignment = Alignment.TopStart
    ) {

        // Top padding equals the status-bar inset, so the header starts below the bar while the
        // outer Box still paints pageBackground behind it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.pageBackground)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),

            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The trailing lambda opens the mission screen only when the context is a
            // MainActivity; otherwise the as? cast yields null and the tap does nothing.
            MainHomeHeader(
                state.showMission, colors, state.animState, ContextActionLambda(context, 0)
            ) { (context as? MainActivity)?.let { MainActivity.navigateToMission(it) } }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(colors.pageBackground))

            // pullRefresh sits on this Box, so the LazyColumn's nested scroll feeds it the drag.
            // Only the two top corners are rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pullRefresh(pullRefreshState)
                    .background(
                        color = colors.cardBackground,
                        shape = RoundedCornerShape(paddingMedium, paddingMedium, 0.dp, 0.dp)
                    ), contentAlignment = Alignment.TopStart
            ) {

                FileListView(viewModel)

                // The indicator is declared after the list, so it draws above it, centered at the
                // top.
                PullRefreshIndicator(
                    refreshing, pullRefreshState, modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }

        //文件传输进度
        if (state.showMission) {
            // As a later child of the outer Box, the entrance draws above the whole column at
            // TopStart, since its modifier is empty. A click opens the transfer manager on the
            // upload page.
            FileTaskCenterEntrance(
                onClick = { AppContextHolder.openTransferManager(context, TransferIntentItem(TransferPageType.UPLOAD)) },
                modifier = Modifier
            )
        }
    }
}

/**
 * 主屏幕内容。
 */
@Composable
fun ProfileView(viewModel: HomeViewModel, activityViewModel: MainViewModel) {
    // This only forwards both view models.
    MyScrollScreenPreview(viewModel, activityViewModel)

}


/**
 * 最近的文件列表视图。
 */
@Composable
fun RecentFileListView(
    mod: Modifier,
    directoryItems: List<DirectoryListViewItem>,
    mainDirectoryListType: MainDirectoryListType,
    errorType: ScreenErrorType,
    onRefresh: () -> Unit,
    onItemClick: (DirectoryListViewItem) -> Unit,
) {
    val colors = LocalAppColors.current
    // forEach composes every item at once, unlike a LazyColumn, so the cost grows with the list
    // length. Each click passes the item that was tapped.
    Column(
        modifier = mod
            .background(colors.cardBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        directoryItems.forEach { file ->
            DirectoryListItem(file) { onItemClick(file) }

        }
    }
}

/**
 * Produces a card with a clipped 8 dp shadow and a matching rounded background. Inside, the title
 * row comes first, then the items, then an empty-state message when needed.
 */
@Composable
fun RecentFileTitleView(
    state: MainHomeModel,
    onShowHideClick: () -> Unit,
    onNavigationToRecentFileList: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (DirectoryListViewItem) -> Unit,
) {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(8.dp, RoundedCornerShape(8.dp), true, spotColor = colors.shadowColor)
            .background(colors.cardBackground, RoundedCornerShape(8.dp))
            .padding(6.dp, 10.dp, 6.dp, 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Overload resolution picks the three-argument version from the Boolean first argument, so
        // this is not a recursive call.
        RecentFileTitleView(
            state.isEyeHidden,
            { onShowHideClick() },
            { onNavigationToRecentFileList() }
        )
        RecentFileListView(
            Modifier.fillMaxWidth(),
            state.directoryItems,
            state.mainDirectoryListType,
            state.errorType,
            { onRefresh() },
            { onItemClick(it) },
        )
        // Only an empty directoryItems list triggers the message, and it is always NO_RECORD;
        // state.errorType does not choose it.
        if (state.directoryItems.isEmpty()) {
            FullScreenError(ScreenErrorType.NO_RECORD)
        }
    }
}


@Composable
fun RecentFileTitleView(
    isEyeHidden: Boolean,
    onShowHideClick: () -> Unit,
    onNavigationToRecentFileList: () -> Unit
) {
    val colors = LocalAppColors.current
    // The weighted Spacer takes all leftover width, pushing the toggle and the arrow to the end of
    // the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp, 10.dp)
            .background(colors.cardBackground),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The title string switches between the hidden and recent resources with isEyeHidden.
        Text(
            text = stringResource(if (isEyeHidden) R.string.main_home_hide_file else R.string.main_home_recent_file),
            color = colors.titleText,
            fontSize = 16.sp,
            fontWeight = FontWeight(330)
        )
        Spacer(modifier = Modifier.weight(1f))
        // visible is constant true from the first composition, so the content stays shown.
        // RecentTitleAnimatedContent is built with the eye state and toggle callback, and its
        // invoke runs with that object as receiver.
        AnimatedVisibility(
            visible = true
        ) {
            with(RecentTitleAnimatedContent(isEyeHidden, onShowHideClick)) { invoke() }
        }
        // Only this arrow icon is clickable; the rest of the row does not navigate.
        Image(
            painter = rememberVectorPainter(Icons.AutoMirrored.Filled.KeyboardArrowRight),
            contentDescription = stringResource(R.string.main_home_go_to_file_list),
            modifier = Modifier.clickable { onNavigationToRecentFileList() }
        )
    }
}

/**
 * Gives a 16 dp full-width gap painted in the card color, so it blends into card content.
 */
@Composable
fun SpacerLine() {
    val colors = LocalAppColors.current
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(colors.cardBackground)
    )
}
