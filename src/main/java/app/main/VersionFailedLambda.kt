package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionFailedLambda(viewModel: MainViewModel, error: Exception) {
    // Keeps progress and byte counts, and falls back to fixed text when the exception has no
    // message.
    viewModel.uiStateFlow2.value =
        viewModel.uiStateFlow2.value.copy(
            versionInfoViewItem = viewModel.uiStateFlow2.value.versionInfoViewItem.copy(
                downloadStatus = VersionDownloadStatus.FAILED,
                downloadFailedMessage = error.message ?: "Unknown error"
            )
        )
}
