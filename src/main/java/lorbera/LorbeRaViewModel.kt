/*
 * Holds the screen's LorbeRaLocalModel in a state flow and handles intents passed to handleIntent,
 * directly or through onEvent. Of the matched intents, only SendCodeIntent changes state: it
 * toggles isPauseAll and ignores repeats within one second.
 */
package lorbera

import app.util.AppUtils
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LorbeRaViewModel : MessageViewModel() {

    private val uiState = MutableStateFlow(
        LorbeRaLocalModel(
            isLoading = false,
            isDataInitEnd = false,
            errorType = ScreenErrorType.NONE,
            isPauseAll = true,
            showList = emptyList(),
            page = 1,
            pageSize = 20,
            isLoadingMore = false,
            isHaveMore = true
        )
    )
    val state = uiState
    val effects = MutableSharedFlow<Any?>()
    val effectsFlow = effects

    /**
     * Starts at 0, so the first SendCodeIntent always passes the one-second check.
     */
    private var lastClickTime = 0L

    private var isFirstLoad = true
    fun handleIntent(intent: AppUtils) {
        when (intent) {
            is OnItemClick -> {

            }
            is OnDeleteClick -> {

            }
            ActionOpenSearch -> {

            }
            SendCodeIntent -> {
                // 检查是否在防抖时间内
                val currentTime = System.currentTimeMillis()
                // A tap 500 ms after the last accepted one returns here without updating
                // lastClickTime, so the window counts from the last accepted tap.
                if (currentTime - lastClickTime < 1000) {
                    return
                }

                // 更新最后点击时间
                lastClickTime = currentTime
                // isPauseAll defaults to true, so the first accepted tap sets it to false.
                uiState.value =
                    uiState.value.copy(isPauseAll = !uiState.value.isPauseAll)
            }

            ActionResetFileId -> {
            }

            AttributeSerializerParent -> {}

            AudioProgressBarScopeUpdate -> {

            }
        }
    }
    fun d() {}

    /**
     * This compiles only because LorbeRaEvent is an AppUtils that handleIntent accepts.
     */
    fun onEvent(event: LorbeRaEvent) = handleIntent(event)
}
