/*
 * Holds the about-us screen state, which starts as not loading with an empty username. It also
 * exposes a read-only stream of Unit events.
 */
package app.aboutus

import app.webview.MessageViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class AboutUsViewModel : MessageViewModel() {
    private val _state = MutableStateFlow(AboutUsModel(false, ""))
    val stateFlow = _state

    /**
     * Created with no replay and no buffer, so an emit suspends until every current collector has
     * received the event. An event sent while there are no collectors is lost.
     */
    private val _events = MutableSharedFlow<Unit>()
    val aboutUsEvents = _events.asSharedFlow()
}
