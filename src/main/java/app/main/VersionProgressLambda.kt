package app.main

internal fun versionProgressLambda(
    viewModel: MainViewModel,
    it: Float,
    downloadedBytes: Long,
    totalBytes: Long
) {
    // Replaces only the progress fields, leaving the download status and file path unchanged.
    viewModel._uiStateFlow.value = viewModel._uiStateFlow.value.copy(
        versionInfo = viewModel._uiStateFlow.value.versionInfo.copy(
            progress = it, downloadedBytes = downloadedBytes, totalBytes = totalBytes
        )
    )
}
