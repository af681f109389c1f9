/*
 * Carries device, app and locale details as nine strings, including SIM codes and time zone id.
 */
package com.cloud.sophon.android.models.dto.parameter

data class DeviceInfoDto(
    val appVersion: String,
    val locale: String,
    val deviceType: String,
    val deviceName: String,
    val platformVersion: String,
    val deviceId: String,
    val simMcc: String,
    val simMnc: String,
    val timeZoneId: String
)
