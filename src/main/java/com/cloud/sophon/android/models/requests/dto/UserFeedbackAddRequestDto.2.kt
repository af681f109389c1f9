package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.server.ServerFeedbackType
import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest

fun UserFeedbackAddRequestDto.toUserFeedbackAddRequest(): UserFeedbackAddRequest {
    return UserFeedbackAddRequest(ServerFeedbackType.NET_DISK, filePath, content, email)
}
