/*
 * The two ways a share can start: by link or by code.
 */
package com.cloud.sophon.android.models.enums

enum class ShareFromType {
    LINK,
    CODE
}
