/*
 * Sets the given loading flag to false without ever suspending.
 */
package browser.webview

suspend fun resetLoadingState(loadingState: androidx.compose.runtime.MutableState<Boolean>) {
    loadingState.value = false
}
