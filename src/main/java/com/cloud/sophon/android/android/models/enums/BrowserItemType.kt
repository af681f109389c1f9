package com.cloud.sophon.android.android.models.enums

// Enum for item types
enum class BrowserItemType {
    /**
     * The constants carry no data, so only their identity matters.
     */
    ITEM_TITLE,
    HISTORY,
    RECOMMEND,
    CLOUD,
    ASSOCIATION
}
