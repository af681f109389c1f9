package com.cloud.sophon.android.models.dto.parameter

import com.cloud.sophon.android.models.enums.ServerWebPreviewType

/**
 * Preview parameter class
 *
 * @property fileId String Cloud file ID
 * @property previewType ServerWebPreviewType Preview type
 */
data class WebPreviewDto(
    var fileId: String, var previewType: ServerWebPreviewType,
)
