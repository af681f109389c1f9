/*
 * A serializable record for one folder or file entry in a directory listing, with child counts,
 * ids, path, size and timestamps kept as plain strings.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input that omits keys; previewUrl
 * is the only var, so it can be set after decoding.
 */
@Serializable
data class DirectoryListDirectoryResult(
    val childFileNum: Long = 0, // 包含文件数
    val childFolderNum: Long = 0, // 包含文件夹数
    val createAt: String = "", // 创建时间
    val id: String = "",
    val parentId: String = "",
    val name: String = "",
    val path: String = "",
    val queryDate: String = "",// 查询时间
    val size: Long = 0, //文件或家夹大小
    val updateAt: String = "", // 更新时间
    var previewUrl: String? = null, // 预览图地址
)
