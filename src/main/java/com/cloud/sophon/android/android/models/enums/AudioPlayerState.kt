package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

/**
 * 音频播放器状态枚举
 * 用于表示音频播放器的当前状态
 */
enum class AudioPlayerState(val resId: Int) {
    /**
     * 等待状态
     */
    WAITING(R.string.player_waiting),           // 等待状态

    /**
     * 正在播放
     */
    PLAYING(R.string.player_playing),           // 播放中状态
    
    /**
     * 缓冲状态
     */
    BUFFERING(R.string.player_buffering),         // 缓冲状态
    
    /**
     * 准备就绪状态
     */
    READY(R.string.player_ready),               // 准备就绪状态
    
    /**
     * 播放结束状态
     */
    ENDED(R.string.player_ended),                 // 结束状态
    
    /**
     * 闲置状态
     */
    IDLE(R.string.loading_failed),                  // 空闲状态

    /**
     * 错误状态
     */
    ERROR(R.string.loading_failed)                  // 错误状态
}
