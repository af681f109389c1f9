package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionCompleteLambda(viewModel: MainViewModel, it: String) {
    viewModel._uiStateFlow.value =
        viewModel._uiStateFlow.value.copy(
            versionInfo = viewModel._uiStateFlow.value.versionInfo.copy(
                progress = 1.0f, downloadStatus = VersionDownloadStatus.COMPLETED, filePath = it
            )
        )
    // Runs after the state is marked COMPLETED, so the file path is already stored when install
    // starts.
    viewModel.installApk()
}
