/*
 * Lists the download states of a version update, each tied to the string resource for its button
 * label, with checks for the not-started and failed states and for whether the button takes
 * clicks.
 */
package com.cloud.sophon.android.android.models.views

import androidx.annotation.StringRes
import com.cloud.sophon.android.android.R

enum class VersionDownloadStatus(@StringRes val buttonTextResId: Int) {
    NOT_STARTED(R.string.version_dialog_upgrade),
    DOWNLOADING(R.string.version_dialog_downloading),
    COMPLETED(R.string.version_dialog_completed),
    FAILED(R.string.version_dialog_retry);

    val isNotStarted: Boolean
        get() = this == NOT_STARTED

    val isFailed: Boolean
        get() = this == FAILED

    /**
     * Only DOWNLOADING makes this false.
     */
    val isEnableClick: Boolean
        get() = this == NOT_STARTED || this == COMPLETED || this == FAILED
}
