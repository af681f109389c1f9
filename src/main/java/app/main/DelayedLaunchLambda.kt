/*
 * Waits one second, then hands a run of AppConfigFetchCoroutine(2) to the view model's scope.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 延迟 1 秒后在 viewModelScope 中启动 AppConfigFetchCoroutine
class DelayedLaunchLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(1000L)
        // This coroutine is not a child of the caller, so cancelling this invoke afterwards leaves
        // the fetch running.
        viewModel.viewModelScope.launch { AppConfigFetchCoroutine(2).invoke() }
    }
}
