/*
 * Holds the audio preview player state in its own state flow, next to the list state inherited
 * from the base view model, and turns intents into copies of those states or into player events.
 * Callers reach handleIntent directly or through the thin on... wrappers, and each branch replaces
 * a whole model with a copy. Track changes by index, next or previous update both flows, then
 * recompute navigation flags and reset speed, position and sheet, then emit a prepare event and
 * preview the item. Events meant for the player go out on playerEvents from coroutines launched on
 * the main dispatcher.
 */
package app.channel.preview

import app.channel.preview2.DetailChannelBaseModel
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import androidx.lifecycle.viewModelScope
import app.channel.preview2.PreviewViewModel
import base.AppContextHolder
import app.log.JsonLogger
import app.logtag.LogTags
import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import com.cloud.sophon.android.android.models.enums.PlayMode
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PreviewAudioViewModel : PreviewViewModel() {

    /**
     * Starts with nothing loaded: zero duration and positions, normal speed, list loop and reset
     * allowed, with both navigation flags off until updateNavigationState runs.
     */
    private val mutableAudioState = MutableStateFlow(
        PreviewAudioChannelModel(
            isPlayError = "",
            totalDuration = 0L,
            currentSpeed = PlaybackSpeed.NORMAL,
            currentPosition = 0L,
            isCanReset = true,
            isCanPrevious = false,
            isCanNext = false,
            bufferedPosition = 0L,
            isSpeedShow = false,
            draggedPosition = 0L,
            isDragging = false,
            playerState = AudioPlayerState.WAITING,
            playModel = PlayMode.LIST_LOOP,
            showResetPlay = false,
            isShowBottomSheetDialog = false,
            title = "",
            isPlaying = false,
            isShowShareButton = false,
        )
    )

    /**
     * This is the mutable flow itself, so holders can write the player state without handleIntent;
     * audioUiState is a read-only view of the same flow.
     */
    val audioState = mutableAudioState
    val audioUiState = mutableAudioState.asStateFlow()
    val previewUiState get() = state

    /** The progress bar: dragging starts or (with no argument) ends. */
    fun onDraggingChanged(dragging: Boolean = false) = handleIntent(SetPlayerDragging(dragging))

    /** The progress bar was dragged to this position. */
    fun onPositionChanged(position: Float) {
        // Same two intents as IntentDispatcher type 4, in the same order, so isDragging is set
        // before draggedPosition changes.
        handleIntent(SetPlayerDragging(true))
        handleIntent(UpdateDraggedPosition(position.toLong()))
    }

    fun onPrevious() = handleIntent(OnPreviousClick.INSTANCE)
    fun onNext() = handleIntent(OnNextClick.INSTANCE)
    fun onPlayPause() = handleIntent(OnTogglePlayOrPause.INSTANCE)
    fun onPlayModeToggle() = handleIntent(OnPlayModeClick.INSTANCE)
    fun showSpeedPlayerMenu(show: Boolean) = handleIntent(UpdateSpeedVisible(show))
    fun dismissSpeedPlayerMenu() = handleIntent(UpdateSpeedVisible(false))
    fun onSpeedChanged(speed: PlaybackSpeed) = handleIntent(OnSpeedChange(speed))

    /** Changes the player state of the screen. */
    fun updateAudioState(change: (PreviewAudioChannelModel) -> PreviewAudioChannelModel) {
        // The change gets the current model and its result replaces it whole, so it should return
        // a copy, e.g. { it.copy(isPlaying = true) }.
        mutableAudioState.value = change(mutableAudioState.value)
    }

    /** Changes the list state of the screen (the tracks, the one playing and the channel). */
    fun updateDetailState(change: (DetailChannelBaseModel) -> DetailChannelBaseModel) {
        mutableState.value = change(mutableState.value)
    }


    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the event,
     * and an event emitted while nothing collects is lost.
     */
    internal val playerEvents = MutableSharedFlow<Any>()
    val playerEventFlow = playerEvents.asSharedFlow()

    internal var lastPosition = -1L

    init {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared; it
        // receives this instance as its argument.
        viewModelScope.launch {
            PollDragTimeoutCoroutine(this@PreviewAudioViewModel)
        }
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        val currentValue = mutableAudioState.value

        // Setting the speed it already has writes nothing and emits nothing. For example, the
        // NORMAL reset after a track change emits no event when the speed is already NORMAL.
        if (currentValue.currentSpeed == speed) {
            return
        }

        mutableAudioState.value = currentValue.copy(
            currentSpeed = speed,
        )

        // The model's speed changes either way, but the speed event goes out only when an item is
        // selected. It is launched in a new main-dispatcher scope, not viewModelScope.
        mutableState.value.currentItem?.run {
            CoroutineScope(Dispatchers.Main).launch {
                EmitSpeedChangeCoroutine(
                    this@PreviewAudioViewModel,
                    speed
                )
            }
        }
    }

    /**
     * Dispatches on the intent's class. Object intents such as DeleteChannelFiles.INSTANCE match
     * by equality and the rest by is. Because when is used as a statement, an intent that no
     * branch matches is ignored.
     */
    fun handleIntent(intent: AppContextHolder) {
        when (intent) {
            is UpdatePageDeleteDialogVisible -> {
                // Whatever the intent carries, this branch only closes the delete dialog.
                mutableState.value = mutableState.value.copy(
                    isShowDeleteFileDialog = false,
                )
            }

            DeleteChannelFiles.INSTANCE -> {
                loadGroupFile()
            }

            is UpdateRenameFileDialogVisible -> {
                // Whatever the intent carries, this branch only ends renaming.
                setRenaming(false)
            }

            is OnOperationRenameConfirm -> {
                renameFile(intent.rename)
            }

            is SelectPreviewItem -> {
                selectItem(intent.item)
            }

            is TalkSelect -> {
                onMenuSelected(intent.type)
            }

            HideTalk.INSTANCE -> {
                clearDialog()
            }

            is OnTogglePlayOrPause -> {
                // Only emits an event; no field of the audio model changes here.
                CoroutineScope(Dispatchers.Main).launch { EmitDefaultEventCoroutine(this@PreviewAudioViewModel) }
            }

            is UpdateTotalDuration -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        totalDuration = intent.totalDuration,
                    )
            }

            is SetPlayerDragging -> {
                // The dragged value is committed and sought when dragging ends.
                if (intent.isDragging) {
                    // Starting a drag only raises the flag and returns. draggedPosition is fed
                    // separately by UpdateDraggedPosition.
                    mutableAudioState.value = mutableAudioState.value.copy(isDragging = true)
                    return
                }
                // Ending a drag commits draggedPosition as currentPosition. For example, a drag to
                // 42000 sets currentPosition to 42000 and then emits 42000.
                mutableAudioState.value = mutableAudioState.value.copy(
                    currentPosition = mutableAudioState.value.draggedPosition,
                    isDragging = intent.isDragging
                )
                // Copied into a local so the launched coroutine gets this committed value even if
                // draggedPosition changes before it runs.
                val draggedPosition = mutableAudioState.value.draggedPosition

                CoroutineScope(Dispatchers.Main).launch {
                    EmitPositionCoroutine(
                        this@PreviewAudioViewModel,
                        draggedPosition
                    )
                }
            }

            is UpdateDraggedPosition -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        draggedPosition = intent.draggedPosition,
                    )
            }

            is UpdatePlayCurrentPosition -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        currentPosition = intent.currentPosition,
                    )
            }

            is UpdatePlayerState -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        playerState = intent.playStatus,
                        isPlayError = intent.errorMessage,
                    )
            }

            is SetPlayPlaying -> {
                // isCanReset is the inverse of playing, so it is true while not playing.
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        isCanReset = !intent.isPlaying,
                    )
            }

            is SetPlayTrackIndex -> {
                // Selecting the index already current does nothing, so there is no reset and no
                // new prepare event.
                if (mutableState.value.initIndex != intent.index) {
                    mutableAudioState.value = mutableAudioState.value.copy(
                        isCanReset = true,
                    )
                    // Requires previewList to be set and the index to lie inside it: get throws
                    // for an index out of range, and the !! below throws on a null list.
                    mutableState.value = mutableState.value.copy(
                        initIndex = intent.index,
                        currentItem = mutableState.value.previewList?.get(intent.index)
                    )
                    // Navigation flags and resets are applied after currentItem changes, and
                    // updateCurrentItem comes last so its prepare event is for the new item.
                    updateNavigationState(intent.index, mutableState.value.previewList!!.size)
                    updateCurrentItem()
                }
            }

            is OnNextClick -> {
                // Keeps the index below the last slot. With size 5, index 4 does nothing, while
                // index 3 moves to 4 and isCanNext becomes false.
                if (mutableState.value.initIndex < mutableState.value.previewList!!.size - 1) {
                    val newPosition =
                        mutableState.value.initIndex + 1
                    mutableAudioState.value = mutableAudioState.value.copy(
                        isCanReset = true,
                    )
                    mutableState.value = mutableState.value.copy(
                        initIndex = newPosition,
                        currentItem = mutableState.value.previewList?.get(newPosition)
                    )
                    updateNavigationState(newPosition, mutableState.value.previewList!!.size)
                    updateCurrentItem()
                }
            }

            is OnPreviousClick -> {
                // At index 0 this does nothing, so it never wraps to the end, whatever the
                // playModel.
                if (mutableState.value.initIndex > 0) {
                    val newPosition =
                        mutableState.value.initIndex - 1
                    mutableAudioState.value = mutableAudioState.value.copy(
                        isCanReset = true,
                    )
                    mutableState.value = mutableState.value.copy(
                        initIndex = newPosition,
                        currentItem = mutableState.value.previewList?.get(newPosition)
                    )

                    updateNavigationState(newPosition, mutableState.value.previewList!!.size)
                    updateCurrentItem()
                }
            }

            is OnPlayModeClick -> {
                val currentState = mutableAudioState.value
                // nextMode belongs to PlayMode; this branch only stores its result.
                val nextMode = currentState.playModel.nextMode()
                mutableAudioState.value = currentState.copy(
                    playModel = nextMode
                )
            }

            is OnRestartPlayClick -> {
                CoroutineScope(Dispatchers.Main).launch { EmitPlayerEventCoroutine(this@PreviewAudioViewModel) }
            }

            is OnShareClick -> {
                // Does nothing when no item is selected.
                mutableState.value.currentItem?.let { item -> showPreviewInOtherView(item) }
            }

            is ShowBottomSheetDialog -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(isShowBottomSheetDialog = intent.isShow)
            }

            is UpdateBufferedPosition -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        bufferedPosition = intent.bufferedPosition,
                    )
            }

            is OnSpeedChange -> {
                val speed = intent.speed
                // setPlaybackSpeed runs first, and the speed menu then closes whether or not the
                // speed changed.
                setPlaybackSpeed(speed)
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        isSpeedShow = false,
                    )
            }

            is UpdateSpeedVisible -> {
                mutableAudioState.value =
                    mutableAudioState.value.copy(
                        isSpeedShow = intent.isSpeedShow,
                    )
            }
        }
    }

    /**
     * The flags depend only on index and size. Position 0 of 3 gives isCanPrevious false and
     * isCanNext true, and a one-item list turns both off.
     */
    fun updateNavigationState(position: Int, playlistSize: Int) {
        val isCanPrevious = position > 0
        val isCanNext = position < playlistSize - 1
        LogTags.of(this)
        JsonLogger.logVerbose("PreviewAudioViewModel --> isCanNext:${isCanNext} ,isCanPrevious:${isCanPrevious}")
        mutableAudioState.value = mutableAudioState.value.copy(
            isCanPrevious = isCanPrevious,
            isCanNext = isCanNext,
        )

        // A new track starts at normal speed with the sheet, position and speed picker reset
        setPlaybackSpeed(PlaybackSpeed.NORMAL)
        // Runs after setPlaybackSpeed and reads the latest value, so both writes last.
        // currentPosition is zeroed, while draggedPosition, bufferedPosition and totalDuration are
        // kept.
        mutableAudioState.value = mutableAudioState.value.copy(
            isShowBottomSheetDialog = false,
            currentPosition = 0L,
            isSpeedShow = false,
        )
    }


    /**
     * Reads currentItem twice. With an item, both the prepare event and previewFile run; the event
     * comes from a launched coroutine, so previewFile may run first. With no item, neither runs.
     */
    fun updateCurrentItem() {
        mutableState.value.currentItem?.run {
            // this@run is the current item, captured when the coroutine is launched.
            CoroutineScope(Dispatchers.Main).launch { playerEvents.emit(StartPreparePlay(this@run)) }
        }
        mutableState.value.currentItem?.run {
            previewFile(this@run)
        }
    }

}
