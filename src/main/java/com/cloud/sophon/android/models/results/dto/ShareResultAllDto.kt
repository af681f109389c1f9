/*
 * Holds what a received share carries: its code, id and password, the sharer's details and one
 * directory listing, with a companion factory that fills every field with fixed sample values. The
 * factory builds the sharer first, then two file items and a one-entry folder stack. It wraps the
 * files and the stack in a DirectoryListDto and returns the assembled object without fetching or
 * storing anything.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import utils.AppContextHolder

/**
 * Equality and copy cover all five constructor fields and rely on the nested types' own equals for
 * shareUser and shareList.
 */
data class ShareResultAllDto(
    val shareCode: String,
    val shareId: String,
    val sharePwd: String,
    // 分享人信息
    val shareUser: ReceiveShareInfoDto,
    val shareList: DirectoryListDto
) {

    /**
     * Callers reach the factory without an instance, as ShareResultAllDto.createTestData().
     */
    companion object {
        // 构建测试展示数据
        fun createTestData(): ShareResultAllDto {
            // expireTime works out to 24 * 60 * 60 = 86400, a count of seconds. isWillExpire is
            // set to false directly and is not computed from that value.
            val testShareUser = ReceiveShareInfoDto(
                email = "testuser@example.com",
                nickname = "TestUser",
                localAvatarType = LocalAvatarType.AVATAR_2,
                expireTime = 24L * 60 * 60, // 剩余24小时
                isWillExpire = false,
            )

            // Every call gives new ids from generateId and fresh timestamps, so two test instances
            // never compare equal. directoryPath matches the folder path below.
            val testFiles = listOf(
                DirectoryItemDto(
                    fileId = AppContextHolder.generateId(),
                    fileParentId = "parent_folder_1",
                    fileName = "TestFile1.txt",
                    fileSize = 1024,
                    fileExtensionType = FileExtensionType.IMAGE,
                    fileThumbUrl = "",
                    filePreviewUrl = "",
                    localFilePath = "/local/path/TestFile1.txt",
                    localFileCoverPath = "/local/path/covers/TestFile1.png",
                    fileUrlHeaders = mapOf(),
                    directoryPath = "/TestFolder1",
                    isDirectory = false,
                    isLocalFileExists = true,
                    updateTime = System.currentTimeMillis(),
                    createTime = System.currentTimeMillis(),
                ),
                DirectoryItemDto(
                    fileId = AppContextHolder.generateId(),
                    fileParentId = "parent_folder_1",
                    fileName = "TestImage.jpg",
                    fileSize = 2048,
                    fileExtensionType = FileExtensionType.IMAGE,
                    fileThumbUrl = "",
                    filePreviewUrl = "",
                    localFilePath = "/local/path/TestImage.jpg",
                    localFileCoverPath = "/local/path/covers/TestImage.png",
                    fileUrlHeaders = mapOf(),
                    directoryPath = "/TestFolder1",
                    isDirectory = false,
                    isLocalFileExists = true,
                    updateTime = System.currentTimeMillis(),
                    createTime = System.currentTimeMillis(),
                )
            )

            // The one stack entry uses the same folder name and path that both files give as their
            // directoryPath.
            val testDirectories = listOf(
                DirectoryStackListResultDto(
                    stackId = AppContextHolder.generateId(),
                    fileName = "TestFolder1",
                    directoryPath = "/TestFolder1",
                    directoryId = "dir_1",
                    shareId = "share_123",
                )
            )

            // The two files go into list and the single folder entry goes into stackList. The
            // result becomes shareList.
            val directoryListDto = DirectoryListDto(
                list = testFiles,
                stackList = testDirectories
            )

            // Code, id and password are literals, so they are the same on every call, while file
            // and stack ids change each time.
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
