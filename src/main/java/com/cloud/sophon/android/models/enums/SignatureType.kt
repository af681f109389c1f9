/*
 * Signature kinds with numeric codes, looked up by code and converted to the server's signature
 * type.
 */
package com.cloud.sophon.android.models.enums

import com.cloud.sophon.android.models.enums.server.ServerSignatureType

enum class SignatureType(val code: Long) {
    // 其他
    OTHER(0),

    // 手写
    HANDWRITTEN(1),

    // 印章
    SEAL(2),

    // 数字签名
    DIGITAL(3),

    // 生物特征识别签名
    BIOMETRIC(4);

    companion object {
        /**
         * An unmatched code such as 9 yields OTHER.
         */
        fun fromCode(code: Long): SignatureType {
            return values().firstOrNull { it.code == code } ?: OTHER
        }
    }

    /**
     * Only SEAL keeps its own server value. OTHER, DIGITAL and BIOMETRIC all become HANDWRITTEN.
     */
    fun toServerSignatureType(): ServerSignatureType {
        return when (this) {
            SignatureType.HANDWRITTEN -> ServerSignatureType.HANDWRITTEN
            SignatureType.SEAL -> ServerSignatureType.SEAL
            else -> ServerSignatureType.HANDWRITTEN
        }
    }
}
