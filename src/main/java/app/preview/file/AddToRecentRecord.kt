/*
 * Holds one PreviewListItem in a data class that also extends CommonUtils.
 */
package app.preview.file

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class AddToRecentRecord(
    val item: PreviewListItem,
) : CommonUtils()
