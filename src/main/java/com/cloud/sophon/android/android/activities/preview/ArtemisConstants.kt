package com.cloud.sophon.android.android.activities.preview

import android.app.Activity

/**
 * Result codes that the preview pages read back from the pages they start.
 */
object ArtemisConstants {
    const val RESULT_REFRESH = Activity.RESULT_FIRST_USER
    const val RESULT_BACK_FROM_MANAGE = Activity.RESULT_FIRST_USER + 1

    /** Extra of a RESULT_REFRESH result: true when the user came back from managing the file. */
    const val IS_MANAGER_BACK_KEY = "is_manager_back"
}
