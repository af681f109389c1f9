/*
 * Carries paging and type filters for a document search; paging defaults to page 1 with 20 items.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.SearchDocumentType
import com.cloud.sophon.android.models.enums.ServerFileType

data class SearchDocumentListRequestDto(
    val page: Int = 1,
    val pageSize: Int = 20,
    val documentType: SearchDocumentType,
    val fileType: ServerFileType,
)
