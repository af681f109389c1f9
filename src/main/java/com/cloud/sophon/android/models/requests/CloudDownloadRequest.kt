/*
 * Wraps one required Long, enableHint, with no default and no Serializable annotation.
 */
package com.cloud.sophon.android.models.requests

data class CloudDownloadRequest(
    val enableHint: Long
)
