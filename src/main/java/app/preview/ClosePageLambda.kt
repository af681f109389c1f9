/*
 * Emits an OnFinishSelfActivity event carrying the current ad-visibility flag, logging any
 * exception instead of rethrowing it.
 */
package app.preview

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

class ClosePageLambda(
    private val viewModel: PreviewVideoViewModel
) { suspend operator fun invoke(scope: CoroutineScope) {
    try {
        // isAdShow is read from uiState once, at the moment this call runs.
        viewModel.eventFlow.emit(
            OnFinishSelfActivity(viewModel.uiState.value.isAdShow)
        )
    } catch (e: Exception) {
        ServiceUtils.logTagFor(scope)
        JsonLogger.e("关闭页面失败", e)
    }} }
