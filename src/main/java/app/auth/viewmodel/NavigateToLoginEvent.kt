/*
 * Event carrying a LoginIntentItem, which the set-password lifecycle scope passes to
 * MediaRequestHelper.startLogin.
 */
package app.auth.viewmodel

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

internal data class NavigateToLoginEvent(
    val item: LoginIntentItem,
) : SetPasswordEvent() {
    override fun toString(): String {
        return "NavigateToLoginActivity(item=$item)"
    }
}
