/*
 * Holds the state of a video preview page and turns view intents into state changes and one-off
 * player commands. Screen-level player values live in _state, and the current item, the preview
 * list and the dialog flags live in previewState; handlers replace either value with a copy that
 * has a few fields changed. Player commands such as StartPreparePlay, OnSeekTo or PlayPauseEvent
 * are not applied here but emitted on _event, for a collector to carry out. Views feed in through
 * handleIntent, handleAction and the small wrappers at the end, which mostly route back into
 * handleIntent. dragStartTime, loadingStartTime and playStartTime hold a start time in
 * milliseconds while their flag is on, and -1 otherwise.
 */
package app.preview2

import android.util.Log
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.log.JsonLogger
import app.nav.base.CommonUtils
import app.channel.preview2.ChannelFileDeleteCoroutine
import app.channel.preview2.PreviewViewModel
import util.TAG

class PreviewPlayerViewModel : PreviewViewModel() {
    val _state = MutableStateFlow(
        PreviewVideoChannelModel()
    )
    /**
     * playerState is the very same MutableStateFlow instance, not a copy, so anyone holding it can
     * also write the state; uiState below only narrows the type to read-only.
     */
    val playerState = _state
    val uiState: StateFlow<PreviewVideoChannelModel> get() = _state
    /**
     * Re-reads previewState on each access, giving the same flow under another name.
     */
    val detailState get() = previewState

    /** When the current drag of the progress bar started, -1 when there is none. */
    var dragStartTime = -1L

    @JvmField var shouldAutoPlay = true
    /**
     * Refreshed by updateActivityTime on most control interactions (taps, drags, locking,
     * sharing), so the gap to the current time is the time since the last such interaction.
     */
    var lastActivityTime = System.currentTimeMillis()
    var loadingStartTime = -1L
    var playStartTime = -1L

    init {
        collectAutoPlayReset()
    }

    /**
     * Keeps collecting rather than reading once: every new previewState value with no current item
     * re-arms auto-play. It must be started again after anything cancels viewModelScope's
     * children, as clearState does.
     */
    private fun collectAutoPlayReset() {
        viewModelScope.launch {
            previewState.collect { state ->
                if (state.currentItem == null) shouldAutoPlay = true
            }
        }
    }

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * received the value, and a value emitted while nothing collects is dropped. emit is a
     * suspending call, so the plain methods below launch a coroutine to call it.
     */
    val _event = MutableSharedFlow<Any>()
    val events = _event
    /**
     * events passes every emitted value, including forwarded intents and the bare PreviewListItem;
     * eventFlow keeps only values that are PlayerEvent instances.
     */
    val eventFlow: Flow<PlayerEvent> get() = _event.filterIsInstance()

    /**
     * Resets the screen to having no item: preparing off, visited ids cleared, current item and
     * preview list emptied. Any exception from these steps is caught and logged by its message
     * only, so the caller never sees it.
     */
    fun clearState() {
        try {
            _state.value = _state.value.copy(
                isPreparing = false,
                visitedItemIds = emptySet()
            )
            previewState.value = previewState.value.copy(
                currentItem = null,
                previewList = emptyList()
            )
            // This cancels every coroutine in viewModelScope, including the previewState collector
            // started in init, so that collector is started again here.
            viewModelScope.coroutineContext.cancelChildren()
            // The restarted collector starts from the state cleared above, in which currentItem is
            // null.
            collectAutoPlayReset()
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing data: ${e.message}")
        }
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        if (previewState.value.currentItem != null) {
            // Only emits while an item is loaded; with none, the speed is dropped, not queued. The
            // coroutine runs in a new Main scope, so cancelling viewModelScope's children does not
            // stop it.
            CoroutineScope(Dispatchers.Main).launch {
                _event.emit(OnChangeSpeedClick(speed))
            }
        }
    }

