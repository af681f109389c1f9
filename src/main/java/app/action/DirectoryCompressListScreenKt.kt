/*
 * Builds the Compose screen for a compressed-directory listing. DirectoryCompressListScreen
 * collects the view model's state and sets up pull-to-refresh that sends a refresh intent to the
 * view model. It then hands the title and content to ScreenLayout2, which stacks CustomTopBar2
 * above that content. The list and grid cells both draw thumbnails through DirectoryListItemImage,
 * add a play overlay for videos and format updateTime the same way. DirectoryListType draws a
 * header whose button asks the view model to switch between list and grid, while the back button
 * in the top bar closes the hosting activity directly.
 */
@file:JvmName("DirectoryCompressListScreenKt")

package app.action

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalCustomColors
import app.webview.customClickable

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

import app.ui.base.ImageLoad

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws a 55dp top bar split into three weighted slots (1:2:1): a back button on the left, a
 * centered single-line title, and a right-hand slot.
 */
@Composable
fun CustomTopBar2(
    title: String,
    onTransferButtonClick: () -> Unit,
    onSearchButtonClick: () -> Unit,
    backgroundColor: Color = Color.White
) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalCustomColors.current
    
    // 获取 Activity 实例
    val context = LocalContext.current
    // A safe cast, so when the composition's context is not a ComponentActivity the value is null
    // and tapping back does nothing instead of throwing.
    val activity = context as? ComponentActivity

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 of a total of 4, so on a 400dp wide bar this slot is 100dp, the title 200dp
            // and the right slot 100dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                // Full height plus aspect ratio 1 turns the tap target into a 55dp by 55dp square
                // at the left edge, independent of the slot's width.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1.0f)
                        .then(Modifier.customClickable { activity?.finish() })
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_title_back),
                        contentDescription = stringResource(R.string.ic_title_back),
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
            ) {
                // Limited to one line with an ellipsis, so long directory names stay inside the
                // middle half and never push the side slots.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = colors.primaryText,
                        fontSize = 17.sp,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Uses the same weight as the back slot, which keeps the title optically centered even
            // though this slot has no content.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .padding(end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                }
            }
        }

    }
}

/**
 * 压缩目录列表
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectoryCompressListScreen(
    viewModel: DirectoryCompressListViewModel
) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalCustomColors.current
    // Recomposes this screen whenever the view model emits a new state.
    val state by viewModel.state.collectAsState()
    // 控制下拉刷新指示器的显示状态
    val refreshing = remember { mutableStateOf(false) }
    
    // 下拉刷新状态
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = { viewModel.handleIntent(RefreshDirectoryListAction.instance) }
    )
    
    val context = LocalContext.current
    
    // 页面标题：当前目录栈的 fileName 不为空时显示它；否则显示状态中的标题
    val pageTitle = state.currentDirectoryStack?.fileName ?: state.title
    
    // Pads top and bottom by the status and navigation bar insets so the bar and list are not
    // drawn under the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )

    ) {
                // Transfer and search taps are turned into view model intents rather than handled
                // here.
                ScreenLayout2(
                    title = pageTitle,
                    onTransferButtonClick = { viewModel.handleIntent(NavigateToTransferManagerActivity.instance) },
                    onSearchButtonClick = { viewModel.handleIntent(NavigateToSearchAction.instance) },
                ) {
                    // DirectoryCompressListContent returns a composable that is invoked at once.
                    // It gets the State object rather than its value, so it reads the newest state
                    // on its own.
                    DirectoryCompressListContent(
                        actions = viewModel,
                        theme = colors,
                        uiState = viewModel.state.collectAsState(),
                        pullRefreshState = pullRefreshState,
                        showRefreshIndicator = refreshing
                    )()
                }
    }
}

/**
 * Renders one list row: a 55dp thumbnail, the file name on a single line and the formatted update
 * time. A tap anywhere on the row calls onItemClick.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalCustomColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .clickable ( onClick = onItemClick) ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(55.dp)
        ) {

            DirectoryListItemImage(
                modifier = Modifier
                    .fillMaxSize()
                ,
                item = item
            )

            // The play icon is drawn on top of the thumbnail for videos only; every other type
            // shows just the image.
            if (item.fileExtensionType == FileExtensionType.VIDEO) {
                Image(
                    painter = painterResource(R.drawable.ic_video_play_in_list),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(20.dp)
                )
            }

        }


        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                
        ) {
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.primaryText
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(5.dp))
            // updateTime is treated as epoch milliseconds and printed in the device's locale and
            // time zone. For example, 0 in a UTC zone gives "01/01/1970 00:00". Any exception
            // while formatting leaves the line empty instead of breaking the row.
            Text(
                text = try {
                    val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
                    sdf.format(Date(item.updateTime))
                } catch (e: Exception) {
                    ""
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.secondaryText,
                    fontSize = 10.sp
                )
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Shared by the list and grid cells so both load thumbnails the same way through ImageLoad.
 */
@Composable
fun DirectoryListItemImage(
    item: DirectoryListViewItem,
    modifier: Modifier
) {
    ImageLoad(item, modifier)
}

/**
 * Renders one grid cell with a wide thumbnail, name and update time. Tapping the cell calls
 * onItemClick.
 */
@Composable
fun DirectoryGridItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalCustomColors.current
    Box(
        modifier = Modifier
            .clickable( onClick = onItemClick)
    ) {
        // Padding is applied before clip, so the rounded corners cut the padded content area and
        // leave a 4dp gap between neighbouring cells.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // The height follows from the width divided by the ratio, so a 166dp wide cell gets a
            // thumbnail about 90dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.8444444f)
            ) {
                DirectoryListItemImage(
                    modifier = Modifier
                        .fillMaxSize()
                    ,
                    item = item
                )

                // The play overlay is larger here (25dp) than in the list row (20dp) to match the
                // bigger thumbnail.
                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(25.dp)
                    )
                }

            }


            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.primaryText
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Same date handling as the list row: epoch milliseconds in the device's locale and
            // time zone, with an empty string on any formatting exception.
            Text(
                text = try {
                    val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
                    sdf.format(Date(item.updateTime))
                } catch (e: Exception) {
                    ""
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.secondaryText,
                    fontSize = 10.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/**
 * ScreenLayout 组件
 */
@Composable
fun ScreenLayout2(
    title: String,
    onTransferButtonClick: () -> Unit,
    onSearchButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalCustomColors.current
    Column(
        modifier = Modifier
            .background(colors.background)
    ) {
        CustomTopBar2(
            title = title,
            onTransferButtonClick = onTransferButtonClick,
            onSearchButtonClick = onSearchButtonClick
        )
        // The content takes the space left below the 55dp bar, in the order the caller emits it.
        content()
    }
}


/**
 * Draws the "all files" header row with a button that toggles the layout. The button sends the
 * opposite type, LIST becoming GRID and any other value becoming LIST. No local state changes
 * here, so the icon updates only when the caller recomposes with the new type.
 */
@Composable
fun DirectoryListType(
    viewModel: DirectoryCompressListViewModel,
    type: MainDirectoryListType
) {
    val colors = LocalCustomColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.all_files),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = colors.labelText,
                fontSize = 12.sp
            )
        )
        IconButton(
            onClick = {
                viewModel.handleIntent(OnShowListTypeChange(if (type == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST))
            },
            modifier = Modifier.size(36.dp)
        ) {
            // The icon reflects the current type passed in, not the type the tap will switch to.
            DirectoryListTypeIcon(listType = type)
        }
    }
}
