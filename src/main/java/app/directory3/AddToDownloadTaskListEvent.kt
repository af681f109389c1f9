/*
 * Navigation event that carries one item to add to the download task list.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem

data class AddToDownloadTaskListEvent(val item: AddTaskToDownloadItem) : NavigationEvent() {
    override fun toString(): String = "AddToDownloadTaskList(item=$item)"
}
