/*
 * Wraps a changeable folder name in an AppUtils subtype whose equality, hash and printed form all
 * depend only on that name.
 */
package brinevan

import app.ui.compose.AppUtils

class CreateFolderConfirm(var name: String) : AppUtils() {
	override fun toString() = "OnOperationCreateFolderConfirm(name=$name)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CreateFolderConfirm) return false
		if (name != other.name) return false
		return true
	}

	override fun hashCode() = name.hashCode()
}
