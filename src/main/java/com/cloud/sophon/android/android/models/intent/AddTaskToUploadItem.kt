/*
 * Groups file path strings with a nullable directory stack result; chId and chDirId default to
 * null.
 */
package com.cloud.sophon.android.android.models.intent

import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto

data class AddTaskToUploadItem(
    var filePathList: List<String>,
    var stackDto: DirectoryStackListResultDto?,
    var chId: String? = null,
    var chDirId: String? = null,
)
