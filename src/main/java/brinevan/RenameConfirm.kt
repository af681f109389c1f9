/*
 * Carries a changeable new name in an AppUtils subtype; equality, hash and printed form use only
 * that string.
 */
package brinevan

import app.ui.compose.AppUtils

class RenameConfirm(var rename: String) : AppUtils() {
	override fun toString() = "OnOperationRenameConfirm(rename=$rename)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RenameConfirm) return false
		if (rename != other.rename) return false
		return true
	}

	override fun hashCode() = rename.hashCode()
}
