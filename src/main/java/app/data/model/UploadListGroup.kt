/*
 * Groups upload items under one group type with a stored count.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.UploadListGroupType

data class UploadListGroup(
    val count: Long,
    val groupType: UploadListGroupType,
    val children: ArrayList<UploadListItem>
)
