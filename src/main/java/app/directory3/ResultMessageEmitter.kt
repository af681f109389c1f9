/*
 * Turns a result's code and msg into a ShowToastToActivity event and emits it on the view model's
 * event channel.
 */
package app.directory3

import com.cloud.sophon.android.models.base.BaseResult

class ResultMessageEmitter(
    private val viewModel: DirectoryViewModel,
    private val result: BaseResult<*>
) {
    suspend fun run() {
        viewModel.eventChannel.emit(
            ShowToastToActivity(
                code = result.code,
                msg = result.msg
            )
        )
    }
}
