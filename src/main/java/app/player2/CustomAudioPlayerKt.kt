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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.collections.emptyList
import kotlinx.coroutines.launch
import app.preview.audio.AudioPlayerViewModel
import app.ui.toggle.CustomPlayerCallBacks
import app.ui.toggle.PlayerControlCallBacks
import app.theme.LocalPalette
import app.audio.AudioSeekBar
import app.audio.PlaybackSpeedDialog
import app.audio.PlayerControls
import app.audio.PlayingIndicator

@Composable
fun CustomAudioPlayer(viewModel: AudioPlayerViewModel, callBacks: CustomPlayerCallBacks) {
    val stateAlias by viewModel.stateAlias.collectAsState()
    val _palette = LocalPalette.current
    // A null playlist counts as empty, so both cases take the early return below and nothing is
    // drawn.
    val listMessage = stateAlias.playlist ?: emptyList()
    if (listMessage.isEmpty()) return
    val indexMessage = stateAlias.currentIndex
    // initialPage is only read when the pager state is first created; later index changes reach
    // the pager through the effect that follows the view model.
    val pageState = rememberPagerState(
        initialPage = indexMessage,
        pageCount = { listMessage.size }
    )
    val coroutineScope = rememberCoroutineScope()
    // Report the page the user settled on to the view model
    LaunchedEffect(pageState.currentPage) {
        coroutineScope.launch {
            viewModel.onPageChanged(pageState.currentPage)
        }
    }
    // Follow index changes coming from the view model
    LaunchedEffect(stateAlias.currentIndex) {
        // scrollToPage jumps with no animation. The resulting currentPage change restarts the
        // effect above, which reports the same index back to the view model.
        pageState.scrollToPage(stateAlias.currentIndex)
    }
    // The outer Box lets the speed dialog be composed over the player column.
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
            PlayingIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                isPlaying = stateAlias.isPlaying
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The pager fills the whole box, and the controls column declared after it is
                // drawn on top of its lower part. The surface background keeps page content from
                // showing through behind the controls.
                VerticalPager(
                    state = pageState,
                    modifier = Modifier
                        .fillMaxSize()
                ) { item ->
                    AudioPageContent(_palette, listMessage[item], viewModel, stateAlias)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(_palette.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val isShowingTimeRemaining = stateAlias.isShowingTimeRemaining
                    val durationPlaying = stateAlias.durationPlaying
                    val timePlaying = stateAlias.timePlaying
                    val percentPlayed = stateAlias.percentPlayed
                    // Remembering method references keyed on the view model gives children the
                    // same callback instance across recompositions. A new instance is only created
                    // when the view model changes.
                    val onChange = remember(viewModel) { viewModel::onStartChange }
                    val onFinished = remember(viewModel) { viewModel::onStopChange }
                    AudioSeekBar(
                        isShowingTimeRemaining = isShowingTimeRemaining,
                        durationPlaying = durationPlaying,
                        timePlaying = timePlaying,
                        percentPlayed = percentPlayed,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        onSeekStart = onChange,
                        onSeekFinished = onFinished
                    )
                    Spacer(Modifier.height(40.dp))
                    val isPlaying = stateAlias.isPlaying
                    val currentPlayMode = stateAlias.playbackSpeed
                    val isEnabledPrevious = stateAlias.isEnabledPrevious
                    val isEnabledNext = stateAlias.isEnabledNext
                    val onPrevious = remember(viewModel) { viewModel::onPrevious }
                    val onPlayPause = remember(viewModel) { viewModel::onPlayPause }
                    val onPlayMode = remember(viewModel) { viewModel::onChangePlayMode }
                    val onShowList = remember(viewModel) { viewModel::onShowList }
                    // Keyed on callBacks rather than the view model, since this reference is bound
                    // to callBacks.
                    val onShowSpeed = remember(callBacks) { callBacks::onShowSpeed }
                    val onSpeedChange = remember(viewModel) { viewModel::onSpeedChange }
                    PlayerControls(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(_palette.surface),
                        isPlaying = isPlaying,
                        currentPlayMode = currentPlayMode,
                        isEnabledPrevious = isEnabledPrevious,
                        isEnabledNext = isEnabledNext,
                        callBacks = PlayerControlCallBacks(
                            onPrevious = onPrevious,
                            onPlayPause = onPlayPause,
                            onPlayMode = onPlayMode,
                            onShowList = onShowList,
                            onShowSpeed = onShowSpeed,
                            onSpeedChange = onSpeedChange,
                        )
                    )
                }
            }
        }
        val isShowSpeedDialog = stateAlias.isShowSpeedDialog
        val currentSpeed = remember(viewModel) { viewModel::onCloseSpeed }
        val onSpeedChanged = remember(viewModel) { viewModel::onSpeedChange }
        PlaybackSpeedDialog(
            isShowSpeedDialog = isShowSpeedDialog,
            currentSpeed = currentSpeed,
            onSpeedChanged = onSpeedChanged
        )
    }

}
