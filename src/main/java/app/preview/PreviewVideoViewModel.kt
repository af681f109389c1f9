/*
 * Keeps the whole preview video screen state in one MutableStateFlow of PreviewVideoModel, and
 * every change replaces that value with a copy() holding the changed fields. The view sends
 * PreviewVideoIntent objects to handleIntent. handleIntent updates the state directly or routes
 * the intent to helpers for item selection, playback speed, seeking and slider or
 * horizontal-gesture dragging. Side effects such as seeking, preparing playback, emitting player
 * events and closing the page run as coroutines. Some run in viewModelScope and some in new
 * Main-dispatcher scopes, so clearData cancels only the first group. Timestamp fields record the
 * last interaction, the touch-down and the overlay-shown times, and they use -1 to mean unset.
 */
package app.preview

import analytics.AnalyticsTracker
import app.directory3.DirectoryViewModel
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import com.cloud.sophon.android.android.models.enums.PlayerState
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.preview2.PlayerEvent
import logging.log
import logging.logError
import unnamed.setMapEntry

/**
 * View model responsible for preview video screen state, playback speed control and player behavior.
 */
class PreviewVideoViewModel : DirectoryViewModel() {

    /**
     * Snapshot of current UI state exposed to the view.
     */
    val uiState =
        MutableStateFlow(
            PreviewVideoModel(
                initIndex = 0,
                currentItem = null,
                previewList = listOf(),
                episodeList = listOf(),
                currentPosition = 0L,
                totalDuration = 0L,
                playerState = PlayerState.IDLE,
                playerErrorMessage = "",
                isShowWifiTip = false,
                isFullScreen = false,
                isControlVisible = true,
                isDragging = false,
                draggedPosition = 0L,
                draggedStartPosition = -1L,
                bufferedPosition = 0L,
                isLocalFile = false,
                isScreenLock = false,
                isEpisodeVisible = false,
                isHorizontalDragging = false,
                horizontalDraggedStartPosition = 0f,
                screenWidth = 0f,
                screenHeight = 0f,
                isSpeedVisible = false,
                currentSpeed = PlaybackSpeed.NORMAL,
                isSpeedLongPressTipsVisible = false,
                isSpeedClickTipsVisible = false,
                isPreparing = false,
                isReverseLandscape = false,
                isShowShareButton = false,
                isAdShow = false,
                lastShowDate = "",
                intervalMinutes = 0L,
                isPreviewVideoEnd = false,
                isShareVideo = false,
                shareId = "",
                currentPage = 0,
                preloadedPages = emptySet(),
                isPreloadingEnabled = false,
                preloadBufferSeconds = 0,
            ),
        )
    /**
     * Points to the same MutableStateFlow instance as uiState, so a write through either name is
     * seen through both.
     */
    val state = uiState

    @JvmField
    var isLocked: Boolean = true
    /**
     * Set when the object is built, then refreshed by updateLastInteraction from the gesture and
     * control intents in handleIntent.
     */
    internal var lastInteractionTime: Long = System.currentTimeMillis()
    /**
     * Holds the time of the last setTouchActive(true) and goes back to -1 on
     * setTouchActive(false).
     */
    internal var touchDownTime: Long = -1L
    /**
     * Holds the time the overlay was last shown by setOverlayVisible(true) and goes back to -1
     * when it is hidden.
     */
    internal var overlayShownTime: Long = -1L

    init {
        // This runs as a child of viewModelScope, so it ends when that scope is cancelled,
        // including by cancelChildren in clearData.
        viewModelScope.launch { PlaybackTimeoutMonitor(this@PreviewVideoViewModel) }
    }

    /**
     * A MutableSharedFlow built with default arguments has no replay and no buffer, so emit
     * suspends until subscribers take the event, and events emitted while nothing collects are
     * lost.
     */
    val eventFlow = MutableSharedFlow<PlayerEvent>()
    /**
     * Read-only view of eventFlow for the UI, which cannot emit through it.
     */
    val events = eventFlow.asSharedFlow()

    /**
     * Clears the preview list and current playing item. Also cancels player coroutines.
     */
    fun clearData() {
        // The state reset and the cancellation share one try block, so a failure in either is
        // logged and not thrown to the caller.
        try {
            // preloadedPages is emptied together with the list so that the tracked pages do not
            // outlive the items they referred to.
            uiState.value =
                uiState.value.copy(
                    previewList = listOf(),
                    currentItem = null,
                    isLoading = false,
                    preloadedPages = emptySet(),
                )
            // Cancels only coroutines launched in viewModelScope. Work started on the separate
            // CoroutineScope(Dispatchers.Main) instances used by seekTo, preloadCurrentItem and
            // the event emitters keeps running.
            viewModelScope.coroutineContext.cancelChildren()
        } catch (e: Exception) {
            logError("Error clearing data: ${e.message}")
        }
    }

