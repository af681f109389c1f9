/*
 * Batches extract DTOs into one ArchiveExtractRequest with a task per DTO, in list order.
 */
@file:JvmName("DirectoryCompressExtractAllRequestDtoKt")

package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.ArchiveExtractRequest

/**
 * 将 Dto列表转换为入参
 */
fun List<DirectoryCompressExtractAllRequestDto>.toArchiveExtractRequest(): ArchiveExtractRequest {
    val params = this.map {
        // Blank passwords become null and dirId stays null, as in the single-item method.
        ArchiveExtractRequest.TasksParam(
            archiveFileIdDotExt = it.fileId,
            dirId = null,
            password = if (it.password.isBlank()) null else it.password
        )
    }
    return ArchiveExtractRequest(tasksParams = params)
}
