package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.ActivityRecordType

/**
 * 活动记录请求
 */
class ActivityRecordRequest(
    val type: ActivityRecordType,
    val userId: String,
    val time: Long = 0,
)
