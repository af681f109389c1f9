package app.main

internal fun versionProgressLambda(
    viewModel: MainViewModel,
    it: Float,
    downloadedBytes: Long,
    totalBytes: Long
) {
    // Replaces only the progress fields, leaving the download status and file path unchanged.
    viewModel.uiStateFlow2.value = viewModel.uiStateFlow2.value.copy(
        versionInfoViewItem = viewModel.uiStateFlow2.value.versionInfoViewItem.copy(
            downloadProgress = it, downloadedBytes = downloadedBytes, totalBytes = totalBytes
        )
    )
}
