package app.download.ui

import androidx.compose.runtime.Composable
import app.ui.screens.TransferUnzipScreen
import app.ui.screens.TransferUnzipViewModel
import app.upload.TransferUploadScreen
import app.upload.UploadListViewModel
import com.cloud.sophon.android.android.models.intent.TransferPageType

/** One page of the transfer manager's pager: the upload, download or unzip list, as [pages] orders them. */
@Composable
fun TransferPagerContent(
    pages: List<*>,
    downloadViewModel: TransferViewModel,
    uploadViewModel: UploadListViewModel,
    unzipViewModel: TransferUnzipViewModel,
    page: Int
) {
    when (pages.getOrNull(page) as? TransferPageType) {
        TransferPageType.UPLOAD -> TransferUploadScreen(uploadViewModel)
        TransferPageType.DOWNLOAD -> TransferDownloadScreen(downloadViewModel)
        TransferPageType.UN_ZIP -> TransferUnzipScreen(unzipViewModel)
        null -> {}
    }
}
