package datastore

import androidx.compose.runtime.Composable
import app.sheet.CreateFolderDialog as FolderNameSheet

/** The new-folder sheet under this package's name (app.sheet.CreateFolderDialog). */
object AppContextHolder {
    @Composable
    fun CreateFolderDialog(show: Boolean, name: String, save: (String) -> Unit, cancel: () -> Unit) =
        FolderNameSheet(show, name, save, cancel)
}
