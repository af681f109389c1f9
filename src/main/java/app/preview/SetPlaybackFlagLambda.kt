/*
 * Sets isSpeedClickTipsVisible through a copy of uiState, printing rather than rethrowing any
 * exception.
 */
package app.preview

// 更新界面状态中的浮层可见标志

fun SetPlaybackFlagLambda(viewModel: PreviewVideoViewModel, visible: Boolean) {
    try {
        viewModel.uiState.value = viewModel.uiState.value.copy(isSpeedClickTipsVisible = visible)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
