package com.cloud.sophon.android.android.models.enums

/**
 * This class represents the available file list types.
 *
 * @property PDF The PDF file list type.
 */
enum class FileListType {
    PDF,
    WORD,
    MUSIC,
    /**
     * Renaming UN_KNOW changes its name() and what valueOf accepts.
     */
    UN_KNOW,
    DATE,
}
