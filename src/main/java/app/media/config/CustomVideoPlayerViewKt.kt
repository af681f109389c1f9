/*
 * Draws a landscape episode picker for the preview player: a header row with an episode title and
 * a button, above a horizontally scrolling row of episode cards. The first function reads the view
 * model's preview state and turns each PreviewListItem in its episode list into an EpisodeItem
 * card. Tapping a card passes a DirectoryOperationTypeEvent wrapping that item to
 * viewModel.handleIntent, and the header button gets a PlayerActionCallback built from the view
 * model and the constant 12. The JvmName annotation fixes the JVM class name that holds these
 * top-level functions.
 */
@file:JvmName("CustomVideoPlayerViewKt")

package app.media.config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.items
import app.player.ui.PlayerButton
import app.preview2.PlayerActionCallback
import app.preview2.PreviewPlayerViewModel
import app.preview2.DirectoryOperationTypeEvent
import app.theme.CompositionLocals
import app.ui.base.ImageLoad.showNetworkImageWithHeaders
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Lays out a full-size column with a header row and the episode row below it. In the header,
 * height(55) comes before padding(top = 20), so the text and button get 35 dp of the 55 dp. The
 * LazyRow gives items no keys, so a card keeps its slot by position when the list changes. An
 * empty or non-matching list shows only the header.
 */
@Composable
public fun CustomVideoPlayerViewLandscapeEpisode(modifier: Modifier.Companion, viewModel: PreviewPlayerViewModel) {
    // collectAsState subscribes to the flow for as long as this composable is in the composition.
    val playerState = viewModel.playerState.collectAsState()
    // The row below reads episodeList.value.episodeList during composition, so each new preview
    // state rebuilds the cards. filterIsInstance drops any entries that are not PreviewListItem,
    // and cards are matched to list entries by their index.
    val episodeList = viewModel.previewState.collectAsState()
    // The palette supplies every color used here and in EpisodeItem, so theme changes flow in
    // through this composition local.
    val palette = CompositionLocals.current
    val ctx = LocalContext.current
    // pointerInput is keyed on Unit, so tapGestures is installed once and is not restarted when
    // the screen recomposes. The background is applied after fillMaxSize, so it covers the whole
    // screen area.
    Box(
        modifier = modifier.fillMaxSize().background(color = palette.background).pointerInput(Unit) { tapGestures() },
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                modifier = Modifier.fillMaxSize().align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Row(
                        modifier = Modifier.height(height = 55.dp).padding(top = 20.0.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = stringResource(R.string.player_episode),
                                modifier = Modifier.padding(start = 34.0.dp),
                                style = MaterialTheme.typography.bodyLarge.copy(color = palette.primaryText, fontSize = 14.sp),
                            )
                            PlayerButton(
                                modifier = Modifier.fillMaxHeight().padding(end = 20.0.dp),
                                iconRes = R.drawable.ic_video_player_dowm_triangle_image,
                                onClick = PlayerActionCallback(viewModel, 12),
                            )
                        },
                    )
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            LazyRow(
                                modifier = Modifier.fillMaxWidth().align(alignment = Alignment.Center).padding(all = 34.0.dp),
                                horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
                                content = { items(episodeList.value.episodeList.filterIsInstance<PreviewListItem>()) { EpisodeItem(it) { viewModel.handleIntent(DirectoryOperationTypeEvent(it)) } } },
                            )
                        },
                    )
                },
            )
        },
    )
}

/**
 * Draws one 264 dp wide card: a thumbnail with a duration badge in its bottom-end corner, then the
 * file name and the formatted creation time. The aspect ratio of 1.7254902 makes the thumbnail 264
 * / 1.7254902 ≈ 153 dp tall. The name and the time are each capped at one line and cut with an
 * ellipsis. The thumbnail is loaded with the item's own URL headers and a corner radius of 10.
 */
@Composable
public fun EpisodeItem(item: PreviewListItem, onClick: () -> Unit) {
    // This palette supplies the badge background and the primary and secondary text colors.
    val palette = CompositionLocals.current
    // clickable sits on the outermost Box, so a tap on the thumbnail, the badge or either text
    // line runs the same onClick.
    Box(
        modifier = Modifier.clickable(onClick = onClick),
        contentAlignment = Alignment.BottomStart,
        content = {
            Column(
                modifier = Modifier.width(width = 264.dp),
                content = {
                    Box(
                        modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 1.7254902f),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            showNetworkImageWithHeaders(
                                imageUrl = item.fileThumbUrl,
                                label = null,
                                headers = item.fileUrlHeaders,
                                modifier = Modifier.fillMaxSize(),
                                cornerRadius = 10,
                            )
                            Box(
                                modifier = Modifier.align(alignment = Alignment.BottomEnd).padding(end = 10.0.dp, bottom = 10.0.dp).background(color = palette.badgeBackground, shape = RoundedCornerShape(2.0.dp)),
                                contentAlignment = Alignment.BottomStart,
                                content = {
                                    Text(
                                        text = CommonUtils.formatDuration(item.fileDuration, 0L),
                                        modifier = Modifier.align(alignment = Alignment.Center).padding(horizontal = 5.0.dp, vertical = 2.0.dp),
                                        style = MaterialTheme.typography.bodyLarge.copy(color = palette.primaryText, fontSize = 11.sp),
                                    )
                                },
                            )
                        },
                    )
                    Spacer(modifier = Modifier.height(height = 9.dp))
                    Text(
                        text = item.fileName,
                        style = MaterialTheme.typography.bodyLarge.copy(color = palette.primaryText, fontSize = 14.sp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(height = 3.dp))
                    Text(
                        text = CommonUtils.formatShortDateTime(item.createTime),
                        style = MaterialTheme.typography.bodyLarge.copy(color = palette.secondaryText, fontSize = 10.sp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
            )
        },
    )
}
