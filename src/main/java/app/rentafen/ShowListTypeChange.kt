/*
 * An intent that makes handleIntent save the chosen layout through SaveListTypeJob.
 */
package app.rentafen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class ShowListTypeChange(val listType: MainDirectoryListType) : AppUtils() {
    override fun toString(): String = "OnShowListTypeChange(listType=$listType)"
}
