/*
 * Sorts a file path into a category by its extension and maps some categories to a web preview
 * type. fromFilePath takes the text after the last dot, lowercases it, and returns the first entry
 * whose list contains it. OTHER has an empty list, so it is reached only as the fallback.
 */
package com.cloud.sophon.android.models.enums

enum class FileExtensionType(val extensions: List<String>) {

    IMAGE(
        listOf(
            "jpg", "jpeg", "png", "gif", "bmp", "webp",
            "heic", "heif", "tiff", "svg", "ico", "avif"
        )
    ),
    VIDEO(
        listOf(
            "mp4", "avi", "mkv", "mov", "flv", "wmv",
            "m4v", "qt", "3gp", "webm"
        )
    ),
    AUDIO(
        listOf(
            "mp3", "wav", "aac", "flac", "ogg", "m4a",
            "aiff", "caf"
        )
    ),
    WORD(listOf("doc", "docx")),
    EXCEL(listOf("xls", "xlsx")),
    PDF(listOf("pdf")),
    PPT(listOf("ppt", "pptx")),
    COMPRESSED(
        listOf(
            "zip", "rar", "7z", "tar", "gz", "tgz",
            "bz2", "xz"
        )
    ),
    OTHER(emptyList()),
    URL(listOf("url", "webloc"));

    companion object {

        private fun fromExtension(ext: String): FileExtensionType {
            val normalizedExt = ext.lowercase()
            return entries.firstOrNull { it.extensions.contains(normalizedExt) } ?: OTHER
        }

        fun fromFilePath(filePath: String): FileExtensionType {
            // A path with no dot yields the whole path here. For example, "README" becomes
            // "readme", which matches no list and gives OTHER, while "photo.JPG" gives "jpg" and
            // IMAGE.
            val extension = filePath.substringAfterLast('.').lowercase()
            // A trailing dot, as in "file.", leaves an empty extension, which goes straight to
            // OTHER.
            return if (extension.isNotEmpty()) {
                fromExtension(extension)
            } else {
                OTHER
            }
        }

    }

    /**
     * Only PDF, WORD and EXCEL get their own preview type; every other category, OTHER included,
     * maps to PDF.
     */
    fun toServerWebPreviewType(): ServerWebPreviewType {
        return when (this) {
            PDF -> ServerWebPreviewType.PDF
            WORD -> ServerWebPreviewType.WORD
            EXCEL -> ServerWebPreviewType.EXCEL
            else -> ServerWebPreviewType.PDF
        }
    }

}
