/*
 * Keeps the audio preview screen's state in one StateFlow and turns UI intents into either new
 * copies of that state or one-shot PlayerEvents for the player layer. onIntent is the entry point.
 * Track changes go through updateNavigationState, which recomputes the previous and next flags and
 * resets speed, position and dialogs, and then through refreshCurrentItem, which asks the player
 * to prepare the new item and saves it as a recent preview. Events are emitted from new
 * Main-dispatcher coroutines, so callers return before delivery.
 */
package app.preview.audio

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.log.JsonLogger
import app.preview2.PlayPauseEvent
import app.preview2.PlayerEvent
import app.util.tagOf
import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import com.cloud.sophon.android.android.models.enums.PlayMode
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 预览音频视图模型
 *
 * 管理音频预览界面的状态，处理播放控制、导航操作和进度更新
 */
class PreviewAudioViewModel : DirectoryViewModel() {
    /**
     * Starts with no list or item, isPlaying true, WAITING and LIST_LOOP. Every update replaces
     * the whole model with a copy built from the current value.
     */
    internal val _state = MutableStateFlow<PreviewAudioModel>(
        PreviewAudioModel(
            isShowBottomSheetDialog = false,
            currentItem = null,
            previewList = null,
            title = "",
            currentPosition = 0,
            currentTrackIndex = 0,
            currentSpeed = PlaybackSpeed.NORMAL,
            totalDuration = 0,
            isPlaying = true,
            isPlayError = null,
            isDragging = false,
            isCanPrevious = false,
            isCanNext = false,
            bufferedPosition = 0L,
            draggedPosition = 0L,

            playerState = AudioPlayerState.WAITING,
            playModel = PlayMode.LIST_LOOP,
            isSpeedShow = false,
            isShowShareButton = false,
        )
    )
    val state: StateFlow<PreviewAudioModel> = _state

    /**
     * No replay or buffer is set, so emit suspends until each current collector takes the event.
     * An event emitted while nothing collects is dropped.
     */
    internal val _eventFlow = MutableSharedFlow<PlayerEvent>()
    val eventFlow: SharedFlow<PlayerEvent> = _eventFlow.asSharedFlow()

    /**
     * Stays -1 until the collector in init first runs. StateFlow skips values equal to the
     * previous one, so a copy that changes nothing does not move this timestamp.
     */
    internal var lastTimestamp: Long = -1

    init {
        // The collector lives as long as viewModelScope and first fires with the initial model.
        viewModelScope.launch {
            // 记录状态最近一次变化的时间
            _state.collect { lastTimestamp = System.currentTimeMillis() }
        }
    }

    /**
     * 设置播放速度
     * @param speed 要设置的播放速度
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        // An unchanged speed emits nothing. For example, updateNavigationState asking for NORMAL
        // while already at NORMAL is a no-op.
        if (_state.value.currentSpeed == speed) {
            return
        }

        _state.value = _state.value.copy(currentSpeed = speed)
        // With no item loaded, only the stored speed changes and the player gets no event.
        if (_state.value.currentItem != null) {
            CoroutineScope(Dispatchers.Main).launch {
                _eventFlow.emit(OnChangeSpeedClick(speed))
            }
        }
    }

    /**
     * 处理各种用户意图和交互
     * @param intent 用户意图对象
     */
    fun onIntent(intent: PreviewAudioIntent) {
        when (intent) {

            is OnTogglePlayOrPause -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(PlayPauseEvent)
                }
            }

            is UpdateTotalDuration -> {
                _state.value = _state.value.copy(totalDuration = intent.totalDuration)
            }

