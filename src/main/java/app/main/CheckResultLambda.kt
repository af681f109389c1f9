package app.main

import app.download.AuthRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// fetchProfile() 后检查 code
class CheckResultLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            val result = AuthRepository.fetchProfile()

            // 检查通过时在主线程启动 EmitRefreshLambda
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // A fetched profile refreshes the Me tab on the main thread and skips the code
                // checks; this new scope is not cancelled with the view model.
                CoroutineScope(Dispatchers.Main).launch { emitRefreshLambda(viewModel) }
                return
            }

            // Only these three codes reach postResult; every other code, success included, is
            // ignored.
            when (ResponseCode.fromCode(result.code)) {
                ResponseCode.REGION_RESTRICTED -> viewModel.postResult(result)
                ResponseCode.UNAUTHORIZED -> viewModel.postResult(result)
                ResponseCode.CLOUDFLARE_BLOCKED -> viewModel.postResult(result)
                else -> { /* 其他情况不处理 */ }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, never rethrown to the caller.
            e.printStackTrace()
        }
    }
}
