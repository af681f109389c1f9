/*
 * Preview event that carries a single upload task for the upload list.
 */
package app.pdf.preview

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

data class AddTaskToUploadList(val item: AddTaskToUploadItem) : PreviewEvent()
