/*
 * Selection event holding the file-select result list; selectedResult returns that same list typed
 * as a read-only List.
 */
package app.directory3

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class FileSelectResultEvent(val result: ArrayList<DirectoryListViewItem>) : SelectionEvent() {
    fun selectedResult(): List<DirectoryListViewItem> = result

    override fun toString(): String = "OnFileSelectSystem(result=$result)"
}
