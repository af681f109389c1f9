/*
 * Carries a status code, a message and an optional payload as a kotlinx-serializable result; the
 * companion factories take code and message from a ResponseCode's code and getTip() or from
 * another result, and the bare constructor defaults to the UNKNOWN_ERROR code with an empty
 * message and null data.
 */
package com.cloud.sophon.android.models.base

import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.serialization.Serializable

/**
 *
 * 描述 基础请求结果
 */
@Serializable
open class BaseResult<T>(
    val code: Int = ResponseCode.UNKNOWN_ERROR.code,
    val msg: String = "",
    val data: T? = null
) {
    override fun toString(): String = "BaseResult(code=$code, msg='$msg', data=$data)"

    companion object {
        fun <T> success(data: T): BaseResult<T> =
            ResponseCode.SUCCESS.let { BaseResult(it.code, it.getTip(), data) }

        fun <T> error(code: Int, message: String): BaseResult<T> = BaseResult(code, message)

        fun <T> error(code: ResponseCode): BaseResult<T> = BaseResult(code.code, code.getTip())

        /**
         * Copies only code and msg and drops the payload, so a result of any type can be re-typed
         * as BaseResult<T>.
         */
        fun <T> error(responseBody: BaseResult<*>): BaseResult<T> =
            BaseResult(responseBody.code, responseBody.msg)

        /**
         * Unlike the other error builders, keeps the given text as data.
         */
        fun errorHtml(code: ResponseCode, text: String): BaseResult<String> =
            BaseResult(code.code, code.getTip(), text)

        fun <T> networkError(): BaseResult<T> =
            error(ResponseCode.DEVICE_OFFLINE)

        fun <T> unknownError(message: String = "Unknown error occurred"): BaseResult<T> {
            return BaseResult(ResponseCode.UNKNOWN_ERROR.code, message)
        }

        fun <T> userNotLoggedIn(): BaseResult<T> {
            return error(ResponseCode.UNAUTHORIZED)
        }

        fun <T> errorDataNull(): BaseResult<T> {
            return error(ResponseCode.DATA_NULL)
        }

        fun <T> errorInsufficientStorage(): BaseResult<T> {
            return error(ResponseCode.INSUFFICIENT_STORAGE)
        }
    }
}
