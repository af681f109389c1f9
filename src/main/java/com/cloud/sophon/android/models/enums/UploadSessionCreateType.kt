package com.cloud.sophon.android.models.enums

/**
 * type is the value each entry carries; the mapping below returns entries by name and never reads
 * ordinals.
 */
enum class UploadSessionCreateType(
    val type: Int
) {
    UNKNOWN(0),
    TEXT(1),
    IMAGE(2),
    VIDEO(3),
    AUDIO(4),
    DOCUMENT(5),  // For Word, Excel, PDF, PPT
    OTHER(6);

    companion object {
        /**
         * Determine session type from file path
         * Maps FileExtensionType to UploadSessionCreateType for upload session creation
         *
         * Rules:
         * - Word, Excel, PDF, PPT → DOCUMENT (5)
         * - Images → IMAGE (2)
         * - Videos → VIDEO (3)
         * - Audio → AUDIO (4)
         * - Anything else → UNKNOWN (0)
         *
         * @param filePath Full file path with extension (e.g., "/path/to/document.docx")
         * @return The determined session type, UNKNOWN if extension not recognized
         */
        fun fromFilePath(filePath: String): UploadSessionCreateType {
            val fileType = com.cloud.sophon.android.models.enums.FileExtensionType.fromFilePath(filePath)
            // Word, Excel, PDF and PPT collapse into the one DOCUMENT session type; any extension
            // type not listed here yields UNKNOWN (0).
            return when (fileType) {
                com.cloud.sophon.android.models.enums.FileExtensionType.IMAGE -> IMAGE
                com.cloud.sophon.android.models.enums.FileExtensionType.VIDEO -> VIDEO
                com.cloud.sophon.android.models.enums.FileExtensionType.AUDIO -> AUDIO
                com.cloud.sophon.android.models.enums.FileExtensionType.WORD,
                com.cloud.sophon.android.models.enums.FileExtensionType.EXCEL,
                com.cloud.sophon.android.models.enums.FileExtensionType.PDF,
                com.cloud.sophon.android.models.enums.FileExtensionType.PPT-> DOCUMENT
                else -> UNKNOWN
            }
        }
    }
}
