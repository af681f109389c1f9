/*
 * Wraps a single CloudDownloadRequest, which callers must always supply because it has no default.
 */
package com.cloud.sophon.android.models.requests

data class BrowserConfigRequest(
    val cloudDownload: CloudDownloadRequest
)
