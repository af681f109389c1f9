/*
 * Serializable list of tasks, each pairing archiveFileIdDotExt with taskId; absent keys decode to
 * empty defaults.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveExtractResult(
    val tasks: List<Task> = emptyList()
) {
    @Serializable
    data class Task(
        val archiveFileIdDotExt: String = "",
        val taskId: String = ""
    )
}
