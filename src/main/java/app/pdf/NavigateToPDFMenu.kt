/*
 * Carries one PDFMenuType as a CommonUtils; data class equality compares only the menu.
 */
package app.pdf

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.enums.PDFMenuType

data class NavigateToPdfMenu(
    val menu: PDFMenuType
): CommonUtils()
