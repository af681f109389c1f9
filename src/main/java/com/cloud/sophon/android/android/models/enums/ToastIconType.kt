/*
 * Binds each toast icon type to its drawable resource ID.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

/**
 * @description Toast图标
 */
enum class ToastIconType(val iconResId: Int) {
    SUCCESS(R.drawable.ic_check_mark),
    WARNING(R.drawable.ic_exclamation_mark),
}
