/*
 * Copies the download fraction and the downloaded and total byte counts into the UI state's
 * version info, leaving status unchanged.
 */
package app.main

internal fun versionProgressLambda(
    viewModel: MainViewModel,
    it: Float,
    downloadedBytes: Long,
    totalBytes: Long
) {
    viewModel._uiState.value = viewModel._uiState.value.copy(
        versionInfoViewItem = viewModel._uiState.value.versionInfoViewItem.copy(
            downloadProgress = it, downloadedBytes = downloadedBytes, totalBytes = totalBytes
        )
    )
}
