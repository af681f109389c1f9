package server

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.dto.TestServerRequestDto

/**
 * The test screen's error check: answers a request with the result that a server would send for
 * the code it carries, so that the screen's handling of that code can be tried.
 */
object TestServerApi {
    fun runCheck(requestDto: TestServerRequestDto): BaseResult<Unit> =
        BaseResult(requestDto.code.code, requestDto.code.getTip())
}
