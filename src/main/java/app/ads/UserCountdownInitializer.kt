/*
 * Starts the user-specific countdown. It follows the same steps as the global initializer: skip
 * when no user is logged in, reset, then read the remaining seconds. The CountdownEndAction here
 * is built with 1 instead of 0. Exceptions are caught and sent to ErrorLogger.
 */
package app.ads

import app.ads4.AdLifecycleListener
import app.log.ErrorLogger
import app.membership.dialog.CountdownViewModel
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.CoroutineScope
import logging.LogTag

// 定义一个用户倒计时初始化器类
class UserCountdownInitializer(private val scope: CoroutineScope) {
    // 初始化用户专属倒计时的函数
    fun initialize() {
        try {

            if(UserRepository.currentUser == null){
                LogTag.logTagFor(scope)
                "用户未登录，无法初始化用户专属倒计时"
                return
            }

            // 获取用户信息
            val currentUserInfo = UserDto.fromEntity(UserRepository.currentUser,UserStorageManager.cachedEntity)

            // A null result from fromEntity, or a null userId, falls back to default_user.
            val userId = currentUserInfo?.userId ?: "default_user"

            LogTag.logTagFor(scope)
            "为用户 $userId 初始化专属倒计时"

            // 重置倒计时状态
            AdLifecycleListener.getInstance().resetCountdown()

            // 获取配置中的倒计时时间
            val countdownTime = AdLifecycleListener.Companion.getInstance().getRemainingCountdownSeconds()
            // 配置中没有倒计时时，不启动倒计时
            if (countdownTime < 0) {
                // Any negative value, such as -1 or -3, returns silently without the completion
                // log. A value of zero still starts a countdown.
                return
            }

            // 启动倒计时
            val countdownViewModel = CountdownViewModel()
            // The third argument, 1, is the only difference from the global initializer's
            // CountdownEndAction call.
            countdownViewModel.startCountdown(
                durationSeconds = countdownTime,
                onFinished = CountdownEndAction(
                    scope,
                    userId,
                    1
                )
            )

            LogTag.logTagFor(scope)
            "用户 $userId 的专属倒计时初始化完成，倒计时时间：${countdownTime}秒"
        } catch (e: Exception) {

            LogTag.logTagFor(scope)
            ErrorLogger.logError( "用户专属倒计时初始化失败", e)
        }
    }
}
