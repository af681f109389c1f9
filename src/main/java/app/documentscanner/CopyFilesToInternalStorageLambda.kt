/*
 * Copies each URI string in turn through ContentUriCopier on the IO dispatcher, then runs the
 * scope check and logs the results. Finally it hands the paths to the view model, in input order.
 */
package app.documentscanner

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdffiles.ContentUriCopier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.copyFilesToInternalStorage(
    uriStrings: List<String>,
    viewModel: DocumentScannerViewModel
) {
    val copiedPaths = uriStrings.map { uriString ->
        withContext(Dispatchers.IO) {
            ContentUriCopier(uriString).copyIfContentUri()
        }
    }

    ServiceUtils.checkScope(this)
    JsonLogger.logVerbose(
        message = "Copied to internal storage: $copiedPaths"
    )

    viewModel.addImages(copiedPaths)
}
