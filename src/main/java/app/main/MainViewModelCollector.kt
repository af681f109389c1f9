package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a still-running handler when a newer event arrives.
 */
private suspend fun MainActivity.collectMainViewModel() {
    // The state value is read once, so later state replacements keep the old flow.
    uiStateFlow.value.eventFlow.collectLatest(MainEventHandler(this))
}
