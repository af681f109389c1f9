/*
 * Event value holding a directory list type, with the superclass built from 0. Equality and
 * hashing use only listType, so two instances with the same type are equal and hash the same.
 */
package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class ShowListTypeChange(val listType: MainDirectoryListType): CommonUtils(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowListTypeChange) return false

        return listType == other.listType
    }

    override fun hashCode(): Int {
        return listType.hashCode()
    }

    override fun toString(): String {
        return "OnShowListTypeChange(listType=$listType)"
    }

}