    /**
     * Applies the given [speed] to the currently playing item.
     */
    fun applyPlaybackSpeed(speed: PlaybackSpeed) {
        // With no current item there is nothing to apply a speed to, so setPlaybackSpeed and
        // setFastForwardEnabled change no player speed in that case. setPlaybackSpeed still stores
        // the new speed in state.
        if (uiState.value.currentItem == null) {
            return
        }
        viewModelScope.launch { ChangeSpeedLambda(this@PreviewVideoViewModel, speed)(this) }
    }

    /**
     * Requests the player to seek to the given [position] in milliseconds.
     */
    fun seekTo(position: Long) {
        // A new scope is made on each call and is not tied to viewModelScope, so a pending seek is
        // not cancelled by clearData.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { SeekToPosition(this@PreviewVideoViewModel, position) }
    }

    /**
     * Selects the given [newItem] from the preview list and starts previewing it.
     * If the item is already selected and [isPlayedProcess] is false, it will not trigger a reload.
     */
    fun selectItem(
        newItem: PreviewListItem,
        isPlayedProcess: Boolean,
    ) {
        // Re-selecting the current item is ignored unless isPlayedProcess forces a reload. Items
        // are compared only by fileId.
        if (!isPlayedProcess && newItem.fileId == uiState.value.currentItem?.fileId) {
            return
        }

        // Every entry with the new item's fileId is removed. For example, a list of A, B, C
        // becomes the episode list A, C when B is selected.
        val filteredPreviewList =
            uiState.value.previewList.filter {
                it.fileId != newItem.fileId
            }
        // State is written before preloadCurrentItem because that method reads currentItem from
        // uiState, not from a parameter.
        uiState.value =
            uiState.value.copy(
                currentItem = newItem,
                episodeList = filteredPreviewList,
                isEpisodeVisible = false,
            )
        preloadCurrentItem()

        // currentItem was just set to a non-null newItem, so this early return only happens if the
        // state is changed in between.
        val item = uiState.value.currentItem ?: return
        saveRecentPreview(item)
    }

    /**
     * Changes the playback speed to [newSpeed], shows the overlay and applies the new speed
     * to the player.
     */
    fun setPlaybackSpeed(newSpeed: PlaybackSpeed) {
        // Choosing the current speed again does nothing, so the overlay is not shown and the
        // player is not called.
        if (uiState.value.currentSpeed == newSpeed) {
            return
        }
        uiState.value =
            uiState.value.copy(
                currentSpeed = newSpeed,
            )
        // The overlay is shown before the speed is applied. It is shown even when
        // applyPlaybackSpeed then returns early because no item is loaded.
        setOverlayVisible(true)
        applyPlaybackSpeed(newSpeed)
    }

    /**
     * Toggles fast-forward mode. When enabled, the playback speed is set to 2.0x;
     * when disabled, restores the previous playback speed.
     */
    fun setFastForwardEnabled(enabled: Boolean) {
        // The long-press tip follows the enabled flag in both directions.
        uiState.value = uiState.value.copy(isSpeedLongPressTipsVisible = enabled)

        if (enabled) {
            // 2.0x goes only to the player, and currentSpeed is left unchanged. This lets the
            // disable branch restore the user's chosen speed; for example, 1.5x becomes 2.0x while
            // held and returns to 1.5x on release.
            applyPlaybackSpeed(PlaybackSpeed.SPEED_2_0)
            if (uiState.value.currentItem != null) {
                // The vibration hint only starts when an item is loaded, the same condition under
                // which applyPlaybackSpeed acts.
                viewModelScope.launch { VibrateHintLambda(this@PreviewVideoViewModel, this) }
            }
        } else {
            applyPlaybackSpeed(uiState.value.currentSpeed)
        }
    }

    /**
     * Toggles full screen mode and notifies the view via events.
     */
    fun togglePlayPause() {
        // The value is captured before the flip, so the event receives the previous full-screen
        // flag. For example, true is sent when leaving full screen.
        val prevValue = uiState.value.isFullScreen
        uiState.value = uiState.value.copy(isFullScreen = !uiState.value.isFullScreen)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { EmitFlagEvent(this@PreviewVideoViewModel, prevValue)() }
    }

