package app.channel.members

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import channel.detail.view.DetailDirectoryListItem
import channel.detail.view.DetailMembersListItem

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.android.models.enums.TestFunType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DownloadItem
import com.cloud.sophon.android.models.enums.AppTheme
import com.cloud.sophon.android.models.enums.MainDirectoryListType

import app.channel.ChannelItemClickHandler
import app.channel.ChannelListViewModel
import app.channel.detail.DirectoryViewModel
import app.channel.detail.DetailChannelModel
import app.channel.detail.DirectoryItemToggleCallback
import app.channel.detail.DirectoryItemClickCallback
import app.channel.events.HomeViewModel
import app.browser.view.DownloadItemRow
import app.callbacks.ThemeModel
import app.callbacks.ThemeViewModel
import app.callbacks.DispatchAction
import app.callbacks.ThemeItem
import app.testfun.TestFunViewModel
import app.theme.AppColors
import app.channel3.ChannelHeader
import app.channel3.ChannelListItem
import app.channel3.SpacerChannel
import app.core.base.ContextCallback
import app.ui.modifier.clickAction
import app.ui.compose.pressAction

/**
 * Renders one row of a lazy list or grid; [kind] selects which screen's row is drawn.
 */
class ListItemRenderer(
    val items: List<Any?>,
    val host: Any?,
    val callbacks: Any?,
    val kind: Int,
) {
    /**
     * Argument order differs from the primary constructor: colors lands in host and callbacks
     * stays in callbacks. Every kind that casts host to AppColors depends on this swap.
     */
    constructor(items: List<Any?>, callbacks: Any?, colors: AppColors, kind: Int) : this(items, colors, callbacks, kind)

    /**
     * All casts below are unchecked. A wrong items/host/callbacks pairing for a kind throws
     * ClassCastException during composition. Generic casts such as State<ThemeModel> fail only
     * when the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Each kind fixes the element type of items and the types of host and callbacks. index
        // must be within items, or items[index] throws before anything is drawn.
        when (kind) {
            0 -> {
                val item = items[index] as ChannelMemberViewItem
                val colors = host as AppColors
                val viewModel = callbacks as ChannelMembersViewModel
                // The delete callback is keyed on both the view model and the row item, so a
                // reused slot never dispatches for the item it showed before.
                ChannelMemberListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.k)
                        .clickAction(remember { {} }),
                    channelMemberViewItem = item,
                    channelMembersViewModel = viewModel,
                    deleteMemberFromChannelCallback = remember(viewModel, item) { CallbackDispatcher(0, viewModel, item) },
                )
            }
            1 -> {
                val theme = items[index] as AppTheme
                val viewModel = host as ThemeViewModel
                // Reading theModel.value during composition makes each theme row recompose when
                // the selected theme changes.
                val theModel = callbacks as State<ThemeModel>
                ThemeItem(
                    theme = theme,
                    isSelected = theme == theModel.value.selectedTheme,
                    onThemeSelected = remember(viewModel, theme) { DispatchAction(0, viewModel, theme) },
                )
            }
            2 -> {
                val screen = items[index] as String
                val colors = host as AppColors
                val onScreenSelected = callbacks as (String) -> Unit

                // fillMaxSize followed by wrapContentHeight centres the label vertically inside
                // the padded row.
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(onScreenSelected, screen) { DispatchAction(1, onScreenSelected, screen) })
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = screen,
                            modifier = Modifier
                                .fillMaxSize()
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            color = colors.r,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            fontSize = 16.sp
                        )
                    }
                }
            }
            3 -> {
                val item = items[index] as DownloadItem
                val onPauseCloudAiTask = host as (DownloadItem) -> Unit
                val onResumeCloudAiTask = callbacks as (DownloadItem) -> Unit
                DownloadItemRow(
                    item,
                    onPauseCloudAiTask,
                    onResumeCloudAiTask,
                )
            }
            4 -> {
                val channelData = items[index] as ChannelListViewItem
                // Each header gets 13.dp of space above and below. Kind 6 adds only 15.dp below.
                SpacerChannel(
                    Modifier
                        .height(13.dp),
                )

                val context = host as Context
                // Keyed on context alone, so every row shares one open callback whatever its
                // channelData. Kind 6 keys it on the row as well.
                val onOpen = remember(context) { ContextCallback(context, 1) }

                val chatRoomModel = callbacks as HomeViewModel
                val onGo = remember(chatRoomModel) { ContextCallback(chatRoomModel, 2) }
                ChannelHeader(item = channelData, onClick = onOpen, onSubscribed = onGo)

                SpacerChannel(
                    modifier = Modifier
                        .height(13.dp),
                )
            }
            5 -> {
                val data = items[index] as ChannelListViewItem
                val colors = host as AppColors
                val channelListViewModel = callbacks as ChannelListViewModel
                ChannelListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.k)
                        .pressAction(remember(channelListViewModel, data) { DispatchAction(3, channelListViewModel, data) }),
                    channelViewItem = data,
                    channelListViewModel = channelListViewModel,
                )
            }
            6 -> {
                val channelData = items[index] as ChannelListViewItem
                val context = host as Context
                val channelListViewModel = callbacks as ChannelListViewModel
                // Both callbacks are rebuilt when the context, the view model or the row item
                // changes.
                val onOpen = remember(context, channelData) { ChannelItemClickHandler(context, channelData, 0) }
                val onGo = remember(channelListViewModel, channelData) { CallbackDispatcher(3, channelListViewModel, channelData) }
                ChannelHeader(item = channelData, onClick = onOpen, onSubscribed = onGo)

                SpacerChannel(
                    modifier = Modifier
                        .height(15.dp),
                )
            }
            7 -> {
                val directoryData = items[index] as DirectoryListViewItem
                val channelModel = callbacks as State<DetailChannelModel>
                val directoryViewModel = host as DirectoryViewModel

                // Only LIST uses the directory layout. Every other MainDirectoryListType falls
                // through to the members layout.
                if (channelModel.value.mainDirectoryListType == MainDirectoryListType.LIST) {
                    DetailDirectoryListItem(
                        modifier = Modifier.background(Color.White)
                            .fillMaxWidth()
                            .padding(
                                horizontal = 15.dp,
                                vertical = 10.dp,
                            ),
                        directoryListViewItem = directoryData,
                        onDirectoryItemToggleCallback = remember(directoryViewModel, directoryData) { DirectoryItemToggleCallback(directoryViewModel, directoryData, 1) },
                        onDirectoryItemClickCallback = remember(directoryViewModel, directoryData) { DirectoryItemClickCallback(directoryViewModel, directoryData, 1) },
                        isInChannel = channelModel.value.channelInfo?.isInChannel() == true,
                    )
                } else {
                    DetailMembersListItem(
                        modifier = Modifier.background(Color.White)
                            .fillMaxWidth()
                            .padding(
                                horizontal = 15.dp,
                                vertical = 10.dp,
                            ),
                        directoryListViewItem = directoryData,
                        onDirectoryItemToggleCallback = remember(directoryViewModel, directoryData) { DirectoryItemToggleCallback(directoryViewModel, directoryData, 2) },
                        onDirectoryItemClickCallback = remember(directoryViewModel, directoryData) { DirectoryItemClickCallback(directoryViewModel, directoryData, 2) },
                        isInChannel = channelModel.value.channelInfo?.isInChannel() == true,
                    )
                }
            }
            8 -> {
                // The element is a drawable resource id, passed to painterResource below.
                val e = items[index] as Int
                val colors = host as AppColors
                // A null value means no tile is selected yet.
                val color = callbacks as MutableState<Int?>

                // Selection is stored by list position, not by resource id. Reordering items moves
                // the highlight to whatever now sits at that index.
                val isSelected = color.value == index
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // Unselected tiles get a zero-width border, so the selected and unselected
                    // tiles keep the same padding.
                    Box(
                        modifier = Modifier
                            .border(
                                width = if (isSelected) 4.dp else 0.dp,
                                color = if (isSelected) {
                                    colors.y
                                } else {
                                    Color.Transparent
                                },
                                shape = CircleShape,
                            )
                            .clip(CircleShape)
                            .padding(10.dp)
                            .clickable {
                                // Writing the shared state recomposes every tile, so the previous
                                // selection loses its ring.
                                color.value = index
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(e),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // The check icon sits at the bottom end of the outer box and overlaps the
                    // circular image.
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = "Selected",
                            modifier = Modifier.size(30.dp).align(Alignment.BottomEnd),
                            tint = colors.y,
                        )
                    }
                }
            }

            else -> {
                // Every kind outside 0 to 8 lands here, so items must hold TestFunType for any
                // such kind.
                val testFunType = items[index] as TestFunType
                // Gives a 5.dp gap above each 55.dp test row.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp),
                )

                val colors = host as AppColors
                val viewModel = callbacks as TestFunViewModel
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(colors.k0)
                        .clickable(onClick = remember(viewModel, testFunType) { DispatchAction(16, viewModel, testFunType) }),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = testFunType.name,
                        modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colors.r,
                        ),
                    )
                }
            }
        }
    }
}
