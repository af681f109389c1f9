/*
 * Wraps a DirectoryAddItem, and equality, hash code and text form all come from that item alone.
 */
package app.search2

import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

class OnOperationAddClick : CommonUtils() {
    /**
     * Must be assigned before hashCode, toString or equals with another instance runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var item: DirectoryAddItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnOperationAddClick) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "OnOperationAddClick(item=${item})"
    }
}
