/*
 * Serializable feedback payload whose four fields have no defaults, so kotlinx decoding fails if
 * any field is missing.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.server.ServerFeedbackType
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackAddRequest(
    val feedbackType: ServerFeedbackType,
    val imageList: List<String>,
    val content: String,
    val email: String
)
