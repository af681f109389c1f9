/*
 * Third-party login providers, converted one-to-one to the server's login type.
 */
package com.cloud.sophon.android.models.enums

import com.cloud.sophon.android.models.enums.server.ServerThirdPartyLoginType

enum class ThirdPartyLoginType {
    // google登录
    GOOGLE,

    // apple登录
    APPLE,

    // facebook登录
    FACEBOOK;

    fun toServerThirdPartyLoginType(): ServerThirdPartyLoginType {
        // There is no else, so a new provider will not compile until it is mapped here.
        return when (this) {
            GOOGLE -> ServerThirdPartyLoginType.GOOGLE
            APPLE -> ServerThirdPartyLoginType.APPLE
            FACEBOOK -> ServerThirdPartyLoginType.FACEBOOK
        }
    }
}
