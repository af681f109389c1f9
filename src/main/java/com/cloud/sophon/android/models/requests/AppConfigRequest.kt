/*
 * Models an app configuration payload for kotlinx.serialization, with required cloud drive hosts
 * plus optional channel and service host entries.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfigRequest(
    val businessConfig: BusinessConfig
) {
    @Serializable
    data class BusinessConfig(
        val channel: ChannelConfig? = null,
        val hosts: Hosts
    )

    /**
     * When the field is missing on decode, it gets 3.
     */
    @Serializable
    data class ChannelConfig(
        var min_joined_groups_for_referral: Int = 3
    )

    /**
     * Only cloudDrive is renamed to "cloud_drive"; the other keys match their property names.
     */
    @Serializable
    data class Hosts(
        @SerialName("cloud_drive")
        val cloudDrive: CloudDrive,
        val message_service: HostBean? = null,
        val pay_center: HostBean? = null
    )

    /**
     * Both fields lack defaults, so decoding fails if either is absent.
     */
    @Serializable
    data class CloudDrive(
        val host: String,
        var overrides: List<HostBean>
    )

    @Serializable
    data class HostBean(
        val host: String,
        val path_prefix: String? = null,
        val scheme: String? = null
    )
}
