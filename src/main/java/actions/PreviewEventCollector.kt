/*
 * Turns preview navigation events into activity actions. A close event finishes the activity. A
 * request to open a cached PDF launches the PDF editor with the item's local file path and file
 * name.
 */
package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import app.directory3.CloseEvent
import app.directory3.NavigationEvent
import launcher.DocumentScannerLauncher

class PreviewEventCollector(
    val activity: PreviewFileChannelActivity
) : suspend (NavigationEvent) -> Unit {

    override suspend fun invoke(event: NavigationEvent) {
        val activity = activity

        when (event) {
            // CloseEvent is matched by equality as a single object, while the PDF event is matched
            // by type so its item can be read.
            CloseEvent -> activity.finish()
            is NavigateToPDFCacheActivity -> {
                val item = event.item
                // The editor's result comes back through the launcher held by the activity, not
                // through this collector.
                DocumentScannerLauncher.launchEditPdf(
                    activity.resultLauncher,
                    activity,
                    EditPDFIntentItem(item.localFilePath, item.fileName)
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
