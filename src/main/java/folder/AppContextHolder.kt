/*
 * Gives this package a path to the shared new-folder sheet, adding no behaviour of its own.
 */
package folder

import androidx.compose.runtime.Composable
import app.sheet.CreateFolderDialog as FolderNameSheet

/** The new-folder sheet under this package's name (app.sheet.CreateFolderDialog). */
object AppContextHolder {
    /**
     * The import alias keeps this call from resolving to itself; all four arguments pass on in
     * order.
     */
    @Composable
    fun CreateFolderDialog(
        isShowCreateFolderDialog: Boolean,
        createFolderDialogInitValue: String,
        onValueChange: (String) -> Unit,
        onDismiss: () -> Unit,
    ) = FolderNameSheet(isShowCreateFolderDialog, createFolderDialogInitValue, onValueChange, onDismiss)
}
