/*
 * Forwards a result's code and message to the view model's event channel as a ShowToastToActivity
 * event.
 */
package app.directory3

import com.cloud.sophon.android.models.base.BaseResult

/**
 * 发送结果消息
 */
private class EmitResultMessageLambda(
    private val viewModel: DirectoryViewModel,
    private val result: BaseResult<*>
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(ShowToastToActivity(result.code, result.msg))
    }
}
