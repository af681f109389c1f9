/*
 * Holds one user task's progress and reward details as a data class that kotlinx.serialization can
 * encode and decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * The reward code, reward value and link may be missing from the input, and then decode as empty
 * strings.
 */
@Serializable
data class UserTasksResult(
    val taskType: Int,
    val name: String,
    val maxPerDay: Int,
    val completedCount: Int,
    val isCompleted: Boolean,
    val taskRewardCode: String = "",
    val taskRewardValue: String = "",
    val link: String = "",
)
