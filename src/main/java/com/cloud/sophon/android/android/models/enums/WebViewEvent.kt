/*
 * Names WebView events: a Stripe result, opening social apps, and link sharing.
 */
package com.cloud.sophon.android.android.models.enums

/**
 * @description WebView 事件
 */
enum class WebViewEvent {
    STRIPE_RESULT,
    OPEN_TELEGRAM,
    OPEN_FACEBOOK,
    OPEN_TWITTER,
    OPEN_DISCORD,
    SHARE_LINK
}
