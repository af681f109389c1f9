package app.verification

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

/**
 * Carries the login item used to open the set-password screen; toString labels it
 * NavigateToSetPasswordActivity.
 */
internal data class NavigateToSetPasswordEvent(val item: LoginIntentItem) {
    override fun toString(): String = "NavigateToSetPasswordActivity(item=$item)"
}
