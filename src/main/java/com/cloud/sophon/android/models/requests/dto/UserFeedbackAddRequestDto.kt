/*
 * Collects feedback file paths, text and an email address, which an extension function turns into
 * a feedback request.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.server.ServerFeedbackType
import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest

data class UserFeedbackAddRequestDto(
        val filePath: List<String>,
        val content: String,
        val email: String
)

/**
 * The feedback type is always set to ServerFeedbackType.NET_DISK, so callers cannot choose it.
 */
fun UserFeedbackAddRequestDto.toUserFeedbackAddRequest(): UserFeedbackAddRequest {
    return UserFeedbackAddRequest(ServerFeedbackType.NET_DISK, filePath, content, email)
}
