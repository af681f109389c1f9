/*
 * Marks the version download FAILED in UI state, storing the exception message or "Unknown error"
 * when it is null. The progress fields stay unchanged.
 */
package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionFailedLambda(viewModel: MainViewModel, error: Exception) {
    viewModel._uiState.value =
        viewModel._uiState.value.copy(
            versionInfoViewItem = viewModel._uiState.value.versionInfoViewItem.copy(
                downloadStatus = VersionDownloadStatus.FAILED,
                downloadFailedMessage = error.message ?: "Unknown error"
            )
        )
}
