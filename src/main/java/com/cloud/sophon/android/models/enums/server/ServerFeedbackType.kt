/*
 * Converts integer scene numbers from the server into feedback type constants.
 */
package com.cloud.sophon.android.models.enums.server

/**
 * Server Feedback Type enum
 * 1-Cloud disk
 */
enum class ServerFeedbackType(val scene: Int) {
    NET_DISK(1);
    
    companion object {
        fun fromScene(scene: Int): ServerFeedbackType {
            // With only one entry, every scene value yields NET_DISK.
            return ServerFeedbackType.entries.find { it.scene == scene } ?: NET_DISK
        }
    }
}
