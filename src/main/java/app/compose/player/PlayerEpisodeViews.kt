/*
 * Draws the landscape episode panel of the video player: a header row with a title and a button
 * that sends a player command, above a horizontal list of episode cards built from the view
 * model's episode list. The panel reads the view model state as Compose state, so the list
 * recomposes whenever that state emits. Each card reports a tap back to the view model as a
 * SelectEpisode intent, so the view model is the only place a choice is acted on.
 */
@file:JvmName("PlayerEpisodeViews")

package app.compose.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.player.ui.PlayerButton
import app.preview.PlayerCommand
import app.preview.PreviewVideoViewModel
import app.preview.SelectEpisode
import app.theme.CompositionLocals
import app.ui.base.ImageLoad
import app.util2.CommonUtils

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Because the modifier parameter is typed Modifier.Companion, callers can only pass the bare
 * Modifier, so every child below starts its own fresh modifier chain from it rather than
 * inheriting the outer panel's size or background.
 */
@Composable
fun CustomVideoPlayerViewLandscapeEpisode(
    modifier: Modifier.Companion,
    viewModel: PreviewVideoViewModel,
) {
    // collectAsState subscribes to the view model's state for as long as this composable is in the
    // composition, and reading state.value inside the list scope makes the list recompose on each
    // new episode list.
    val state = viewModel.state.collectAsState()
    val values = CompositionLocals.current
    val context = LocalContext.current
    // The pointerInput key is Unit, so the empty tap detector is installed once and not restarted
    // on recomposition.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(values.panelBackground)
            // Swallow taps on the panel
            .pointerInput(Unit) { detectTapGestures { } },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Height is applied before padding, so the 20dp top padding is taken out of the 55dp,
            // leaving 35dp in which the title and button are centred vertically.
            Row(
                modifier = modifier
                    .height(55.dp)
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.player_episode),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = values.textPrimary,
                        fontSize = 14.sp,
                    ),
                    modifier = modifier.padding(start = 34.dp),
                )

                // Tapping the down arrow hides the episode list.
                PlayerButton(
                    modifier = modifier.fillMaxHeight().padding(end = 20.dp),
                    iconRes = R.drawable.ic_video_player_dowm_triangle_image,
                    onClick = { PlayerCommand(viewModel, 9)() },
                )
            }
            Box(modifier = modifier.fillMaxSize()) {
                // The 34dp padding applies on every side, and its start edge matches the title's
                // 34dp start padding so the cards line up under the header text.
                LazyRow(
                    modifier = modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(34.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keying items by fileId lets Compose keep each card's state when the list
                    // changes order; every fileId in the list must be unique, because Compose
                    // rejects duplicate keys in a lazy list.
                    items(
                        items = state.value.episodeList,
                        key = { item -> item.fileId },
                    ) { item ->
                        EpisodeItem(
                            item = item,
                            onClick = {
                                viewModel.handleIntent(SelectEpisode(item))
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one fixed-width card: a thumbnail with a duration badge, then the file name and creation
 * time, with the whole card clickable.
 */
@Composable
fun EpisodeItem(
    item: PreviewListItem,
    onClick: () -> Unit,
) {
    val values = CompositionLocals.current
    Box(
        modifier = Modifier.clickable(onClick = { onClick() }),
        contentAlignment = Alignment.BottomStart,
    ) {
        // 具体数据
        Column(
            modifier = Modifier.width(264.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The aspect ratio sets the thumbnail height from the 264dp width: 264 / 1.7254902
            // gives about 153dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7254902f),
                contentAlignment = Alignment.TopStart
            ) {
                // The thumbnail is loaded with the item's own request headers, so the image is
                // fetched with the same headers carried by the list item.
                ImageLoad.showNetworkImageWithHeaders(
                    item.fileThumbUrl,
                    null,
                    item.fileUrlHeaders,
                    Modifier.fillMaxSize(),
                    10,
                    0,
                    0,
                    null,
                )
                // The badge sits over the thumbnail's bottom-right corner, inset 10dp; the
                // background comes after the padding in the chain, so it covers only the text
                // area.
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 10.dp)
                        .background(values.badgeBackground, RoundedCornerShape(2.dp)),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    Text(
                        text = CommonUtils.formatDuration(item.fileDuration, 0),
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = values.textPrimary,
                            fontSize = 11.sp,
                        ),
                        modifier = Modifier.align(Alignment.Center)
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                    )
                }
            }
            Spacer(modifier = Modifier.height(9.dp))
            // The name is cut to one line with an ellipsis, so long file names do not change the
            // card's height.
            Text(
                text = item.fileName,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = values.textPrimary,
                    fontSize = 14.sp,
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(3.dp))
            // The creation time uses the secondary text colour and a smaller size to set it apart
            // from the file name above it.
            Text(
                text = CommonUtils.formatShortDateTime(item.createTime),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = values.textSecondary,
                    fontSize = 10.sp,
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
