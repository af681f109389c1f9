package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ServerFileType
import com.cloud.sophon.android.models.requests.DirectorySearchRequest

data class SearchListRequestDto(
    val page: Int = 1,
    val pageSize: Int = 20,
    val keyword: String? = null,
    val fileType: ServerFileType,
    var channelId: String? = null,
) {
    /**
     * ALL sends a null file type instead of its value. A null or blank keyword, such as "  ",
     * becomes null. Paging is by page number.
     */
    fun toDirectorySearchRequest(): DirectorySearchRequest = DirectorySearchRequest(
        filter = DirectorySearchRequest.Filter(
            fileType = if (this.fileType == ServerFileType.ALL) null else this.fileType.value,
        ),
        pagePagination = DirectorySearchRequest.PagePagination(
            pageNum = this.page,
            pageSize = this.pageSize,
        ),
        query = if (this.keyword == null || this.keyword.isBlank()) null else this.keyword,
    )
}
