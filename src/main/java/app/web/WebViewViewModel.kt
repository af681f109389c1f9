/*
 * Holds the web screen's state in a StateFlow, and open and sendEvent update it by copying the
 * current value. It also exposes a shared flow of one-shot events.
 */
package app.web

import app.webview.MessageViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

// 一次性事件的类型
sealed interface WebViewEvent

class WebViewViewModel : MessageViewModel() {
    // 对应的数据类封装
    private val mutableState = MutableStateFlow(
        WebViewModel(url = "", title = "")
    )

    val state: StateFlow<WebViewModel> = mutableState   //提供被观察的数据

    // 副作用（事件）流，用于发射一次性事件
    private val mutableEvents = MutableSharedFlow<WebViewEvent>()

    val viewEvents: SharedFlow<WebViewEvent> = mutableEvents.asSharedFlow()

    /** The page that WebViewActivity was started for. */
    fun open(url: String, title: String) {
        mutableState.value = mutableState.value.copy(url = url, title = title)
    }

    fun sendEvent(intent: UpdateTitle) {
        // Only the title changes here; url and isLoading keep their values, because copy replaces
        // just the named field.
        mutableState.value = mutableState.value.copy(title = intent.title)
    }
}
