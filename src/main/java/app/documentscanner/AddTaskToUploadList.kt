/*
 * Carries one upload task item as a document scanner intent.
 */
package app.documentscanner

import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem

data class AddTaskToUploadList(
    val item: AddTaskToUploadItem
):DocumentScannerIntent()
