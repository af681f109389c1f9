/*
 * Runs a countdown that ticks once per second and publishes its remaining seconds through
 * remainingSecondsFlow. It stores the start time, duration and active flag in shared preferences,
 * so a recreated view model can resume the countdown. Creating the view model launches
 * restoreCountdown, and startCountdown records a fresh start. Both paths launch runCountdown into
 * the single countdownJob and cancel any earlier job first. At zero the stored callback runs and
 * the listener's resetCountdown follows.
 */
package app.membership.dialog

import app.ads4.AdLifecycleListener
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.JsonLogger
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 倒计时 ViewModel
 */
class CountdownViewModel : ViewModel() {
    private val _remainingSeconds = MutableStateFlow(0)
    val remainingSecondsFlow: StateFlow<Int> = _remainingSeconds
    
    private var countdownJob: Job? = null
    /**
     * Callback run when the count reaches zero; it stays null after a restore until startCountdown
     * sets it.
     */
    private var onFinished: (() -> Unit)? = null
    /**
     * Last user id seen; a change makes restoreCountdown cancel the running job, while
     * startCountdown only logs it.
     */
    private var currentUserId: String? = null

    init {
        viewModelScope.launch {
            restoreCountdown()
        }
    }

    override fun onCleared() {
        val currentUserId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
        JsonLogger.logVerbose("CountdownViewModel: onCleared，用户：$currentUserId")
        // Cancelling stops the ticking but leaves the persisted keys, so a later restore still
        // computes the remaining time from the stored start.
        countdownJob?.cancel()
    }

    /**
     * Starts a countdown of durationSeconds, persists its start and arranges for onFinished to run
     * at zero; a duration of 0 or less skips the loop, so the callback fires right after launch.
     */
    fun startCountdown(durationSeconds: Int, onFinished: () -> Unit) {
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
        if (userId != currentUserId) {
            currentUserId = userId
            JsonLogger.logVerbose("CountdownViewModel: 用户切换到 $userId，重新初始化倒计时")
        }
        
        // A second call while running keeps the first duration and callback; it only supplies a
        // callback when none is set yet.
        if (countdownJob?.isActive == true) {
            if (this.onFinished == null) this.onFinished = onFinished
            JsonLogger.logVerbose("CountdownViewModel: 倒计时已在运行，用户：$userId")
            return 
        }
        this.onFinished = onFinished
        _remainingSeconds.value = durationSeconds
        
        // 设置持久化数据
        (AdLifecycleListener.getInstance().target as SharedPreferences?)?.let { prefs ->
            val startTime = System.currentTimeMillis()
            val startTimeKey = AdLifecycleListener.userScopedKey("countdown_start_time")
            val durationKey = AdLifecycleListener.userScopedKey("countdown_duration")
            val isActiveKey = AdLifecycleListener.userScopedKey("countdown_is_active")
            // The start is stored as wall-clock milliseconds so restoreCountdown can subtract it
            // from the current time after a restart.
            prefs.edit {
                putLong(startTimeKey, startTime)
                putInt(durationKey, durationSeconds)
                putBoolean(isActiveKey, true)
                commit()
            }
            JsonLogger.logVerbose("OldUserGuide: 用户${AdLifecycleListener.currentUserId()}设置倒计时开始时间 = $startTime, 持续时间 = ${durationSeconds}秒")
        }
        
        JsonLogger.logVerbose("CountdownViewModel: 启动倒计时，时长：${durationSeconds}秒，用户：$userId")
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            runCountdown()
        }
    }

    /**
     * Computes the time left from the persisted start. For example, start 10_000_000 ms, duration
     * 3600 s and now 10_900_500 ms give 900 s elapsed (integer division drops the 500 ms), so 2700
     * s are left and ticking resumes.
     */
    private fun restoreCountdown() {
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
        if (userId != currentUserId) {
            currentUserId = userId
            countdownJob?.cancel()
            JsonLogger.logVerbose("CountdownViewModel: 用户切换到 $userId，重置倒计时状态")
        }
        
        val remainingSeconds = (AdLifecycleListener.getInstance().target as SharedPreferences?)?.let { prefs ->
            val startTimeKey = AdLifecycleListener.userScopedKey("countdown_start_time")
            val durationKey = AdLifecycleListener.userScopedKey("countdown_duration")
            val isActiveKey = AdLifecycleListener.userScopedKey("countdown_is_active")
            val startTime = prefs.getLong(startTimeKey, 0L)
            val duration = prefs.getInt(durationKey, 0)
            val isActive = prefs.getBoolean(isActiveKey, false)
            if (!isActive || startTime == 0L || duration == 0) {
                0
            } else {
                val elapsed = (System.currentTimeMillis() - startTime) / 1000
                val remaining = duration - elapsed.toInt()
                JsonLogger.logVerbose("OldUserGuide: 用户${AdLifecycleListener.currentUserId()}倒计时剩余时间: ${if (remaining > 0) remaining else 0}秒")
                // A countdown that expired meanwhile clamps to 0 and falls through to the default
                // below.
                if (remaining > 0) remaining else 0
            }
        } ?: 0
        if (remainingSeconds > 0) {
            val prefs = AdLifecycleListener.getInstance().target as SharedPreferences?
            val isActiveKey = AdLifecycleListener.userScopedKey("countdown_is_active")
            val isActive = prefs?.getBoolean(isActiveKey, false) ?: false
            if (isActive) {
                _remainingSeconds.value = remainingSeconds
                JsonLogger.logVerbose("CountdownViewModel: 从持久化数据恢复倒计时，剩余时间：${remainingSeconds}秒，用户：$userId")
                countdownJob?.cancel()
                countdownJob = viewModelScope.launch {
                    runCountdown()
                }
                return
            }
        }
        // With nothing to resume, the flow shows one hour (3600 s) but no job is launched; ticking
        // waits for startCountdown.
        val durationSeconds = TimeUnit.HOURS.toSeconds(1).toInt()
        _remainingSeconds.value = durationSeconds
        JsonLogger.logVerbose("CountdownViewModel: 使用默认倒计时时间：${durationSeconds}秒，用户：$userId")
    }

    /**
     * Cancelling the job during delay ends the loop by exception, so the callback and the reset
     * run only after an uninterrupted count to zero.
     */
    private suspend fun runCountdown() {
        while (_remainingSeconds.value > 0) {
            delay(1_000L)
            _remainingSeconds.value -= 1
        }

        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId
        JsonLogger.logVerbose("CountdownViewModel: 倒计时完成，用户：$userId")
        // A countdown resumed by restoreCountdown has no callback until startCountdown supplies one.
        onFinished?.invoke()
        AdLifecycleListener.getInstance().resetCountdown()
    }
}
