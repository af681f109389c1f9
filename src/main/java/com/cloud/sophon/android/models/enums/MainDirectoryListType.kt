/*
 * Layout choice for a directory listing, parsed from its string form; any string other than "list"
 * or "grid" gives LIST.
 */
package com.cloud.sophon.android.models.enums

enum class MainDirectoryListType(val type: String) {

    LIST("list"),
    GRID("grid");

    companion object {
        fun fromType(type: String): MainDirectoryListType = when (type) {
            "list" -> LIST
            "grid" -> GRID
            else -> LIST
        }

        fun getSupportedTypes(): List<MainDirectoryListType> = entries.toList()
    }

}
