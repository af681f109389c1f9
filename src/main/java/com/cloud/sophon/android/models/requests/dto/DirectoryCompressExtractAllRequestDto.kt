/*
 * Describes one archive to extract by file id and optional password, and wraps it as a single-task
 * ArchiveExtractRequest.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.ArchiveExtractRequest

/**
 * 课件压缩包(压缩文件夹)解压缩Dto
 */
data class DirectoryCompressExtractAllRequestDto(
    var fileId: String,
    var password: String = "",
    var isRememberPassword: Boolean = false
) {
    fun toArchiveExtractRequest(): ArchiveExtractRequest {
        // Blank passwords, whitespace-only included, become null; dirId is always null.
        val param = ArchiveExtractRequest.TasksParam(
            archiveFileIdDotExt = this.fileId,
            dirId = null,
            password = if (this.password.isBlank()) null else this.password
        )
        return ArchiveExtractRequest(tasksParams = listOf(param))
    }
}
