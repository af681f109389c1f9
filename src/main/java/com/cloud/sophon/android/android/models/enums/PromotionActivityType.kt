/*
 * Names the promotion dialogs that can be triggered.
 */
package com.cloud.sophon.android.android.models.enums

enum class PromotionActivityType {
    SHOW_SUBSCRIPTION_DIALOG,
    BROWSER_SHOW_ENJOY_DIALOG,
    TRANSFER_MANAGER_SHOW_ENJOY_DIALOG,
    SAVE_SHARE_FILE_SHOW_ENJOY_DIALOG,
}
