/*
 * Names one file or directory chosen for a share report.
 */
package com.cloud.sophon.android.models.requests.dto

data class GalteFenReportRequestItemDto(
    var fileId: String,
    var isDirectory: Boolean,
)
