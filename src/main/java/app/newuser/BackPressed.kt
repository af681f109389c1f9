/*
 * Declares the back-press state, a NewUserState holding a mutable MainIntentItem.
 */
package app.newuser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class BackPressed(var item: MainIntentItem) : NewUserState()
