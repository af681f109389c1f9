/*
 * A shared download-task callback that does nothing when invoked.
 */
package app.browser.view

import com.cloud.sophon.android.android.models.views.DownloadTask

object DownloadTaskIgnoreLambda : (DownloadTask) -> Unit {
    override fun invoke(p1: DownloadTask) = Unit
}
