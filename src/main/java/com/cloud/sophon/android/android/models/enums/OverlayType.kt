/*
 * Two overlay kinds, sign and seal, each carrying its label string resource.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class OverlayType(val resId: Int) {
    SIGN(R.string.edit_pdf_sign_sign),
    SEAL(R.string.edit_pdf_sign_seal)
}
