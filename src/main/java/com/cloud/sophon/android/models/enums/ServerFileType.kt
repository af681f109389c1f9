/*
 * Maps server file-type integers to entries. fromValue returns ALL (-1) for null or unknown
 * values, so fromValue(11) gives ALL.
 */
package com.cloud.sophon.android.models.enums

enum class ServerFileType(val value: Int) {
    ALL(-1),
    TEXT_FILE(1),
    IMAGE_FILE(2),
    VIDEO_FILE(3),
    AUDIO_FILE(4),
    DOCUMENT_FILE(5),
    PDF_FILE(6),
    COMPRESSED_FILE(7),
    PPT_FILE(8),
    OTHER_FILE(9),
    FOLDER(10);

    companion object {
        fun fromValue(value: Int?): ServerFileType {
            return entries.find { it.value == value } ?: ALL
        }
    }
}
