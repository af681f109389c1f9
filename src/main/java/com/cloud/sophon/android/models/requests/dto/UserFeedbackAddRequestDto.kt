package com.cloud.sophon.android.models.requests.dto

/**
 * All three fields are required, and filePath may be an empty list.
 */
data class UserFeedbackAddRequestDto(
        val filePath: List<String>,
        val content: String,
        val email: String
)
