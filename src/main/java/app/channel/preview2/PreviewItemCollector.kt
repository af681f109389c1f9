/*
 * Handles one navigation event. It resets the application-wide preparing flag, opens the preview
 * channel for the event's item and then closes the preparing activity.
 */
package app.channel.preview2

import app.files.LinkOpener
import app.preparefile.NavigateToTargetActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.flow.FlowCollector

class PreviewItemCollector(private val activity: PrepareFileChannelActivity) : FlowCollector<NavigateToTargetActivity> {
    override suspend fun emit(value: NavigateToTargetActivity) {
        // Clear the global flag before handing over to the preview screen
        MyApplication.isPreparingFile = false
        LinkOpener.openPreviewChannel(activity, value.item)
        // Runs after the preview has been opened, so this preparing screen is closed once the
        // hand-over has started.
        activity.finish()
    }
}
