/*
 * Holds one selected file or folder as a Parcelable: its id, its parent's id and whether it is a
 * directory. The companion adds list extensions that turn a selection into request DTO lists. Each
 * extension walks the list in order and emits one DTO per item, so output size and order match the
 * input. The wait-move conversion keeps only the id and the directory flag. The move and save
 * conversions also carry the parent id and put the same target directory id on every entry.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.models.requests.dto.RentaFenRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenSaveRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryWaitMoveDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentaFenIntentItem(
    var fileId: String,
    var fileParentId: String,
    var isDirectory: Boolean,
) : Parcelable {
    /**
     * These extensions sit in the companion, so callers import them from
     * RentaFenIntentItem.Companion.
     */
    companion object {
        /**
         * 将[RentaFenIntentItem]转换成[DirectoryWaitMoveDto]
         * 将选中的文件或文件夹列表转换请求参数列表
         */
        fun List<RentaFenIntentItem>.toDirectoryWaitMoveDtoList(): List<DirectoryWaitMoveDto> {
            val directoryWaitMoveDtoList = mutableListOf<DirectoryWaitMoveDto>()
            this.forEach {
                directoryWaitMoveDtoList.add(
                    DirectoryWaitMoveDto(
                        it.fileId,
                        it.isDirectory,
                    )
                )
            }
            return directoryWaitMoveDtoList
        }

        /**
         * Pairs each item's id, parent id and directory flag with the single targetDirectoryId
         * argument; an empty selection yields an empty list.
         */
        fun List<RentaFenIntentItem>.toMoveRequestDtoList(targetDirectoryId: String): List<RentaFenRequestDto> {
            val rentaFenRequestDtoList = mutableListOf<RentaFenRequestDto>()
            this.forEach {
                rentaFenRequestDtoList.add(
                    RentaFenRequestDto(
                        it.fileId,
                        it.fileParentId,
                        it.isDirectory,
                        targetDirectoryId
                    )
                )
            }
            return rentaFenRequestDtoList
        }

        /**
         * Uses the same field order as toMoveRequestDtoList, but builds GalteFenSaveRequestDto
         * entries.
         */
        fun List<RentaFenIntentItem>.toGalteFenSaveRequestDtoList(targetDirectoryId: String): List<GalteFenSaveRequestDto> {
            val galteFenSaveRequestDtoList = mutableListOf<GalteFenSaveRequestDto>()
            this.forEach {
                galteFenSaveRequestDtoList.add(
                    GalteFenSaveRequestDto(
                        it.fileId,
                        it.fileParentId,
                        it.isDirectory,
                        targetDirectoryId
                    )
                )
            }
            // The mutable list is returned through the read-only List type.
            return galteFenSaveRequestDtoList
        }
    }
}
