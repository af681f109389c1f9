/*
 * Shows a full-screen audio preview player driven by two state flows from PreviewViewModel. The
 * audio state (playing, position, drag, speed, previous/next availability, speed menu visibility)
 * feeds the album art, progress bar, controls and speed picker. The preview state supplies the
 * item list and start index for a vertical pager. User actions go back to the view model through
 * method references; only the playlist dialog comes from the caller's callbacks. Page changes are
 * passed to launchPageChangeCollector, and a new initIndex scrolls the pager.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.audio.AudioAlbumArt
import app.audio.AudioPlayerSpeedView
import app.audio.AudioProgressBar
import app.audio.PlaybackControls
import app.channel.preview.PreviewViewModel
import app.helpers.verticalSpacer
import app.theme.LocalThemeColors
import app.ui.toggle.AudioPlayerCallBack
import app.ui.toggle.AudioPlayerControlCallBack

//自定义播放器测试UI
@Composable
fun CustomAudioPlayer(viewModel: PreviewViewModel, callBacks: AudioPlayerCallBack) {
    // collectAsState subscribes this composition, so every read of audioState.value below
    // recomposes the player whenever the audio flow emits.
    val audioState = viewModel.audioUiState.collectAsState()
    val previewState = viewModel.previewUiState.collectAsState()
    // The theme colors are captured once here and shared by the pager pages and the bottom panel
    // background.
    val themeColors = LocalThemeColors.current

    //AudioItem列表，为空时不显示
    val audioList = previewState.value.previewList ?: emptyList()
    // A null or empty previewList draws nothing, and the scope, pager state and effects below are
    // never created for that composition.
    if (audioList.isEmpty()) return
    //初始化页面
    val initPage = previewState.value.initIndex
    //组合协程范围
    val scope = rememberCoroutineScope()
    //使用垂直分页器
    val pagerState =
        rememberPagerState(initialPage = initPage,
            pageCount = { audioList.size })

    // This effect restarts each time the pager's current page changes and passes the pager state
    // and view model to launchPageChangeCollector.
    LaunchedEffect(pagerState.currentPage) {
        // The collector is launched in the scope from rememberCoroutineScope, which is tied to
        // this composable rather than to the effect.
        scope.launchPageChangeCollector(pagerState, viewModel)
    }
    // initialPage is only read when the pager state is first remembered, so later index changes
    // need this effect. For example, if initIndex goes from 0 to 3, scrollToPage jumps to page 3
    // without animation. On first composition, it re-targets the page that is already showing.
    LaunchedEffect(previewState.value.initIndex) {
        pagerState.scrollToPage(previewState.value.initIndex)
    }
    // Children stack in order, so AudioPlayerSpeedView, declared after the column, is drawn on top
    // of the whole player.
    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart
    ) {

        // The background is applied before padding, so the white fills the full area, including
        // the 16dp inset around the content.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(Color.Companion.White)
                .padding(16.dp)
                .align(Alignment.Companion.TopCenter),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            //顶部专辑Art
            AudioAlbumArt(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                isPlaying = audioState.value.isPlaying
            )

            // The pager fills this Box, and the control column is aligned to its bottom. Pager
            // content therefore runs underneath the panel instead of above it.
            Box(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                //内容显示支持竖向滚动
                VerticalPager(
                    state = pagerState,
                    modifier = Modifier.Companion.fillMaxSize(),
                    pageContent = { page -> with(AudioPagerContent(themeColors, audioList, viewModel, audioState)) { invoke(page) } }
                )
                //底部控制栏
                Column(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .align(Alignment.Companion.BottomCenter)
                        .background(themeColors.panelBackground),
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    //显示进度
                    AudioProgressBar(
                        isDragging = audioState.value.isDragging,
                        position = audioState.value.currentPosition,
                        dragPosition = audioState.value.draggedPosition,
                        duration = audioState.value.totalDuration,
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onProgressChange = viewModel::onPositionChanged,
                        onProgressChangeFinished = { viewModel.onDraggingChanged() }
                    )
                    // This spacer separates the progress bar from the playback buttons inside the
                    // panel.
                    verticalSpacer(40, Modifier.Companion)
                    // 控制按钮
                    PlaybackControls(
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .background(themeColors.panelBackground),
                        playing = audioState.value.isPlaying,
                        currentSpeed = audioState.value.currentSpeed,
                        previousEnabled = audioState.value.isCanPrevious,
                        nextEnabled = audioState.value.isCanNext,
                        callBack = AudioPlayerControlCallBack(
                            onPreviousClick = viewModel::onPrevious,
                            onNextClick = viewModel::onNext,
                            onPlayPauseClick = viewModel::onPlayPause,
                            onPlayModeClick = viewModel::onPlayModeToggle,
                            showPlayerListDialog = callBacks.showPlayerListDialog,
                            showSpeedPlayerMenu = viewModel::showSpeedPlayerMenu
                        )
                    )
                }
            }
        }

        //速度选择
        AudioPlayerSpeedView(
            isShow = audioState.value.isSpeedShow,
            onSpeedSelected = viewModel::onSpeedChanged,
            onDismiss = viewModel::dismissSpeedPlayerMenu
        )
    }
}
