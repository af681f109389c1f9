package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as an empty list, empty strings or zero
 * duration.
 */
@Serializable
data class CrawlerVideosRequest(
    val videos: List<Video> = emptyList()
) {
    /**
     * 爬虫接口的视频实体类
     * @param title 视频标题
     * @param videoUrl 播放链接
     * @param thumbnailUrl 封面图链接
     * @param duration 时长
     * @param fileSize 文件大小字符串
     */
    @Serializable
    data class Video(
        val title: String = "",
        val videoUrl: String = "",
        val thumbnailUrl: String = "",
        val duration: Int = 0,
        @SerialName("filesize")
        val fileSize: String = ""
    )
}
