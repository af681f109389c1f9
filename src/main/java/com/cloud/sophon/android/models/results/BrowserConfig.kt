/*
 * Browser configuration whose required "cloud_download" JSON key decodes into cloudDownload.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrowserConfig(
    @SerialName("cloud_download")
    val cloudDownload: CloudDownload
)
