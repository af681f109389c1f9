/*
 * Carries the directory id from a DirectoryCreateResult into a plain DTO.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.DirectoryCreateResult

data class DirectoryCreateResultDto(
    val directoryId: String,
) {
    companion object {
        /**
         * The result's dirId becomes directoryId; only the property name changes, not the value.
         */
        fun fromDirectoryCreateResult(result: DirectoryCreateResult) = DirectoryCreateResultDto(
            directoryId = result.dirId,
        )
    }
}
