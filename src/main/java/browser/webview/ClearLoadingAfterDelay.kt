/*
 * Turns a set loading flag off if still set ten seconds later.
 */
package browser.webview

suspend fun clearLoadingAfterDelay(loading: androidx.compose.runtime.MutableState<Boolean>) {
    if (loading.value) {
        kotlinx.coroutines.delay(10000)
        if (loading.value) loading.value = false
    }
}
