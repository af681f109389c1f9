/*
 * Each function returns the same-named property unchanged, so calls written in getter form, such
 * as isDirectory() or getFileName(), reach the Kotlin properties.
 */
package app.lanmeza.view

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

// The list rows read DirectoryListViewItem through its getter names.

fun DirectoryListViewItem.isDirectory(): Boolean = isDirectory

/**
 * Reads the property anew on each call and caches nothing.
 */
fun DirectoryListViewItem.isSelected(): Boolean = isSelected

fun DirectoryListViewItem.getFileName(): String = fileName

/**
 * Returns the raw Long, unformatted.
 */
fun DirectoryListViewItem.getUpdateTime(): Long = updateTime

fun DirectoryListViewItem.getFileExtensionType(): FileExtensionType = fileExtensionType
