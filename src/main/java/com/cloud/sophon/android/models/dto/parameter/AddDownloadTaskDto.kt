/*
 * Carries a list of download item entries as one parameter value.
 */
package com.cloud.sophon.android.models.dto.parameter

import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto

data class AddDownloadTaskDto(
    val list: List<AddToDownloadItemDto>,
)
