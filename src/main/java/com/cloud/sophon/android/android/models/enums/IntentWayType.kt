/*
 * Names four origins an intent can carry so receivers can branch.
 */
package com.cloud.sophon.android.android.models.enums

enum class IntentWayType {
    MAIN_HOME,
    MAIN_ME,
    RECYCLE_BIN,
    DIR_OPERATION,
}