            is SetPlayerDragging -> {
                // This commits draggedPosition as the play position and seeks when dragging ends.
                if (intent.isDragging) {
                    // While dragging is active, only the flag changes and currentPosition keeps
                    // its last value, so progress updates can still arrive.
                    _state.value = _state.value.copy(isDragging = true)
                    return
                }
                _state.value =
                    _state.value.copy(
                        currentPosition = _state.value.draggedPosition,
                        isDragging = intent.isDragging
                    )

                // The position is read into a local before launching, so the seek uses the value
                // committed above and not a later draggedPosition.
                val draggedPosition = _state.value.draggedPosition
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(OnSeekTo(draggedPosition))
                }

            }

            is UpdateDraggedPosition -> {
                _state.value = _state.value.copy(draggedPosition = intent.draggedPosition)
            }

            is UpdatePlayCurrentPosition -> {
                _state.value = _state.value.copy(currentPosition = intent.currentPosition)
            }

            is UpdatePlayerState -> {
                // The error is overwritten on every state update, so a later update replaces an
                // earlier message.
                _state.value = _state.value.copy(playerState = intent.playStatus, isPlayError = intent.errorMessage)
            }

            is SetPlayPlaying -> {
                // The stored flag follows the intent's value.
                _state.value = _state.value.copy(isPlaying = intent.isPlaying)
            }

            is SetPlayTrackIndex -> {
                // Picking the current index does nothing, so the track is not prepared again. This
                // needs previewList set and the index within it, because get throws otherwise and
                // the size below uses !!.
                if (_state.value.currentTrackIndex != intent.index) {
                    _state.value =
                        _state.value.copy(
                            currentItem = _state.value.previewList?.get(intent.index),
                            currentTrackIndex = intent.index,
                            isPlaying = true
                        )
                    // The navigation reset runs before refreshCurrentItem, so speed NORMAL and
                    // position 0 are in state before StartPreparePlay is launched.
                    updateNavigationState(_state.value.currentTrackIndex, _state.value.previewList!!.size)
                    refreshCurrentItem()
                }
            }

            is OnNextClick -> {
                // With 5 items at index 3, 3 < 4 moves to index 4; at index 4 the click does
                // nothing. previewList must be non-null here.
                if (_state.value.currentTrackIndex < _state.value.previewList!!.size - 1) {
                    val nextIndex = _state.value.currentTrackIndex + 1
                    _state.value =
                        _state.value.copy(
                            currentItem = _state.value.previewList?.get(nextIndex),
                            currentTrackIndex = nextIndex,
                            isPlaying = true
                        )
                    updateNavigationState(_state.value.currentTrackIndex, _state.value.previewList!!.size)
                    refreshCurrentItem()
                }
            }

            is OnPreviousClick -> {
                // At index 0 the click does nothing. Otherwise the steps mirror the next-track
                // branch.
                if (_state.value.currentTrackIndex > 0) {
                    val nextIndex = _state.value.currentTrackIndex - 1
                    _state.value =
                        _state.value.copy(
                            currentItem = _state.value.previewList?.get(nextIndex),
                            currentTrackIndex = nextIndex,
                            isPlaying = true
                        )
                    updateNavigationState(_state.value.currentTrackIndex, _state.value.previewList!!.size)
                    refreshCurrentItem()
                }
            }

            is OnPlayModeClick -> {
                // Only the stored mode changes; no event is sent to the player.
                val nextMode = _state.value.playModel.nextMode()
                _state.value = _state.value.copy(playModel = nextMode)
            }

            is OnRestartPlayClick -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(DismissSheetEvent)
                }
            }

            is OnShareClick -> {
                // With no current item, sharing is skipped.
                _state.value.currentItem?.let {
                    sharePreviewListItem(it)
                }
            }

            is ShowBottomSheetDialog -> {
                _state.value = _state.value.copy(isShowBottomSheetDialog = intent.isShow)
            }

            is UpdateBufferedPosition -> {
                _state.value = _state.value.copy(bufferedPosition = intent.bufferedPosition)
            }

            is OnSpeedChange -> {
                // The speed picker is hidden even when the chosen speed equals the current one,
                // because setPlaybackSpeed then returns early.
                setPlaybackSpeed(intent.speed)
                _state.value = _state.value.copy(isSpeedShow = false)
            }
            is UpdateSpeedVisible -> {
                _state.value = _state.value.copy(isSpeedShow = intent.isSpeedShow)
            }
        }
    }

    /**
     * 更新导航状态，控制上一首/下一首按钮的可用性
     * @param currentIndex 当前播放项的索引
     * @param totalItems 列表中总项目数
     */
    fun updateNavigationState(currentIndex: Int, totalItems: Int) {
        // For 3 items, index 0 gives previous false and next true, and index 2 gives next false. A
        // single item disables both.
        val isCanPrevious = currentIndex > 0
        val isCanNext = currentIndex < totalItems - 1
        tagOf(this)
        JsonLogger.logVerbose("PreviewAudioViewModel --> isCanNext:$isCanNext ,isCanPrevious:$isCanPrevious")
        _state.value =
            _state.value.copy(isCanPrevious = isCanPrevious, isCanNext = isCanNext)


        // Each track change returns speed to NORMAL. This may emit OnChangeSpeedClick, since the
        // new item is already set. It also closes the sheet and speed picker and restarts the
        // position at 0.
        setPlaybackSpeed(PlaybackSpeed.NORMAL)
        _state.value = _state.value.copy(isShowBottomSheetDialog = false, currentPosition = 0L, isSpeedShow = false)
    }

    /**
     * 刷新并准备播放当前项
     */
    fun refreshCurrentItem() {
        // The item is captured here, so the event carries the item current at call time.
        val currentItem = _state.value.currentItem
        if (currentItem != null) {
            CoroutineScope(Dispatchers.Main).launch {
                _eventFlow.emit(StartPreparePlay(currentItem))
            }
        }
        // With no current item, nothing is prepared or saved.
        _state.value.currentItem?.let { saveRecentPreview(it) }
    }
}
