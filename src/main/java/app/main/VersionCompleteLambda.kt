/*
 * Records a finished version download in UI state with progress 1.0, status COMPLETED and the
 * given apk path.
 */
package app.main

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus

internal fun versionCompleteLambda(viewModel: MainViewModel, it: String) {
    viewModel._uiState.value =
        viewModel._uiState.value.copy(
            versionInfoViewItem = viewModel._uiState.value.versionInfoViewItem.copy(
                downloadProgress = 1.0f, downloadStatus = VersionDownloadStatus.COMPLETED, apkFilePath = it
            )
        )
    // This call comes after the state write, so the path is already stored when installApk runs.
    viewModel.installApk()
}
