/*
 * ApiHosts event holding a DownloadItem, read by DownloadClickLambda's cast.
 */
package app.browser

import app.intent.ApiHosts
import com.cloud.sophon.android.android.models.views.DownloadItem

data class OnDownloadClick(val item: DownloadItem) : ApiHosts()
