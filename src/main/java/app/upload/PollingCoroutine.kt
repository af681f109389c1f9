package app.upload

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Polling loop: after an initial 3000 ms delay, while crawlerTaskIds is not empty,
 * launches a progress refresh in the view model scope, then checks isActive
 * and delays another 3000 ms.
 */
class PollingCoroutine(
    private val viewModel: UploadListViewModel,
) {
    suspend fun run(asyncScope: CoroutineScope) {
        if (!asyncScope.isActive) return

        delay(3000L)

        while (true) {
            // The ids are re-read on each pass, so clearing them stops polling at the next check.
            val ids = viewModel.crawlerTaskIds
            if (ids.isEmpty()) break

            // The refresh is launched without waiting, so a slow load can overlap the next one.
            viewModel.viewModelScope.launch {
                LoadInIoLambda(viewModel)()
            }

            if (!asyncScope.isActive) return

            delay(3000L)
        }
    }
}
