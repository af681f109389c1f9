/*
 * Starts the global countdown for the logged-in user. It returns early when UserRepository has no
 * current user. Otherwise it resets the AdLifecycleListener countdown, then reads the remaining
 * seconds. Those seconds go to a new CountdownViewModel together with a CountdownEndAction built
 * with 0. Any exception is caught and reported to ErrorLogger.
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

/**
 * 全局倒计时初始化器
 *
 * 负责初始化全局倒计时功能
 *
 * @property receiver 协程作用域
 */
class GlobalCountdownInitializer(
    private val receiver: CoroutineScope
) {
    /**
     * 初始化全局倒计时
     */
    fun initialize() {
        try {

            LogTag.logTagFor(receiver)
            "开始初始化全局倒计时"


            // 获取用户信息
            if (UserRepository.currentUser == null) {
                LogTag.logTagFor(receiver)
                "用户未登录，跳过全局倒计时初始化"
                return
            }

            val userInfo = UserDto.fromEntity(UserRepository.currentUser,UserStorageManager.cachedEntity)

            // When fromEntity yields null or a null userId, the literal default_user is used. The
            // end action then gets that same id in every such case.
            val userId = userInfo?.userId ?: "default_user"

            LogTag.logTagFor(receiver)
            "为用户 $userId 初始化全局倒计时"

            // 重置倒计时状态
            AdLifecycleListener.getInstance().resetCountdown()

            // 获取配置中的倒计时时间
            val countdownTime = AdLifecycleListener.Companion.getInstance().getRemainingCountdownSeconds()

            // Only exactly -1 stops here. Another negative value such as -5 still reaches
            // startCountdown, unlike the < 0 check in UserCountdownInitializer.
            if(countdownTime==-1){
                LogTag.logTagFor(receiver)
                "没有倒计时"
                return
            }

            // The view model is created inline and not kept, so nothing in this class can cancel
            // the countdown later.
            CountdownViewModel().startCountdown(
                durationSeconds = countdownTime,
                onFinished = CountdownEndAction(
                    receiver,
                    userId,
                    0
                )
            )


            LogTag.logTagFor(receiver)
            "用户 $userId 的全局倒计时初始化完成，倒计时时间：${countdownTime}秒"
        } catch (e: Exception) {



            LogTag.logTagFor(receiver)
            ErrorLogger.logError( "全局倒计时初始化失败", e)
        }
    }
}
