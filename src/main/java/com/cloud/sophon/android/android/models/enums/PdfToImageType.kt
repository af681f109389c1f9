/*
 * Pairs each image export layout with its icon and label resources.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class PdfToImageType(val iconResId: Int, val textResId: Int) {
    LONG_IMAGE(R.drawable.ic_long_image, R.string.export_as_long_image),
    PAGE_IMAGE(R.drawable.ic_page_image, R.string.output_page_by_page)
}
