/*
 * Browser event that carries an IxlaRiaIntentItem to whatever code handles navigation.
 */
package app.browser

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

data class NavigateToIxlaRiaListActivity(
    val item: IxlaRiaIntentItem
) : BrowserEvent()
