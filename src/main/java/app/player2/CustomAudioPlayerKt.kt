/*
 * Renders an audio preview screen from the view model's state flow: album art, a vertical pager of
 * tracks, a progress bar and playback controls over the lower part of the pager, and a speed
 * picker drawn on top. Every user action goes back to the view model as an intent through
 * onIntent, so all displayed values come from that one state. The pager and the view model's
 * currentTrackIndex are kept in step by two effects: one reports settled pages and the other
 * scrolls to index changes. Nothing renders while the preview list is null or empty.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import kotlin.collections.emptyList
import app.preview.audio.OnNextClick
import app.preview.audio.OnPlayModeClick
import app.preview.audio.OnPreviousClick
import app.preview.audio.OnSpeedChange
import app.preview.audio.OnTogglePlayOrPause
import app.preview.audio.PreviewAudioViewModel
import app.preview.audio.SetPlayerDragging
import app.preview.audio.UpdateDraggedPosition
import app.preview.audio.UpdateSpeedVisible
import app.ui.toggle.AudioPlayerCallBack
import app.ui.toggle.AudioPlayerControlCallBack
import app.theme.LocalAppColors
import app.audio.AudioAlbumArt
import app.audio.AudioPlayerSpeedView
import app.audio.AudioProgressBar
import app.audio.PlaybackControls

@Composable
fun CustomAudioPlayer(viewModel: PreviewAudioViewModel, callBacks: AudioPlayerCallBack) {
    // Each read of stateAlias.value below subscribes this composable, so any new state emission
    // recomposes the whole screen.
    val stateAlias = viewModel.state.collectAsState()
    val _palette = LocalAppColors.current
    // A null list counts as empty. The early return then skips the pager entirely, so a pager
    // state is never created with zero pages.
    val listMessage = stateAlias.value.previewList ?: emptyList()
    if (listMessage.isEmpty()) return
    val indexMessage = stateAlias.value.currentTrackIndex
    // initialPage only matters when the pager state is first remembered; later index changes reach
    // the pager through the second effect. For example, three tracks give pages 0 to 2.
    val pageState = rememberPagerState(
        initialPage = indexMessage,
        pageCount = { listMessage.size }
    )
    // This scope belongs to the composition rather than to either effect, and it is handed to
    // pageChangeLauncher.
    val coroutineScope = rememberCoroutineScope()
    // Report the page the user settled on to the view model
    LaunchedEffect(pageState.settledPage) {
        // Runs at first composition with the initial page and again each time the settled page
        // changes.
        pageChangeLauncher(coroutineScope, pageState, viewModel)
    }
    // Follow index changes coming from the view model
    LaunchedEffect(stateAlias.value.currentTrackIndex) {
        // The resulting settledPage change restarts the effect above, which reports the same
        // index back to the view model.
        currentPageScroller(pageState, stateAlias)
    }
    // Children later in this Box draw above earlier ones, which lets the speed view overlay the
    // player column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .padding(16.dp)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AudioAlbumArt(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                isPlaying = stateAlias.value.isPlaying
            )
            // The pager fills this box, and the control column below is aligned to its bottom
            // edge, so the controls sit over the lower part of every page.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                VerticalPager(
                    state = pageState,
                    modifier = Modifier
                        .fillMaxSize()
                ) { item ->
                    VerticalPagerContent(_palette, listMessage, viewModel, stateAlias, item)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(_palette.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // While the bar is dragged, each value is sent as a Long, which drops any
                    // fraction (12345.9 becomes 12345). Releasing the bar sends
                    // SetPlayerDragging(false).
                    AudioProgressBar(
                        isDragging = stateAlias.value.isDragging,
                        position = stateAlias.value.currentPosition,
                        dragPosition = stateAlias.value.draggedPosition,
                        duration = stateAlias.value.totalDuration,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onProgressChange = { viewModel.onIntent(UpdateDraggedPosition(it.toLong())) },
                        onProgressChangeFinished = { viewModel.onIntent(SetPlayerDragging(false)) }
                    )
                    Spacer(Modifier.height(40.dp))
                    // Previous and next are enabled from the state flags. The play-list dialog
                    // callback is passed straight from callBacks, while every other action becomes
                    // a view model intent.
                    PlaybackControls(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(_palette.background),
                        playing = stateAlias.value.isPlaying,
                        currentSpeed = stateAlias.value.currentSpeed,
                        previousEnabled = stateAlias.value.isCanPrevious,
                        nextEnabled = stateAlias.value.isCanNext,
                        callBack = AudioPlayerControlCallBack(
                            onPreviousClick = { viewModel.onIntent(OnPreviousClick.instance) },
                            onNextClick = { viewModel.onIntent(OnNextClick.instance) },
                            onPlayPauseClick = { viewModel.onIntent(OnTogglePlayOrPause.instance) },
                            onPlayModeClick = { viewModel.onIntent(OnPlayModeClick.instance) },
                            showPlayerListDialog = callBacks.showPlayerListDialog,
                            showSpeedPlayerMenu = { viewModel.onIntent(UpdateSpeedVisible(it)) },
                        )
                    )
                }
            }
        }
        // Visibility comes from isSpeedShow. Dismissing sends UpdateSpeedVisible(false), and
        // choosing a speed sends only OnSpeedChange.
        AudioPlayerSpeedView(
            isShow = stateAlias.value.isSpeedShow,
            onDismiss = { viewModel.onIntent(UpdateSpeedVisible(false)) },
            onSpeedSelected = { viewModel.onIntent(OnSpeedChange(it)) }
        )
    }

}
