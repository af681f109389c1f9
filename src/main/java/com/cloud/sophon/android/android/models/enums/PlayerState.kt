package com.cloud.sophon.android.android.models.enums

/**
 * WAITING covers the time before the native player is connected.
 */
enum class PlayerState {
    /**
     * 等待与原生播放器建立连接
     */
    WAITING,

    /**
     * 播放中
     */
    PLAYING,

    /**
     * 缓冲中
     */
    BUFFERING,

    /**
     * 准备好
     */
    READY,

    /**
     * 播放结束
     */
    ENDED,

    /**
     * 空闲
     */
    IDLE,

    /**
     * 错误
     */
    ERROR,
}
