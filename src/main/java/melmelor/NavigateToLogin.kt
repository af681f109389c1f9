/*
 * Event requesting login navigation with an item; toString labels it NavigateToLoginActivity.
 */
package melmelor

import com.cloud.sophon.android.android.models.intent.ACopyIntentItem

data class NavigateToLogin(val item: ACopyIntentItem) : MelmeLorEvent() {
    override fun toString() = "NavigateToLoginActivity(item=$item)"
}