    /**
     * Plays the item at the given [index] from the preview list.
     */
    private fun playItemAt(index: Int) {
        // An index outside the list bounds is ignored, and the current item and state stay as they
        // are.
        val previewList = uiState.value.previewList
        if (index < 0 || index >= previewList.size) return
        val item = previewList[index]

        // Position, duration, buffered and dragged positions and the error message are cleared.
        // The player is also put into BUFFERING so the view does not show the previous item's
        // progress while the new one loads.
        val nextOverride: PreviewVideoModel =
            uiState.value.copy(
                currentItem = item,
                currentPosition = 0L,
                totalDuration = 0L,
                playerState = PlayerState.BUFFERING,
                playerErrorMessage = "",
                draggedPosition = 0L,
                bufferedPosition = 0L,
                isLoading = true,
                currentPage = index,
            )
        // currentPage records the list index, so a later OnViewPageChange with the same index
        // plays the same item again.
        uiState.value = nextOverride
        preloadCurrentItem()

        val actualItem = uiState.value.currentItem
        // Only saved when the state still holds a current item.
        saveRecentPreview(actualItem ?: return)
    }

    /**
     * Handles incoming user and system intents coming from the view and applies state
     * transitions by mutating [uiState].
     */
    fun handleIntent(intent: PreviewVideoIntent) {
        when (intent) {
            is OnRestartClick -> {
                // Runs in viewModelScope, while the seek below uses its own Main scope, so the
                // order of these two effects is not fixed by this method.
                viewModelScope.launch { SetPlaybackFlagLambda(this@PreviewVideoViewModel, false) }
                // Reset to 0 and trigger new playback.
                seekTo(0)
                preloadCurrentItem()
            }

            is VideoTryEndSave -> {
                // Without a current item nothing is saved and only an error is logged.
                val item = uiState.value.currentItem
                if (item == null) {
                    logError("PreviewVideoViewModel: currentItem is null in onSaveToCloudClick")
                } else {
                    // Only shareId is taken from state. The other destination fields are passed as
                    // constant empty strings with isFromShare false.
                    val dest =
                        DirectoryIntentItem(
                            stackId = "",
                            fileName = "",
                            directoryPath = "",
                            directoryId = "",
                            shareId = uiState.value.shareId,
                            isFromShare = false,
                        )
                    val projectListItems = listOf(item.toDirectoryListViewItem())
                    saveToDirectory(projectListItems, dest)
                }
            }

            is UpdateCurrentPosition -> {
                log("SliderUpdateCurrentPosition= ${intent.currentPosition}")
                uiState.value =
                    uiState.value.copy(
                        currentPosition = intent.currentPosition,
                    )
            }

            is UpdatePlayerStateEvent -> {
                // A null error message is stored as an empty string, so playerErrorMessage is
                // never null.
                uiState.value =
                    uiState.value.copy(
                        playerState = intent.state,
                        playerErrorMessage = intent.errorMessage ?: "",
                    )
            }

            is ToggleControlVisibleEvent -> {
                // Controls visibility toggle
                uiState.value =
                    uiState.value.copy(
                        isControlVisible = intent.isShow ?: !uiState.value.isControlVisible,
                        isSpeedVisible = false,
                    )
                // A null isShow flips the current visibility, and a non-null value sets it
                // directly. Either way the speed panel is closed.
                updateLastInteraction()
            }

            is OnToggleFullScreen2 -> {
                // togglePlayPause flips isFullScreen, so this intent switches full-screen mode.
                togglePlayPause()
                updateLastInteraction()
            }

            is UpdateTotalDuration -> {
                uiState.value =
                    uiState.value.copy(
                        totalDuration = intent.totalDuration,
                    )
            }

            is UpdateDraggedPosition -> {
                log("Slider PreviewVideoIntent UpdateDraggedPosition = ${intent.draggedPosition}")
                uiState.value =
                    uiState.value.copy(
                        draggedPosition = intent.draggedPosition,
                    )
                updateLastInteraction()
            }

            is UpdateIsDragging -> {
                // The logged value is the dragged position held before this intent is applied, not
                // the intent's flag.
                log("Slider PreviewVideoIntent UpdateIsDragging = ${uiState.value.draggedPosition}")
                if (intent.isDragging) {
                    uiState.value =
                        uiState.value.copy(
                            isDragging = true,
                        )
                } else {
                    // When a slider drag ends, the dragged position is committed as the current
                    // position before the seek, so the UI shows the target at once.
                    uiState.value =
                        uiState.value.copy(
                            currentPosition = uiState.value.draggedPosition,
                            isDragging = false,
                        )
                    seekTo(uiState.value.draggedPosition)
                    // Going back to -1 lets UpdateDraggedStartPosition record a fresh start point
                    // for the next drag.
                    uiState.value =
                        uiState.value.copy(
                            draggedStartPosition = -1,
                        )
                    // Drag analytics are recorded only when a drag ends, not when it starts.
                    setMapEntry("content", "", AnalyticsTracker, "click_video_drag_progress")
                }
                updateLastInteraction()
            }

            is OnTogglePlayOrPause -> {
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch { EmitDefaultEvent(this@PreviewVideoViewModel)() }
                updateLastInteraction()
            }

            is OnBackClick -> {
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch { StateEmitter(this@PreviewVideoViewModel)() }
                updateLastInteraction()
            }

            is OnFloatPlayerClick -> {
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch { EmitNetworkAvailableEvent(this@PreviewVideoViewModel)() }
                updateLastInteraction()
            }

            is OnShareClick -> {
                AnalyticsTracker.logEvent("click_video_share", mapOf("content" to ""))
                uiState.value.currentItem?.let { sharePreviewListItem(it) }
                updateLastInteraction()
            }

            is VideoEndRePlay -> {
                viewModelScope.launch { ReplayRetry(this, this@PreviewVideoViewModel)() }
                updateLastInteraction()
            }

            is OnRetryClick -> {
                uiState.value.currentItem?.let {
                    viewModelScope.launch { RetryPlayback(this, this@PreviewVideoViewModel, it)() }
                }
                updateLastInteraction()
            }

            is UpdateBufferedPosition -> {
                uiState.value =
                    uiState.value.copy(
                        bufferedPosition = intent.bufferedPosition,
                    )
            }

            is OnToggleScreenLock -> {
                updateLastInteraction()
                // The lock flag is flipped first, so the analytics call below runs only when the
                // screen has just become locked.
                uiState.value =
                    uiState.value.copy(
                        isScreenLock = !uiState.value.isScreenLock,
                    )
                if (uiState.value.isScreenLock) {
                    setMapEntry("content", "", AnalyticsTracker, "click_video_unlock")
                }
            }

            is UpdateDraggedStartPosition -> {
                // Only a start value of zero or less is replaced. The -1 reset after each drag
                // therefore lets the first reported start position stick for the rest of the drag.
                if (uiState.value.draggedStartPosition <= 0) {
                    uiState.value =
                        uiState.value.copy(
                            draggedStartPosition = intent.draggedStartPosition,
                        )
                }
            }

            is SelectEpisode -> {
                // isPlayedProcess is false here, so choosing the episode already playing does
                // nothing.
                selectItem(intent.item, false)
            }

            is UpdateEpisodeVisible -> {
                uiState.value =
                    uiState.value.copy(
                        isEpisodeVisible = intent.isEpisodeVisible,
                    )
                // Opening the episode list also hides the playback controls, and closing it leaves
                // them as they are.
                if (intent.isEpisodeVisible) {
                    AnalyticsTracker.logEvent("click_video_playlist", mapOf("content" to ""))
                    uiState.value =
                        uiState.value.copy(
                            isControlVisible = false,
                        )
                }
            }

            is UpdateHorizontalDraggedPosition -> {
                // These return statements leave handleIntent as a whole. That is harmless because
                // nothing follows the when block.
                if (uiState.value.isScreenLock) return
                val deltaProgress = intent.horizontalDraggedPosition
                val width = uiState.value.screenWidth
                val duration = uiState.value.totalDuration
                // A drag across the whole screen width moves the position by two minutes.
                val proposed = uiState.value.currentPosition + (120_000f / width * deltaProgress).toLong()
                // The result is clamped to the known duration, so with a duration of 50000 the
                // example above gives 50000. While the duration is still 0 the dragged position
                // stays at 0.
                val newDraggedPosition = if (duration > 0) proposed.coerceIn(0, duration) else 0L
                uiState.value =
                    uiState.value.copy(
                        draggedPosition = newDraggedPosition,
                    )
                updateLastInteraction()
            }

            is UpdateHorizontalDraggedStartPosition -> {
                if (uiState.value.isScreenLock) return
                // The start position is taken from the player's current position, not from the
                // intent. The intent supplies only the finger's starting coordinate.
                uiState.value =
                    uiState.value.copy(
                        draggedStartPosition = uiState.value.currentPosition,
                        horizontalDraggedStartPosition = intent.horizontalDraggedStartPosition,
                    )
            }

            is UpdateIsHorizontalDragging -> {
                if (uiState.value.isScreenLock) return
                val drag = intent.isHorizontalDragging
                // A horizontal gesture also sets the shared isDragging flag, so the view treats it
                // like a slider drag.
                uiState.value =
                    uiState.value.copy(
                        isDragging = drag,
                        isHorizontalDragging = drag,
                    )
                // Ending a horizontal drag commits, seeks and resets the start position in the
                // same order as a slider drag, but without the analytics event.
                if (!drag) {
                    uiState.value =
                        uiState.value.copy(
                            currentPosition = uiState.value.draggedPosition,
                        )
                    seekTo(uiState.value.draggedPosition)
                    uiState.value =
                        uiState.value.copy(
                            draggedStartPosition = -1,
                        )
                }
            }

            is UpdateOrientation -> {
                // Landscape orientation alone decides full screen here, with no event emitted,
                // unlike togglePlayPause.
                uiState.value =
                    uiState.value.copy(
                        isFullScreen = intent.isLandscape,
                    )
            }

            is UpdateScreenSize -> {
                uiState.value =
                    uiState.value.copy(
                        // Device orientation and screen
                        screenWidth = intent.screenWidth,
                        screenHeight = intent.screenHeight,
                    )
            }

            is SpeedChangeEvent -> {
                setMapEntry("content", "", AnalyticsTracker, "click_video_playback_speed")
                // setPlaybackSpeed shows the speed overlay, and the speed panel is then closed
                // whether or not the speed changed.
                setPlaybackSpeed(intent.item)
                uiState.value =
                    uiState.value.copy(
                        isSpeedVisible = false,
                    )
            }

            is UpdateSpeedVisible -> {
                uiState.value =
                    uiState.value.copy(
                        isSpeedVisible = intent.isSpeedVisible,
                    )
            }

            is SpeedLongPressTipsVisible -> {
                // While the screen is locked, long presses neither start nor stop fast-forward.
                if (uiState.value.isScreenLock) return
                setFastForwardEnabled(intent.isVisible)
            }

            is OnViewPageChange -> {
                // Page changes from the pager go through playItemAt, which ignores out-of-range
                // pages.
                playItemAt(intent.currentPage)
            }

            is UpdateIsPreparing -> {
                // The preparing flag is stored in isLoading, the same field that playItemAt sets
                // to true when a page changes.
                uiState.value =
                    uiState.value.copy(
                        isLoading = intent.isPreparing,
                    )
            }

            is UpdateIsReverseLandscape -> {
                uiState.value =
                    uiState.value.copy(
                        isReverseLandscape = intent.isReverse,
                    )
            }

            is HandleOnBackPressed -> {
                // Back in full screen only leaves full screen, and the page is closed only when it
                // is not in full screen.
                if (uiState.value.isFullScreen) {
                    togglePlayPause()
                } else {
                    viewModelScope.launch { ClosePageLambda(this@PreviewVideoViewModel)(this) }
                }
            }

            is UpdateShareVideoStatus -> {
                uiState.value = uiState.value.copy(isShareVideo = intent.isShareVideo)
            }

            is VideoTryEndVisible -> {
                uiState.value = uiState.value.copy(isPreviewVideoEnd = intent.isVisible)
            }
        }
    }

