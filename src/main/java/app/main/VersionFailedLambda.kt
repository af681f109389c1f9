package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionFailedLambda(viewModel: MainViewModel, error: Exception) {
    // Keeps progress and byte counts, and falls back to fixed text when the exception has no
    // message.
    viewModel._uiStateFlow.value =
        viewModel._uiStateFlow.value.copy(
            versionInfo = viewModel._uiStateFlow.value.versionInfo.copy(
                downloadStatus = VersionDownloadStatus.FAILED,
                errorMessage = error.message ?: "Unknown error"
            )
        )
}
