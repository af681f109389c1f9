/*
 * Event requesting verification navigation, carrying an ACopyIntentItem payload.
 */
package melmelor

import com.cloud.sophon.android.android.models.intent.ACopyIntentItem

data class NavigateToVerification(val item: ACopyIntentItem) : MelmeLorEvent()
