/*
 * A MelmeLorAction data class carrying one PDFScannerOperationType value.
 */
package app.editpdf

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

data class OnEditOperationItemClick(val type: PDFScannerOperationType) :
	MelmeLorAction()
