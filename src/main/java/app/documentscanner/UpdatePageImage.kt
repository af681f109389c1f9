/*
 * Carries an edited page's result into the view model's per-page undo history.
 */
package app.documentscanner

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem

data class UpdatePageImage(val item: EditPDFResultItem) : MelmeLorAction()
