/*
 * Draws a vertical pager of video previews from the view model's state flow. The current page
 * hosts the shared ExoPlayer and other pages show a cover. Each page change relaunches an effect
 * that runs PreviewInitLambda. For shared videos, once the app is ready and the picture-in-picture
 * reminder has not been shown, an overlay adds a preview-end hint with replay and close actions
 * and an end dialog. Every action is sent back to the view model as an intent.
 */
@file:JvmName("PreviewVideoScreen")

package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.application.MyApplication

import app.player.ui.PlayerCover
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer
import app.compose.player.CustomVideoPlayer
import unnamed.backgroundRounded

@Composable
fun PreviewVideoScreen(viewModel: PreviewVideoViewModel, exoPlayer: VideoPlayer) {

    // Reading state.value inside the lambdas below makes the page count and page contents follow
    // each new state emission.
    val state = viewModel.state.collectAsState()
    // initIndex only sets the first page when the pager state is first remembered, so later
    // changes to it do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = state.value.initIndex,
        pageCount = {
            state.value.previewList.size
        })

    // Keyed on currentPage, so the effect is cancelled and restarted on every page change, e.g.
    // swiping from page 2 to 3 runs the init again for page 3.
    LaunchedEffect(pagerState.currentPage) {
        PreviewInitLambda(exoPlayer, viewModel, pagerState)()
    }

    VerticalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) { page ->
        val previewDetail = state.value.previewList[page]

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart) {

            // 视频
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.TopStart) {
                // Only the current page hosts the player, so the single ExoPlayer is attached to
                // one page at a time and the neighbouring pages show a still cover.
                if (page == pagerState.currentPage) {
                    CustomVideoPlayer(
                        viewModel = viewModel,
                        exoPlayer = exoPlayer
                    )
                } else {
                    // The cover gets this page's item and uses the full-screen flag as its
                    // landscape setting.
                    PlayerCover(
                        Modifier,
                        item = previewDetail,
                        landscape = state.value.isFullScreen,
                        showCover = true
                    )
                }
            }

            // The hint needs all four conditions: reminder not shown, view model locked, a shared
            // video, and the app ready; if any of them is false, neither the hint text nor its
            // actions are drawn.
            if (!PreviewVideoActivity.pipReminderShown &&
                viewModel.isLocked &&
                state.value.isShareVideo &&
                MyApplication.ready) {
                // 预览结束提示
                Text(
                    text = stringResource(R.string.preview_end_txt1),
                    modifier = Modifier
                        .width(360.dp)
                        .alpha(0.8f)
                        .padding(start = 15.dp, top = 0.dp, end = 10.dp, bottom = 100.dp)
                        .backgroundRounded(
                            backgroundColor = Color.Black,
                            corner = 26f
                        )
                        .align(Alignment.BottomStart)
                        .padding(12.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )

                // With start padding of 242 dp and bottom padding of 88 dp, the 42 dp row spans 88
                // to 130 dp above the bottom, overlapping the hint's rounded background, which
                // begins 100 dp up.
                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    Row(
                        modifier = Modifier
                            .padding(start = 242.dp, top = 0.dp, end = 0.dp, bottom = 88.dp)
                            .height(42.dp)
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Tapping only sends VideoEndRePlay to the view model; this screen does
                        // not restart playback itself.
                        Text(
                            text = stringResource(R.string.preview_end_txt2),
                            color = Color(0xFF1E90FF),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .height(42.dp)
                                .clickable(onClick = {
                                    viewModel.handleIntent(
                                        VideoEndRePlay()
                                    )
                                })
                        )
                        // The padding comes after clickable, so it shrinks the drawn image inside
                        // the 27 dp tap area rather than enlarging that area.
                        Image(
                            painter = painterResource(R.drawable.preview_close),
                            contentDescription = null,
                            modifier = Modifier
                                .height(27.dp)
                                .width(27.dp)
                                .clickable(onClick = {
                                    viewModel.handleIntent(
                                        VideoTryEndVisible(false)
                                    )
                                })
                                .padding(start = 18.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                        )
                    }
                }
            }

            // Unlike the hint, the dialog does not require isLocked; whether it is visible is
            // driven by isPreviewVideoEnd.
            if (!PreviewVideoActivity.pipReminderShown &&
                state.value.isShareVideo &&
                MyApplication.ready) {
                // Dismissing sends VideoTryEndVisible(false), the same intent as the hint's close
                // icon, while the button sends VideoTryEndSave.
                PreviewVideoEndDialog(
                    visible = state.value.isPreviewVideoEnd,
                    onDismiss = {
                        viewModel.handleIntent(
                            VideoTryEndVisible(false)
                        )
                    },
                    title = stringResource(R.string.share_end_title),
                    subtitle = stringResource(R.string.share_end_title2),
                    confirmText = stringResource(R.string.share_end_btn1),
                    cancelText = stringResource(R.string.share_end_btn2),
                    onButtonClick = {
                        viewModel.handleIntent(
                            VideoTryEndSave()
                        )
                    }
                )
            }
        }
    }
}
