/*
 * Maps toast positions to Android Gravity flags. Top and bottom OR a vertical edge with horizontal
 * centering.
 */
package com.cloud.sophon.android.android.models.enums

import android.view.Gravity

/**
 * @description Toast位置
 */
enum class ToastPosition(val gravity: Int) {
    TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),         // 上
    CENTER(Gravity.CENTER),                                // 中
    BOTTOM(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),   // 下
}
