/*
 * Maps shared items to numeric type codes, 1 for files and 2 for directories, with helpers that
 * convert and test these codes.
 */
package com.cloud.sophon.android.android.models.enums

enum class ShareObjectType(val type: Int) {
    FILE(1),
    DIRECTORY(2);

    companion object {
        fun fromIsDirectory(isDirectory: Boolean): ShareObjectType {
            return if (isDirectory) DIRECTORY else FILE
        }

        fun fromType(type: Int): ShareObjectType {
            // Unknown codes fall back to FILE, so isFile(0) is true and isDirectory is true only
            // for 2.
            return entries.find { it.type == type } ?: FILE
        }

        fun isDirectory(type: Int): Boolean {
            return fromType(type) == DIRECTORY
        }

        fun isFile(type: Int): Boolean {
            return fromType(type) == FILE
        }
    }
}
