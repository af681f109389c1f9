package app.channel.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.baseview.ScreenLayout
import app.channel3.ChannelHeader
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import app.ui.ChannelItemAction
import app.channel3.SpacerChannel
import app.theme.LocalAppColors

import com.cloud.sophon.android.android.R

/**
 * The Recommend page: a titled layout listing the recommended channels, built from the view
 * model's collected state.
 */
@Composable
fun RecommendScreen(viewModel: HomeViewModel) {
    val theme = LocalAppColors.current
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(theme.pageBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScreenLayout(
            title = stringResource(R.string.Recommend),
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    val model = state.value
                    // The header shows only when there are channels.
                    if (model.channels.isNotEmpty()) {
                        item { RecommendHeaderItem(theme)(this) }
                    }
                    // The first three channels, or all of them once "view all" was tapped.
                    val channels = model.channels.filterIsInstance<ChannelListViewItem>()
                    val visibleChannels = if (!model.isShowChannelAll && channels.size >= 3) channels.subList(0, 3) else channels
                    items(visibleChannels.size) { index ->
                        val channel = visibleChannels[index]
                        // A tap opens the channel (its owner's detail or the visitor's page); Subscribe joins it.
                        ChannelHeader(
                            item = channel,
                            onClick = remember(context) { ChannelItemAction(context, 1) },
                            onSubscribed = remember(viewModel) { ChannelItemAction(viewModel, 2) },
                        )
                    }
                    item { RecommendViewAllItem(theme, state, { viewModel.toggleChannelAll() })(this) }
                }
            )
            // Below the list: the filler took all the height before it and left the list none.
            SpacerChannel(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(theme.listBackground)
            )
        }
    }
}
