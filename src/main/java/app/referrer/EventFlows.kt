package app.referrer

import com.cloud.sophon.android.models.enums.AppTheme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventFlows {
    /**
     * replay = 1 means a late subscriber immediately gets the most recent event.
     */
    val eventFlow = MutableSharedFlow<AppTheme>(replay = 1)
    val sharedEvents = eventFlow.asSharedFlow()

    /** The app theme as the screens collect it. */
    val currentTheme get() = sharedEvents
}