    /**
     * Prepares the current item for playback.
     */
    private fun preloadCurrentItem() {
        // Only the item present at call time is prepared, and with no current item nothing is
        // launched.
        val currentPreviewFile = uiState.value.currentItem
        currentPreviewFile?.let {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                // Each call uses a new Main scope that clearData's cancelChildren does not reach.
                EmitPreparePlayLambda(this@PreviewVideoViewModel, it)
            }
        }
    }

    /**
     * Sets the visibility of the video control overlay.
     *
     * @param visible Whether the overlay should be shown
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            // A timestamp marks when the overlay appeared, and -1 means it is hidden.
            overlayShownTime = System.currentTimeMillis()
        } else {
            overlayShownTime = -1L
        }

        // The overlay's visibility is stored in isSpeedClickTipsVisible, so hiding the overlay
        // also hides the speed tip.
        uiState.value =
            uiState.value.copy(
                isSpeedClickTipsVisible = visible,
            )
    }

    /**
     * Updates the last user interaction timestamp.
     */
    fun updateLastInteraction() {
        // Used by the gesture and control branches of handleIntent. Duration, position and buffer
        // updates from the player do not refresh it.
        lastInteractionTime = System.currentTimeMillis()
    }

    /**
     * Sets the touch activity state.
     */
    fun setTouchActive(active: Boolean) {
        if (active) {
            // The touch-down time is recorded only while touch is active. The value -1 means no
            // touch is in progress.
            touchDownTime = System.currentTimeMillis()
        } else {
            touchDownTime = -1L
        }

        // isShowWifiTip mirrors the touch flag, so it becomes true on touch-down and false on
        // release.
        uiState.value =
            uiState.value.copy(
                isShowWifiTip = active,
            )
    }
}
