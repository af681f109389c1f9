/*
 * Fetches the profile and posts the result only for region-restricted or blocked codes; success,
 * other codes and exceptions end quietly.
 */
package app.loginselect

import app.download.AuthRepository
import com.cloud.sophon.android.models.enums.ResponseCode

/*
 * 检查当前地区是否可用
 */
internal suspend fun LoginViewModel.checkRegion() {
    try {
        val result = AuthRepository.fetchProfile()

        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // 地区正常，无需处理
            return
        }

        // 后端明确告知地区被禁止
        val code = ResponseCode.fromCode(result.code)
        // Any other failure code is ignored here.
        if (code == ResponseCode.REGION_RESTRICTED ||
            code == ResponseCode.CLOUDFLARE_BLOCKED) {
            postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // 出错时不弹出地区提示
    }
}
