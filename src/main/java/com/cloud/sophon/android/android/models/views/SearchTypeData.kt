package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.SearchFileType
import com.cloud.sophon.android.models.enums.ServerFileType

/**
 * Search type model
 *
 * @property typeId type id
 * @property type search type like video, document etc.
 * @property icon icon resource id
 * @property isSelected whether the type is chosen
 */
data class SearchTypeData(
    val typeId: Int,
    val type: String,
    val icon: Int,
    var isSelected: Boolean = false,
) {
    companion object {
        /**
         * Change Search [SearchFileType] to [ServerFileType]
         *
         * @param type type like video file, document File...
         */
        fun fromServerFileTypes(type: SearchFileType): ServerFileType {
            // With no else branch, this when compiles only while every SearchFileType is listed,
            // so a new constant must be mapped here.
            return when (type) {
                SearchFileType.VIDEO -> ServerFileType.VIDEO_FILE
                SearchFileType.PICTURE -> ServerFileType.IMAGE_FILE
                SearchFileType.MUSIC -> ServerFileType.AUDIO_FILE
                SearchFileType.DOCUMENT -> ServerFileType.DOCUMENT_FILE
                SearchFileType.FOLDER -> ServerFileType.FOLDER
                SearchFileType.DATA_PACK -> ServerFileType.COMPRESSED_FILE
                SearchFileType.OTHERS -> ServerFileType.OTHER_FILE
            }
        }

        /**
         * Change type id to [ServerFileType]
         *
         * @param type type like video file, document File...
         */
        fun fromServerFileTypes(type: SearchTypeData): ServerFileType {
            // Ids 1 to 7 follow the same order as the SearchFileType mapping above. Any other id,
            // such as 0 or 8, falls back to ALL.
            return when (type.typeId) {
                1 -> ServerFileType.VIDEO_FILE
                2 -> ServerFileType.IMAGE_FILE
                3 -> ServerFileType.AUDIO_FILE
                4 -> ServerFileType.DOCUMENT_FILE
                5 -> ServerFileType.FOLDER
                6 -> ServerFileType.COMPRESSED_FILE
                7 -> ServerFileType.OTHER_FILE
                else -> ServerFileType.ALL
            }
        }
    }
}
