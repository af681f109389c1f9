/*
 * Lists the transfer pages, each paired with a string resource used as its title.
 */
package com.cloud.sophon.android.android.models.intent

import androidx.annotation.StringRes
import com.cloud.sophon.android.android.R

enum class TransferPageType(@StringRes val titleResId: Int) {
    UPLOAD(R.string.upload),
    DOWNLOAD(R.string.downloads),
    UN_ZIP(R.string.un_zip)
}
