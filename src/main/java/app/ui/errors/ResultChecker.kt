package app.ui.errors

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode

/** Reads the outcome of a backend result: its code, and the message to show when it failed. */
object ResultChecker {
    fun isSuccess(result: BaseResult<*>): Boolean = ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS

    fun isSuccessOrNot(result: BaseResult<*>): Boolean = isSuccess(result)

    fun getErrorMessageId(result: BaseResult<*>): String = result.msg
}
