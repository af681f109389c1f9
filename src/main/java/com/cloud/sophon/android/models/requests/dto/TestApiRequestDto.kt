/*
 * Converts between a TestApiRequest, with its nested filter, time range and pagination, and a flat
 * record, in both directions through the two companion functions.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.Filter
import com.cloud.sophon.android.models.requests.PagePagination
import com.cloud.sophon.android.models.requests.TestApiRequest
import com.cloud.sophon.android.models.requests.TimeRange

data class TestApiRequestDto(
    val query: String?,
    val startTime:String?=null,
    val endTime:String?=null,
    val fileType: Int,
    val pageNum: Int,
    val pageSize: Int
) {
    companion object {
        /**
         * A missing filter or time range becomes empty start and end strings rather than null, and
         * a missing filter gives fileType 0. For example, filter = null yields startTime "",
         * endTime "" and fileType 0.
         */
        fun fromTestApiRequest(request: TestApiRequest): TestApiRequestDto = TestApiRequestDto(
            query = request.query,
            startTime = (request.filter?.timeRange?:TimeRange("","")).startTime,
            endTime = (request.filter?.timeRange?:TimeRange("","")).endTime,
            fileType = request.filter?.fileType?:0,
            pageNum = request.pagePagination.pageNum,
            pageSize = request.pagePagination.pageSize
        )

        /**
         * A filter is rebuilt only when both times are non-null, so fileType is dropped if either
         * time is null. Empty strings count as present, so a round trip turns a missing filter
         * into Filter(TimeRange("", ""), 0).
         */
        fun toTestApiRequest(dto: TestApiRequestDto): TestApiRequest = TestApiRequest(
            query = dto.query,
            pagePagination = PagePagination(dto.pageNum, dto.pageSize),
            filter = (if(dto.startTime!=null && dto.endTime!=null){ TimeRange(dto.startTime, dto.endTime) }else null)?.let { Filter(it, dto.fileType) }
        )
    }
}
