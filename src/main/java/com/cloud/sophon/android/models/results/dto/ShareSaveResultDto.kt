/*
 * Wraps one reassignable list of directory id strings.
 */
package com.cloud.sophon.android.models.results.dto

data class ShareSaveResultDto(var directoryIdList: List<String>)
