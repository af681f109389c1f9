package app.referrer

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventFlows {
    /**
     * replay = 1 means a late subscriber immediately gets the most recent event.
     */
    val eventFlow = MutableSharedFlow<IInitialEvent>(replay = 1)
    val sharedEvents = eventFlow.asSharedFlow()
}
