/*
 * Converts integer scene values into signature type constants.
 */
package com.cloud.sophon.android.models.enums.server

/**
 * Signature Type Enum
 * 1-Handwritten signature
 * 2-Seal
 */
enum class ServerSignatureType(val scene: Int) {
    HANDWRITTEN(1),
    SEAL(2);

    companion object {
        fun fromScene(scene: Int): ServerSignatureType {
            // Unmatched scenes, such as 0 or 3, default to HANDWRITTEN.
            return ServerSignatureType.entries.find { it.scene == scene } ?: HANDWRITTEN
        }
    }
}
