package brinevan

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.baseview.ScreenLayout
import app.channel.actions.ChannelDirectoryViewModel

/**
 * A channel folder's page (BrineVanListChannelActivity): the folder's title, its path, list or grid
 * of files and folders; a pull reloads the folder shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun brineVanListChannelScreen(viewModel: ChannelDirectoryViewModel) {
    val uiState = viewModel.screenModel.collectAsState()
    val pullRefreshState = rememberPullRefreshState(uiState.value.isLoading, { viewModel.refreshCurrentDirectory() })
    ScreenLayout(title = uiState.value.title) {
        BrineVanListScreenContent(viewModel, uiState, pullRefreshState)()
    }
}
