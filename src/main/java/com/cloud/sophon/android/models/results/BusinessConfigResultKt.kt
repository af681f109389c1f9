/*
 * Converts between flags and numbers: true becomes 1, and only 1L reads as true.
 */
@file:JvmName("BusinessConfigResultKt")

package com.cloud.sophon.android.models.results

private fun boolToInt(value: Boolean): Int {
    return value.let { status ->
        if (status) 1 else 0
    }
}

internal fun longToBoolean(value: Long): Boolean {
    return value == 1L
}
