/*
 * Wraps a single ResponseCode as this request's only field.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ResponseCode

data class TestServerRequestDto(val code: ResponseCode)
