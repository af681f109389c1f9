package app.directory2

import app.ui.compose.WindowStyler
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Intent naming the list layout type the directory screen should switch to.
 */
data class ListTypeChange(
    val listType: MainDirectoryListType,
):WindowStyler() {
    override fun toString(): String = "OnShowListTypeChange(listType=$listType)"
}
