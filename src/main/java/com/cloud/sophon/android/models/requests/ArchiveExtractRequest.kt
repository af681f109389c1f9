/*
 * Serializable request carrying a list of archive extraction tasks, empty by default.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveExtractRequest(
    val tasksParams: List<TasksParam> = emptyList(),
) {
    /**
     * Every field has a default, so decoding tolerates missing keys; dirId and password may be
     * null.
     */
    @Serializable
    data class TasksParam(
        val archiveFileIdDotExt: String = "",
        val dirId: String? = null,
        val password: String? = null,
    )
}
