/*
 * Lists the choices offered when adding from home. Each pairs a numeric id from 0 to 3 with its
 * drawable icon and string label resource.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class HomeAddOperationType(val id: Int, val resId: Int, val resName: Int) {
    FILE(0, R.drawable.icon_bottomsheet_select_file, R.string.select_file_type_file),
    IMAGE_VIDEO(1, R.drawable.icon_bottomsheet_select_pic, R.string.select_file_type_pic),
    CREATE_DIRECTORY(2, R.drawable.icon_bottomsheet_create_file, R.string.select_file_type_create),
    SCAN_PDF(3, R.drawable.icon_bottomsheet_scan_pdf, R.string.select_file_type_scan_pdf),
}
