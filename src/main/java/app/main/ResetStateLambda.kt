/*
 * After a 100 ms pause, copies the UI state with isShowMain set to false and stores it back.
 */
package app.main

import kotlinx.coroutines.delay

// 延迟 100ms 后重置 isShowMain 状态
class ResetStateLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(100)
        viewModel._uiState.value = viewModel._uiState.value.copy(isShowMain = false)
    }
}
