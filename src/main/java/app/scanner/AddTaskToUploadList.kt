/*
 * A DocumentRecognizedEvent subclass that carries a single AddTaskToUploadItem.
 */
package app.scanner

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

data class AddTaskToUploadList(val item: AddTaskToUploadItem) : DocumentRecognizedEvent()
