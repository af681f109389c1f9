/*
 * A MelmeLorAction data class carrying one OverlayType value.
 */
package app.editpdf

import app.compose.MelmeLorAction
import com.cloud.sophon.android.android.models.enums.OverlayType

data class OnOverlayTabClick(val type: OverlayType) : MelmeLorAction()
