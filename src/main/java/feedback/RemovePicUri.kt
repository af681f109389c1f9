/*
 * Intent that removes the first image entry equal to uri.
 */
package feedback

import android.net.Uri

data class RemovePicUri(val uri: Uri) : FeedBackIntent()
