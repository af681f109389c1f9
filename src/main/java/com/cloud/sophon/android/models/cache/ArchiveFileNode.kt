package com.cloud.sophon.android.models.cache

/**
 * 已解析的压缩包目录树节点
 */
data class ArchiveFileNode(
    val fileId: String,
    val compressFileId: String,
    val fileName: String,
    val fileSize: Long,
    val lastModifiedAt: String,
    val isDirectory: Boolean,
    val children: List<ArchiveFileNode> = emptyList()
)