    /**
     * Only sends OnSeekTo; currentPosition in _state changes only when an UpdateCurrentPosition
     * intent arrives.
     */
    fun seekTo(position: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            _event.emit(OnSeekTo(position))
        }
    }

    fun setPreviewItem(item: PreviewListItem, force: Boolean) {
        // With force false, choosing the item already shown does nothing; with force true the item
        // is applied again and video playback restarts. Example: previewList [A, B, C] and item B
        // give episodeList [A, C], previewList stays unchanged, and the episode panel is closed.
        if (!force && item.fileId == previewState.value.currentItem?.fileId) return
        // The playlist holds every preview item except the one being shown
        val newPreviewList = previewState.value.previewList
            .filterNot { it.fileId == item.fileId }

        previewState.value = previewState.value.copy(
            currentItem = item,
            episodeList = newPreviewList,
            isEpisodeVisible = false
        )
        // Non-video items are shown without any StartPreparePlay event.
        if (item.fileExtensionType == FileExtensionType.VIDEO) {
            startPlayback()
        }
    }

    /**
     * Flips isLandscape and emits OnToggleFullScreen with the value read before the flip, for
     * example true when leaving landscape.
     */
    fun toggleMute() {
        val currentlyLandscape = _state.value.isLandscape
        _state.value = _state.value.copy(
            isLandscape = !_state.value.isLandscape
        )
        CoroutineScope(Dispatchers.Main).launch {
            _event.emit(OnToggleFullScreen(currentlyLandscape))
        }
    }

    fun onPageChanged(currentPage: Int) {
        val previewList = previewState.value.previewList
        // Out-of-range pages, including any page of an empty list, are ignored. Example: pages [A,
        // B, C] and currentPage 1 make B current and mark the screen as preparing. Unlike
        // setPreviewItem, this does not rebuild episodeList and does not check for the same item.
        if (currentPage < 0 || currentPage >= previewList.size) return
        val currentItem = previewList[currentPage]
        _state.value = _state.value.copy(
            isPreparing = true,
            currentPage = currentPage
        )
        JsonLogger.instance.logObjects("onViewPageChange", currentItem)
        previewState.value = previewState.value.copy(currentItem = currentItem)
        if (currentItem.fileExtensionType == FileExtensionType.VIDEO) {
            startPlayback()
        }
    }

    /**
     * Each branch updates _state or previewState, emits a command on _event, or calls a helper.
     * The branches that return on a locked control leave the whole method, which skips nothing
     * because no code follows the when.
     */
    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is UpdatePageDeleteDialogVisible -> {
                previewState.value = previewState.value.copy(isShowDeleteFileDialog = false)
            }

            ConfirmOperation -> {
                // Starts the delete coroutine and also forwards the intent itself on the event
                // flow, so collectors see the confirmation too.
                confirmOperation()
                CoroutineScope(Dispatchers.Main).launch {
                    _event.emit(intent)
                }
            }

            is UpdateRenameFileDialogVisible -> {
                setRenaming(false)
            }

            is TalkSelect -> {
                onMenuSelected(intent.type)
            }

            is OnOperationRenameConfirm -> {
                renameFile(intent.rename)
            }

            is SelectPreviewItemEvent -> {
                selectItem(intent.item)
            }

            ArchiveFileTransferContinuation -> {
                clearDialog()
            }

            DragEndEvent -> {
                // Flips control visibility and shows or hides the item's operation bar to match;
                // with no current item, only the flag changes.
                val showControl = !_state.value.isControlVisible
                _state.value = _state.value.copy(isControlVisible = showControl)
                val item = previewState.value.currentItem
                if(showControl) {
                    if(item != null) showPreviewOperations(item)
                } else {
                    if (item != null) hideOperationBar()
                }
                updateActivityTime()
            }

            is VideoEndReplay -> {
                // Three separate coroutines: RestartPlaybackEvent on viewModelScope, then
                // OnSeekTo(0) and StartPreparePlay, each in its own new Main scope.
                // StartPreparePlay is skipped when no item is current.
                viewModelScope.launch {
                    _event.emit(RestartPlaybackEvent)
                }
                seekTo(0)
                startPlayback()
            }

            is EmailLoginContinuation -> {
                viewModelScope.launch {
                    _state.value = _state.value.copy(shouldAutoHideHomeAd = intent.enabled)
                }
            }

            is VideoTryEndSaveEvent -> {
                selectedItem = intent.item
                checkSaveAccess()
            }

            is UpdateCurrentPosition -> {
                _state.value = _state.value.copy(currentPosition = intent.currentPosition)
            }

            is UpdatePlayerState -> {
                // A null errorMessage is stored as an empty string, so this field never holds null
                // after this branch.
                _state.value = _state.value.copy(playerState = intent.state,errorMessage = intent.errorMessage ?: "")
            }

            is OnToggleControlVisible -> {
                // A given isShow sets visibility directly, and null flips it. In both cases the
                // speed list is closed.
                _state.value = _state.value.copy(
                    isControlVisible = if(intent.isShow != null) intent.isShow else{if(_state.value.isControlVisible) false else true},
                    isSpeedVisible = false
                )
                updateActivityTime()
            }

            is ToggleMute -> {
                toggleMute()
                updateActivityTime()
            }

            is UpdateTotalDuration -> {
                _state.value = _state.value.copy(totalDuration = intent.totalDuration)
            }

            is UpdateDraggedPosition -> {
                JsonLogger.instance.logVerbose("Slider PreviewVideoIntent UpdateDraggedPosition = ${intent.draggedPosition}")
                _state.value = _state.value.copy(draggedPosition = intent.draggedPosition)
                updateActivityTime()
            }

            is UpdateIsDragging -> {
                // The log prints the stored draggedPosition, not the incoming flag.
                JsonLogger.instance.logVerbose("Slider PreviewVideoIntent UpdateIsDragging = ${_state.value.draggedPosition}")
                // currentPosition takes draggedPosition on both the start and the end of a drag.
                // At the end, the player is also sought there, the drag goes to analytics, and
                // draggedStartPosition returns to -1 so the next UpdateDraggedStartPosition is
                // accepted.
                _state.value = _state.value.copy(
                    currentPosition = _state.value.draggedPosition,
                    isDragging = intent.isDragging
                )
                if(!intent.isDragging){
                    seekTo(_state.value.draggedPosition)
                    AnalyticsTracker.click("click_video_drag_progress", mapOf("content" to ""))
                }
                if(!intent.isDragging) {
                    _state.value = _state.value.copy(draggedStartPosition = -1)
                }
            }

            is DirectoryOpertaionTypeBackupDirectly -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _event.emit(ClickHandlerLambda)
                }
                updateActivityTime()
            }

            ClickRewind -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _event.emit(intent)
                }
                updateActivityTime()
            }

            ClickForward -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _event.emit(intent)
                }
                updateActivityTime()
            }

            DocumentScannerViewModel -> {
                // The analytics click is sent even when there is no current item to share.
                AnalyticsTracker.click("click_video_share", mapOf("content" to ""))
                val currentItem = previewState.value.currentItem
                if (currentItem != null) {
                    sharePreviewListItem(currentItem)
                }
                updateActivityTime()
            }

            ClickPlayPause -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _event.emit(PlayPauseEvent)
                }
                updateActivityTime()
            }

            DirectoryOpertaionTypePlayInNewView -> {
                val currentItem = previewState.value.currentItem
                if (currentItem != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Emits the PreviewListItem itself as the event, not a wrapper around it.
                        _event.emit(currentItem)
                    }
                }
                updateActivityTime()
            }

            is UpdateBufferedPosition -> {
                _state.value = _state.value.copy(bufferedPosition = intent.bufferedPosition)
            }

            ChannelSettingViewModel -> {
                updateActivityTime()
                // While the lock is on, the horizontal-drag and long-press speed branches return
                // at once.
                _state.value = _state.value.copy(isControlLocked = !_state.value.isControlLocked)
                // Reads the value just written, so the click is tracked only when the lock has
                // just been switched on.
                if( _state.value.isControlLocked) {
                    AnalyticsTracker.click("click_video_unlock", mapOf("content" to ""))
                }
            }

            is UpdateDraggedStartPosition -> {
                // Accepts a start position only while none is recorded (-1, or 0). The first
                // report of a drag therefore wins, and later ones are ignored until the drag ends
                // and resets it.
                if (_state.value.draggedStartPosition <= 0) {
                    _state.value = _state.value.copy(draggedStartPosition = intent.draggedStartPosition)
                }
            }

            is DirectoryOperationTypeEvent -> {
                setPreviewItem(intent.item, false)
            }

            is ClickCallback -> {
                // Opening the episode panel also hides the controls; closing it only clears the
                // flag.
                previewState.value = previewState.value.copy(isEpisodeVisible = intent.isOpen)
                if (intent.isOpen) {
                    AnalyticsTracker.click("click_video_playlist", mapOf("content" to ""))
                    _state.value = _state.value.copy(isControlVisible = false)
                }
            }

            is UpdateHorizontalDraggedPosition -> {
                if (_state.value.isControlLocked) {
                    return
                }
                val horizontalDraggedPosition = intent.horizontalDraggedPosition
                val width = _state.value.screenWidth
                val totalDuration = _state.value.totalDuration
                val currentPosition = _state.value.currentPosition
                val seekMilliseconds = 120000f // 占据整个宽度的毫秒数 2分钟
                // The full screen width spans 120000 ms. Example: screenWidth 1080 and a drag of
                // 540 give 120000 / 1080 * 540 = 60000 ms. From currentPosition 30000 the target
                // is 90000, clamped to 80000 when totalDuration is 80000. A negative drag seeks
                // backwards and is clamped at 0.
                val timeOffset = seekMilliseconds / width * horizontalDraggedPosition
                val newPosition = currentPosition + timeOffset.toLong()
                // With no known duration (0 or less) the target is 0, since there is no range to
                // clamp into.
                val safeNewPosition = if (totalDuration > 0) {
                    newPosition.coerceIn(0, totalDuration)
                } else {
                    0L
                }

                _state.value = _state.value.copy(draggedPosition = safeNewPosition)
                updateActivityTime()
            }

            is UpdateHorizontalDraggedStartPosition -> {
                if (_state.value.isControlLocked) {
                    return
                }
                // Records where the horizontal drag began, both as a playback position and as the
                // raw drag coordinate.
                _state.value = _state.value.copy(
                    draggedStartPosition = _state.value.currentPosition,
                    horizontalDraggedStartPosition = intent.horizontalDraggedStartPosition
                )
            }

            is UpdateIsHorizontalDragging -> {
                if (_state.value.isControlLocked) {
                    return
                }
                val isHorizontalDragging = intent.isHorizontalDragging
                // Starting a drag keeps currentPosition; ending it commits draggedPosition, seeks
                // there and clears draggedStartPosition. isDragging follows the horizontal flag,
                // so both kinds of drag share it.
                _state.value = _state.value.copy(
                    currentPosition = if (isHorizontalDragging) _state.value.currentPosition else _state.value.draggedPosition,
                    isDragging = isHorizontalDragging,
                    isHorizontalDragging = isHorizontalDragging
                )
                if(!isHorizontalDragging){
                    seekTo(_state.value.draggedPosition)
                }
                if(!isHorizontalDragging) {
                    _state.value = _state.value.copy(draggedStartPosition = -1)
                }
            }

            is UpdateOrientation -> {
                _state.value = _state.value.copy(isLandscape = intent.isLandscape)
            }

            is UpdateScreenSize -> {
                _state.value = _state.value.copy(
                    screenWidth = intent.screenWidth,
                    screenHeight = intent.screenHeight,
                )
            }

            is OnSpeedChange -> {
                AnalyticsTracker.click("click_video_playback_speed", mapOf("content" to ""))
                val newSpeed = intent.speed
                // Choosing the speed already set changes nothing but still closes the speed list.
                // A new speed also marks the state as playing, and it is sent only if an item is
                // current.
                if(_state.value.currentSpeed != newSpeed) {
                    _state.value = _state.value.copy(currentSpeed = newSpeed)
                    setPlayingState(true)
                    setPlaybackSpeed(newSpeed)
                }
                _state.value = _state.value.copy(isSpeedVisible = false)
            }

            is UpdateEpisodeVisible -> handleIntent(ClickCallback(intent.isEpisodeVisible))

            is UpdateSpeedVisible -> {
                _state.value = _state.value.copy(isSpeedVisible = intent.isSpeedVisible)
            }

            is SpeedLongPressTipsVisible -> {
                if (_state.value.isControlLocked) {
                    return
                }
                val isVisible = intent.isVisible
                // Holding shows the tip and plays at 2.0 without touching currentSpeed, so letting
                // go restores the speed chosen before.
                _state.value = _state.value.copy(showSpeedLongPressTips = isVisible)
                if (isVisible) {
                    setPlaybackSpeed(PlaybackSpeed.SPEED_2_0)
                    if (previewState.value.currentItem != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            _event.emit(intent)
                        }
                    }
                } else {
                    setPlaybackSpeed(_state.value.currentSpeed)
                }
            }

            is OnViewPageChange -> {
                onPageChanged(intent.currentPage)
            }

            is UpdateIsPreparing -> {
                // Always clears isPreparing, whatever the intent carries.
                _state.value = _state.value.copy(isPreparing = false)
            }

            is UpdateIsReverseLandscape -> {
                _state.value = _state.value.copy(isLandscapeReverse = intent.isReverse)
            }

            CopyLinkTask -> {
                // In landscape this only leaves landscape through toggleMute; in portrait it emits
                // PreviewVideoChannelFlowEvent instead.
                if (_state.value.isLandscape) {
                    toggleMute()
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        _event.emit(PreviewVideoChannelFlowEvent)
                    }
                }
            }

            is UpdateRemoteAddReminder -> {
                _state.value = _state.value.copy(hasAddRemoteReminder = intent.hasAddRemoteReminder)
            }
        }
    }

    /**
     * The delete dialog was confirmed: the file picked in the operation menu is deleted from the
     * channel.
     */
    fun confirmOperation() {
        viewModelScope.launch { ChannelFileDeleteCoroutine(this@PreviewPlayerViewModel).run() }
    }

    fun startPlayback() {
        // Without a current item, nothing is emitted.
        val currentItem = previewState.value.currentItem ?: return

        CoroutineScope(Dispatchers.Main).launch {
            _event.emit(StartPreparePlay(currentItem))
        }
    }

    fun setDragging(isDragging: Boolean) {
        // -1 marks "not dragging". Otherwise this holds the time the drag began.
        dragStartTime = if (isDragging) System.currentTimeMillis() else -1L
        _state.value = _state.value.copy(isDragging = isDragging)
    }

    fun setPlayingState(isPlaying: Boolean) {
        // The start time is taken again on every call with true, even when the state is already
        // playing.
        playStartTime = if (isPlaying) System.currentTimeMillis() else -1L
        _state.value = _state.value.copy(isPlaying = isPlaying)
    }

    fun updateActivityTime() {
        lastActivityTime = System.currentTimeMillis()
    }

    /** The network went away: the page shows its network tip. */
    fun setNetworkLost(lost: Boolean) {
        // The flag maps straight to isShowWifiTip, so passing false hides the tip again.
        _state.value = _state.value.copy(isShowWifiTip = lost)
    }

    /** The portrait controls' actions (app.media.config), carried out through the intents above. */
    fun handleAction(action: PlayerAction) {
        // GoBack behaves like CopyLinkTask, so in landscape it only leaves landscape and emits
        // nothing.
        when (action) {
            PlayerAction.GoBack -> handleIntent(CopyLinkTask)
            is PlayerAction.ShowChannelInfo -> action.item?.let { showPreviewOperations(it) }
            // Does nothing when no item is current.
            PlayerAction.SwitchToNextSource -> previewState.value.currentItem?.let { item ->
                viewModelScope.launch(block = emitItemSelectedLambda(this@PreviewPlayerViewModel, item))
            }
            is PlayerAction.Seek -> {
                // Seeking also asks for the current item to be prepared and played.
                seekTo(action.position)
                startPlayback()
            }
            PlayerAction.ShowSpeedList -> handleIntent(UpdateSpeedVisible(false))
            is PlayerAction.SetSpeed -> handleIntent(OnSpeedChange(action.speed))
        }
    }

    /** The channel page's dialogs: rename, delete and the file's operation menu. */
    fun showRenameFileDialog(show: Boolean) = setRenaming(show)

    fun showDeleteFileDialog(show: Boolean) {
        previewState.value = previewState.value.copy(isShowDeleteFileDialog = show)
    }

    fun showTalkDialog(show: Boolean) {
        previewState.value = previewState.value.copy(isShowTalk = show)
    }

    fun onTalkItemClick(item: DirectoryAddItem?, label: String?) {
        // label is unused. A null item does nothing; otherwise the item's labelResId is passed on
        // as the chosen menu entry.
        item?.let { onMenuSelected(it.labelResId) }
    }

    /** The bottom bar: its slider, full-screen, play/pause and speed buttons. */
    fun onSliderDragged(position: Float) = PlayerEventHandler(this, 2)(position)

    /**
     * Ends a slider drag through UpdateIsDragging(false): it commits draggedPosition, seeks there
     * and resets draggedStartPosition.
     */
    fun onSliderDragFinished() = handleIntent(UpdateIsDragging(false))

    /**
     * Goes through ToggleMute, so it flips isLandscape and refreshes lastActivityTime.
     */
    fun isFullScreenChange() = handleIntent(ToggleMute)

    fun togglePlayback() = handleIntent(ClickPlayPause)

    fun onSpeedChange() = handleIntent(UpdateSpeedVisible(true))

    fun setLoading(isLoading: Boolean) {
        // The loading start time is taken again on every call with true.
        loadingStartTime = if (isLoading) System.currentTimeMillis() else -1L
        _state.value = _state.value.copy(isLoading = isLoading)
    }
}
