/*
 * Groups download items under one group type, with a count stored separately.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.DownloadListGroupType

data class DownloadListGroup(
    val count: Long,
    val groupType: DownloadListGroupType,
    val children: ArrayList<DownloadListItem>
)
