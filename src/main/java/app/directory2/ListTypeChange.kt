/*
 * UI intent asking for the directory display to switch to the given list type.
 */
package app.directory2

import mvi.UiIntent
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class ListTypeChange(
    val listType: MainDirectoryListType,
) : UiIntent {
    /**
     * Printed under the label OnShowListTypeChange.
     */
    override fun toString(): String = "OnShowListTypeChange(listType=$listType)"
}
