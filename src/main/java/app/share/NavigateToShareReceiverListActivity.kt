/*
 * Event holding a share item; triggers navigation to IxlaRiaListActivity.
 */
package app.share

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem

data class NavigateToShareReceiverListActivity(val item: ShareInputPwdIntentItem)
