package app.main

import app.ui.errors.ResultChecker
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
            if (ResultChecker.isTokenExpired(result)) {
                // An expired token starts a refresh on the main thread and skips the code checks;
                // this new scope is not cancelled with the view model.
                CoroutineScope(Dispatchers.Main).launch { EmitRefreshLambda(viewModel).invoke() }
                return
            }

            // Only these three codes reach handleError; every other code, success included, is
            // ignored.
            when (ResponseCode.fromCode(result.code)) {
                ResponseCode.REGION_RESTRICTED -> viewModel.handleError(result)
                ResponseCode.UNAUTHORIZED -> viewModel.handleError(result)
                ResponseCode.CLOUDFLARE_BLOCKED -> viewModel.handleError(result)
                else -> { /* 其他情况不处理 */ }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, never rethrown to the caller.
            e.printStackTrace()
        }
    }
}
