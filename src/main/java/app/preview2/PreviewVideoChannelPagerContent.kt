/*
 * Renders one page of a preview pager on a black background, picking by the item's file type
 * between live player controls, a static video cover and an image preview with a top bar. The
 * class holds the shared preview and channel states, the view model, the pager state and one
 * ExoPlayer, and invoke is called for each page with that page's index. Only the page equal to
 * pagerState.currentPage gets PlayerControls with the player, while other video pages show a
 * cover. A current video page may also get a bottom banner and an end dialog, depending on
 * duration, share flags and MyApplication.ready.
 */
package app.preview2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import app.channel.preview2.DetailChannelBaseModel
import app.preview.PreviewVideoEndDialog
import app.player.ui.PlayerCover
import app.media.config.PlayerControls
import app.ui.preview.ImagePreview
import app.theme.AppColors
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer
import app.channel3.SpacerChannel

/**
 * Every page composed by the pager shares these constructor values, so the states are read afresh
 * on each recomposition rather than copied per page.
 */
internal class PreviewVideoChannelPagerContent(
    private val previewState: State<DetailChannelBaseModel>,
    private val viewModel: PreviewPlayerViewModel,
    private val pagerState: PagerState,
    private val playerController: VideoPlayer,
    private val channelState: State<PreviewVideoChannelModel>,
    private val navigator: AppColors
) {
    @Composable
    @Suppress("ComplexCondition", "UnsafeCallOnNullableType")
    operator fun invoke(
        androidPagerScope: PagerScope,
        currentItemIndex: Int,
    ) {
        // The index must lie within previewList, so the pager's page count has to match the list
        // size or this lookup throws.
        val item: PreviewListItem = previewState.value.previewList[currentItemIndex]
        // The outer Box stacks the page content and the overlay, letting the overlay align itself
        // with BottomStart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black)
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black)
            ) {

                if (item.fileExtensionType == FileExtensionType.VIDEO) {
                    // Reading pagerState.currentPage here recomposes the page when the settled
                    // page changes, so a page swaps between controls and cover as the user swipes.
                    if (currentItemIndex == pagerState.currentPage) {
                        PlayerControls(viewModel, playerController)
                    } else {

                        // The cover's landscape layout follows the channel's full-screen flag.
                        PlayerCover(
                            Modifier,
                            item = item,
                            landscape = channelState.value.isFullScreen,
                            showCover = true
                        )

                    }
                } else {
                    // Images get no player, only a handler built from the view model.
                    ImagePreview(item, PlayerEventHandler(viewModel, 1))

                    // The slide lambdas negate the bar's own height, so it moves in from and out
                    // past the top edge.
                    AnimatedVisibility(
                        modifier = Modifier.align(Alignment.TopCenter),
                        visible = true,
                        enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                    ) {
                        // A new top-bar object is built on each recomposition and invoked at once
                        // with the AnimatedVisibility scope.
                        PreviewVideoTopBarContent(
                            viewModel = viewModel,
                            theme = navigator,
                            uiState = previewState,
                            item = item
                        )(this)
                    }
                }

            }
            // Only the page the pager is settled on, when its own item is a video, draws the
            // overlay.
            if (currentItemIndex == pagerState.currentPage
                && FileExtensionType.VIDEO == item.fileExtensionType
            ) {

                // only videos longer than 30 seconds get the preview limit banner and dialog
                if (previewState.value.currentItem?.fileDuration!! > 30000L) {

                    // The banner needs auto-play, a shared video and a ready application all at
                    // once, and any one being false hides it.
                    if (viewModel.shouldAutoPlay
                        && channelState.value.isShareVideo
                        && MyApplication.ready
                    ) {

                        // This Box is lifted 100dp above the page bottom so the banner sits above
                        // the player controls.
                        Box(
                            modifier = Modifier
                                .align(alignment = Alignment.BottomStart)
                                .padding(bottom = 100.dp)
                        ) {

                            // Padding comes before width, so the pill is 350dp wide inside 22dp
                            // and 20dp margins, about 392dp overall. Its 26dp radius is more than
                            // half of the 42dp height, so the ends are fully round. The 0.8 alpha
                            // covers the text and icon too.
                            val bannerModifier = Modifier
                                .padding(start = 22.dp, top = 0.dp, end = 20.dp)
                                .width(350.dp)
                                .alpha(0.8f)
                                .background(color = Color.Black, shape = RoundedCornerShape(26.dp))
                                .height(42.dp)
                            // the aligned modifier is not applied to the row
                            if (channelState.value.isFullScreen) {
                                bannerModifier.align(Alignment.CenterStart)
                            } else {
                                bannerModifier.align(Alignment.Center)
                            }
                            // The Row lays out the two texts, the close icon and a trailing gap
                            // inside the pill, all centred vertically.
                            Row(
                                modifier = bannerModifier,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // With weight(1f) this text takes whatever width is left once the
                                // link, icon and spacer are measured, so longer strings wrap or
                                // shrink here and not in the link.
                                Text(
                                    text = stringResource(R.string.preview_end_txt1),
                                    fontSize = 12.sp,
                                    color = Color.White,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = 15.dp, top = 0.dp, end = 10.dp)
                                )

                                // The link is a fixed blue, and its click action is built from the
                                // view model, this page's item and 0.
                                Text(
                                    text = stringResource(R.string.preview_end_txt2),
                                    fontSize = 12.sp,
                                    color = Color(0xFF1E90FF),
                                    modifier = Modifier.clickable(
                                        onClick = PreviewItemAction(viewModel, item, 0))
                                )

                                // A 27dp square with 6dp padding leaves 15dp for the drawable, and
                                // the null description keeps it out of accessibility text.
                                Image(painter = painterResource(id = R.drawable.preview_close),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(27.dp)
                                        .width(27.dp)
                                        .padding(6.dp)
                                        .clickable(
                                            onClick = PlayerActionCallback(viewModel, 4)
                                        )

                                )
                                // Adds a 12dp gap after the icon so it does not touch the rounded
                                // end.
                                SpacerChannel(Modifier.width(12.dp))
                            }

                        }
                    }


                    // Unlike the banner, the dialog does not depend on shouldAutoPlay, and it gets
                    // isPreviewVideoEnd plus actions for confirming and dismissing.
                    if (channelState.value.isShareVideo && MyApplication.ready) {
                        // 分享视频结束播放弹窗
                        PreviewVideoEndDialog(
                            channelState.value.isPreviewVideoEnd,
                            PlayerActionCallback(viewModel, 5),
                            stringResource(R.string.watch_limit_reached),
                            stringResource(R.string.save_to_cloud_drive_to_watch),
                            stringResource(R.string.share_end_btn1),
                            stringResource(R.string.browser_search_del_history_dialog_dismiss),
                            PreviewItemAction(viewModel, item, 1)
                        )
                    }
                }
            }
        }
    }



}
