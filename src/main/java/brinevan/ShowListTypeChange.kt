/*
 * Carries a chosen MainDirectoryListType in an AppUtils subtype, compared by value.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class ShowListTypeChange(val listType: MainDirectoryListType) : AppUtils() {
	override fun toString() = "OnShowListTypeChange(listType=$listType)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShowListTypeChange) return false
		if (listType != other.listType) return false
		return true
	}

	/**
	 * Reuses the list type's own hash, so equal list types give equal hashes, as equals requires.
	 */
	override fun hashCode() = listType.hashCode()
}
