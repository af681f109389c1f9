/*
 * Gathers a report against a share, covering the chosen items, reasons and optional channel, and
 * converts it to a ShareReportRequest in one call. The reporter id is not stored here; it is read
 * from the current user each time the conversion runs.
 */
package com.cloud.sophon.android.models.requests.dto

import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.ShareObjectType
import com.cloud.sophon.android.models.enums.ServerReportType
import com.cloud.sophon.android.models.requests.ShareReportRequest

data class GalteFenReportRequestDto(
    var shareId: String,
    var directoryList: List<GalteFenReportRequestItemDto>? = null,
    var reasonList: List<ServerReportType>,
    var channelId: String? = null,
) {
    /**
     * Reasons are sent as their type values and items as ReportObjects, both in list order.
     */
    fun toShareReportRequest(): ShareReportRequest {
        // A null directoryList becomes an empty reportObjectList. With no current user, userId is
        // sent as an empty string.
        return ShareReportRequest(
            channelId = channelId,
            reasons = reasonList.map { it.type },
            reportObjectList = directoryList?.map { item ->
                ShareReportRequest.ReportObject(
                    objectId = item.fileId,
                    objectType = ShareObjectType.fromIsDirectory(item.isDirectory).type
                )
            } ?: emptyList(),
            reportUid = UserRepository.currentUser?.userId ?: "",
            shareId = shareId
        )
    }
}
