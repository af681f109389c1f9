package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * @Description 视频加速
 */
@Serializable
data class VideoSpeedupInfoResult(
    val m3u8Url: String = ""
)
