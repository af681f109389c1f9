/*
 * Carries a namespace, "preset" by default, for mapping into a BusinessConfigNetRequest.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.BusinessConfigNetRequest

/**
 * @description： 业务配置dto
 */
data class BusinessConfigDto(

    /** 命名空间 **/
    val namespace: String = "preset",

    ) {

    /**
     * Each call builds a new request carrying only the namespace.
     */
    fun toBusinessConfigNetRequest(): BusinessConfigNetRequest {
        return BusinessConfigNetRequest(
            namespace = namespace,
        )
    }
}
