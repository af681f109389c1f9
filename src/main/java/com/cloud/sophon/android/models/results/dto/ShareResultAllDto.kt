package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import utils.AppContextHolder

/**
 * Payload of a share, pairing its code, id and password with the sharer's details and the shared
 * files and folders.
 */
data class ShareResultAllDto(
    val shareCode: String,
    val shareId: String,
    val sharePwd: String,
    // 分享人信息
    val shareUser: ReceiveShareInfoDto,
    val shareList: DirectoryListDto
) {

    companion object {
        // 构建测试展示数据
        fun createTestData(): ShareResultAllDto {
            // createdAt is set 24 hours ahead of the current time rather than now.
            val testShareUser = ReceiveShareInfoDto(
                email = "testuser@example.com",
                nickName = "TestUser",
                avatarType = LocalAvatarType.AVATAR_2,
                createdAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000, // 当前时间 + 24小时
                isInbound = false,
            )

            // Every call gives new ids from generateId and fresh timestamps, so two test instances
            // never compare equal. shareDirectoryName matches the folder path below.
            val testFiles = listOf(
                DirectoryItemDto(
                    id = AppContextHolder.generateId(),
                    parentId = "parent_folder_1",
                    userId = "",
                    name = "TestFile1.txt",
                    size = 1024,
                    extType = FileExtensionType.IMAGE,
                    extName = "",
                    cover = "",
                    localPath = "/local/path/TestFile1.txt",
                    localExtensionData = mapOf(),
                    localCachePath = "/local/path/covers/TestFile1.png",
                    shareDirectoryName = "/TestFolder1",
                    shareDirectoryType = false,
                    hasShareDirectoryType = true,
                    localRefCount = 0,
                    createTime = System.currentTimeMillis(),
                    updateTime = System.currentTimeMillis(),
                    selected = false,
                ),
                DirectoryItemDto(
                    id = AppContextHolder.generateId(),
                    parentId = "parent_folder_1",
                    userId = "",
                    name = "TestImage.jpg",
                    size = 2048,
                    extType = FileExtensionType.IMAGE,
                    extName = "",
                    cover = "",
                    localPath = "/local/path/TestImage.jpg",
                    localExtensionData = mapOf(),
                    localCachePath = "/local/path/covers/TestImage.png",
                    shareDirectoryName = "/TestFolder1",
                    shareDirectoryType = false,
                    hasShareDirectoryType = true,
                    localRefCount = 0,
                    createTime = System.currentTimeMillis(),
                    updateTime = System.currentTimeMillis(),
                    selected = false,
                )
            )

            // The single folder's path "/TestFolder1" is the directory the test files above point
            // to.
            val testDirectories = listOf(
                DirectoryStackListResultDto(
                    id = AppContextHolder.generateId(),
                    name = "TestFolder1",
                    path = "/TestFolder1",
                    parentId = "dir_1",
                    shareId = "share_123",
                    shortId = "",
                    isShared = true,
                )
            )

            val directoryListDto = DirectoryListDto(
                files = testFiles,
                directories = testDirectories
            )

            // Code, id and password are fixed strings, so every test instance shows the same share
            // credentials.
            return ShareResultAllDto(
                shareCode = "777777",
                shareId = "666666",
                sharePwd = "888888",
                shareUser = testShareUser,
                shareList = directoryListDto
            )
        }
    }
}
