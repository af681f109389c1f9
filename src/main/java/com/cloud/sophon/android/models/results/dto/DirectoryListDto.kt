/*
 * Builds a directory listing from several result types: each companion factory maps entries to
 * DirectoryItemDto, putting directories before files, and pairs them with a directory stack and
 * optional channel info. Only fromShareResult receives a stack; the other factories start with an
 * empty one, and none sets dirParentId.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.ChannelInfo
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.DirectoryListDirectoryResult
import com.cloud.sophon.android.models.results.DirectoryListFileResult
import com.cloud.sophon.android.models.results.ReceiveShareListResult

/**
 * 目录列表
 */
data class DirectoryListDto(
    var list:List<DirectoryItemDto>,
    var stackList:List<DirectoryStackListResultDto>,
    var channelInfo: ChannelInfo? = null,
    var dirParentId: String? = null,
){
  companion object{
      fun fromChannelResult(result: CdDirectoryListResult): DirectoryListDto {
          return DirectoryListDto(
              list = result.dirs.map {
                  DirectoryItemDto.fromCdDirectoryListResult(it)
              } + result.files.map {
                  // Channel files go through the channel-specific mapper, while directories use
                  // the plain one.
                  DirectoryItemDto.fromCdDirectoryListChannelResult(it)
              },
              stackList = listOf(),
              channelInfo = null
          )
      }


      fun fromResult(result: CdDirectoryListResult): DirectoryListDto {
          return DirectoryListDto(
              list = result.dirs.map {
                  DirectoryItemDto.fromCdDirectoryListResult(it)
              } + result.files.map {
                  // Files and directories share one mapper here, and channelInfo keeps its null
                  // default.
                  DirectoryItemDto.fromCdDirectoryListResult(it)
              },
              stackList = listOf()
          )
      }

      /**
       * The caller's stack is stored as passed in, and every item comes from
       * fromReceiveShareListResult.
       */
      fun fromShareResult(result: ReceiveShareListResult, directoryStack:List<DirectoryStackListResultDto>): DirectoryListDto {
          return DirectoryListDto(
              list = DirectoryItemDto.fromReceiveShareListResult(result),
              stackList = directoryStack
          )
      }


      fun fromChannelViewResult(result: ChannelResult): DirectoryListDto {
          return DirectoryListDto(
              list = result.directoryList!!.map {
                  DirectoryItemDto.fromCdDirectoryListResult(it)
              } + result.fileList!!.map {
                  DirectoryItemDto.fromCdDirectoryListChannelResult(it)
              },
              stackList = listOf(),
              channelInfo = result.channel
          )
      }

  }

}
