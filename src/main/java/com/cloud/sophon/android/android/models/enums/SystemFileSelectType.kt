/*
 * Tags the purpose of a system file selection so its result can be routed.
 */
package com.cloud.sophon.android.android.models.enums

enum class SystemFileSelectType {
    SELECT_TO_UPLOAD,
    SELECT_IMAGE_TO_CREATE_PDF,
    SELECT_IMAGE_CALL_TO_CHILD
}
