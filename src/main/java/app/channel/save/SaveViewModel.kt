package app.channel.save

import app.webview.MessageViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SaveViewModel : MessageViewModel() {
    // --- 可变状态 ---
    val mutableState = MutableStateFlow(
        SaveModel()
    )

    // --- 对外暴露状态 (只读) ---
    /** 对外暴露不可变的 StateFlow，用于在 Compose 中观察状态 */
    val uiState: StateFlow<SaveModel> = mutableState.asStateFlow()


    // --- 事件 ---
    // 使用 MutableSharedFlow 来定义事件，以便在 View 中进行响应
    val events = MutableSharedFlow<SaveScreenAction>(replay = 1)

    /** 对外暴露只读的 eventsFlow，用于响应一次性事件 */
    val eventsFlow: SharedFlow<SaveScreenAction> = events.asSharedFlow()
}
