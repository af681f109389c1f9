/*
 * Renders a directory listing as grid cards or list rows, and hosts that listing on a titled
 * screen with pull-to-refresh. Each card or row shows a thumbnail with a play badge for videos,
 * the file name, the update time and a selection checkbox. Both layouts draw the thumbnail through
 * DirectoryListItemImage. The whole item responds to taps only when isDirectory() is true;
 * selection always goes through the checkbox callback. GalteFenListScreen collects the view
 * model's items, builds the pull-refresh state, and passes both to GalteFenListContent inside
 * ScreenLayout.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.galtefen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import app.ui.base.CustomCheckbox
import image.showDirectoryItem
import app.theme.LocalAppColors
import app.baseview.ScreenLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.material.ExperimentalMaterialApi
import app.lanmeza.view.getFileExtensionType
import app.lanmeza.view.getFileName
import app.lanmeza.view.getUpdateTime
import app.lanmeza.view.isDirectory
import app.lanmeza.view.isSelected

/**
 * Grid card: a Box stacks the content column and the checkbox, so the checkbox drawn last overlays
 * the card's top-end corner.
 */
@Composable
fun DirectoryGridItem(item: DirectoryListViewItem, onItemSelectedChange: (Boolean) -> Unit, onItemClick: () -> Unit) {
    val colors = LocalAppColors.current
    // The clickable modifier is added only for directories, so a tap on a file card does nothing
    // outside the checkbox.
    Box(
        modifier = Modifier
            .then(if (item.isDirectory()) Modifier.clickable { onItemClick() } else Modifier)
    ) {
        // Padding comes before clip, so the rounded corners cut the area inside the 4dp margin.
        Column(modifier = Modifier.fillMaxWidth().padding(4.dp).clip(RoundedCornerShape(8.dp))) {
            // The thumbnail height follows its width: height = width / 1.8444444, so a 166dp-wide
            // cell gets a thumbnail about 90dp tall.
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.8444444f)){
                DirectoryListItemImage(item = item, modifier = Modifier.fillMaxSize())
                // The badge is declared after the image, so it draws on top of it, centred.
                if (item.getFileExtensionType() == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(25.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                style = MaterialTheme.typography.bodyMedium.copy(color = colors.primaryText), text = item.getFileName(),
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // getUpdateTime() is passed to Date(Long), so it is read as epoch milliseconds and
            // shown as month/day/year with 24-hour time in the device locale. Any exception leaves
            // an empty string, so the date line stays in place but is blank.
            val updateTimeText = try {
                SimpleDateFormat(
                    "MM/dd/yyyy HH:mm",
                    Locale.getDefault()
                ).format(Date(item.getUpdateTime()))
            } catch (e: Exception) {
                ""
            }
            Text(
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colors.secondaryText,
                    fontSize = 10.sp
                ), text = updateTimeText
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Declared after the Column, so it draws above the thumbnail. The checkbox gets the 50dp
        // size as its touch target.
        CustomCheckbox(
            isChecked = item.isSelected(), onCheckedChange = onItemSelectedChange,
            modifier = Modifier.align(Alignment.TopEnd).size(50.dp)
        )
    }
}


/**
 * List row: the same pieces as the grid card, laid out horizontally with a 55dp square thumbnail
 * and a 40dp checkbox at the row's end.
 */
@Composable
fun DirectoryListItem(
    item: DirectoryListViewItem,
    onItemSelectedChange: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // Padding is applied before clickable, so for directories the tap area is the inner row and
    // excludes the 15dp horizontal and 5dp vertical margin.
    Box(modifier = Modifier.fillMaxWidth().padding(15.dp, 5.dp).then(if (item.isDirectory()) Modifier.clickable { onItemClick() } else Modifier)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(55.dp)) {
                DirectoryListItemImage(item = item, modifier = Modifier.fillMaxSize())
                if (item.getFileExtensionType() == FileExtensionType.VIDEO) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_play_in_list), contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(20.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column only the width left after the fixed thumbnail,
            // spacers and checkbox. A long name is then ellipsized instead of pushing the checkbox
            // off the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    style = MaterialTheme.typography.bodyMedium.copy(color = colors.primaryText), text = item.getFileName(),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Same formatting and empty-string fallback as the grid card.
                val updateTimeText = try {
                    SimpleDateFormat(
                        "MM/dd/yyyy HH:mm",
                        Locale.getDefault()
                    ).format(Date(item.getUpdateTime()))
                } catch (e: Exception) {
                    ""
                }
                Text(
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = colors.secondaryText,
                        fontSize = 10.sp
                    ),
                    text = updateTimeText
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            CustomCheckbox(
                isChecked = item.isSelected(),
                onCheckedChange = onItemSelectedChange,
                modifier = Modifier.size(40.dp)
            )
        }
    }
}

/**
 * Both layouts draw their thumbnail here, so changing thumbnail rendering in this one place
 * affects the grid and the list alike.
 */
@Composable
fun DirectoryListItemImage(item: DirectoryListViewItem, modifier: Modifier) {
    showDirectoryItem(item, modifier)
}

@Composable
fun GalteFenListScreen(viewModel: DirectoryListViewModel) {
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    // Because of the by delegate, items always holds the latest uiState value, and each new
    // emission recomposes the screen.
    val items by viewModel.uiState.collectAsState()
    val isLoading = viewModel.loadingState.collectAsState()
    // This local flag starts as false and is passed both to the pull-refresh state and to the
    // content.
    var isRefreshing by remember { mutableStateOf(value = false) }
    // A pull gesture calls viewModel.refresh(); the list then updates through uiState.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { viewModel.refresh() })
    val context = LocalContext.current
    ScreenLayout(
        title = stringResource(R.string.directory_share_list_title),
        content = { GalteFenListContent(viewModel, pullRefreshState, items, isRefreshing) })
}
