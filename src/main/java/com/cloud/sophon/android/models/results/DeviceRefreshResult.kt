package com.cloud.sophon.android.models.results

/**
 * 设备刷新返回
 *
 * @constructor Create empty Device refresh result
 */
class DeviceRefreshResult
