package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionFailedLambda(viewModel: MainViewModel, error: Exception) {
    // Keeps progress and byte counts, and falls back to fixed text when the exception has no
    // message.
    viewModel.uiStateFlow2.value =
        viewModel.uiStateFlow2.value.copy(
            versionInfo = viewModel.uiStateFlow2.value.versionInfo.copy(
                downloadStatus = VersionDownloadStatus.FAILED,
                errorMessage = error.message ?: "Unknown error"
            )
        )
}
