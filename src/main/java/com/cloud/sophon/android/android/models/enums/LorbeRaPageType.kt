/*
 * Pairs each page source choice with the string resource shown as its title.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class LorbeRaPageType(val titleResId: Int) {
    Local(R.string.pdf_select_page_local),
    Remote(R.string.pdf_select_page_remote)
}
