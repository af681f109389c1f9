/*
 * Selection event with a server pay status plus a Play Billing purchase and result. The purchase
 * and result may each be null.
 */
package app.directory3

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cloud.sophon.android.models.enums.ServerPayStatusType

data class UpdateGoogleBillingStatusToBackendOrder(
    val payStatusType: ServerPayStatusType,
    val purchase: Purchase?,
    val result: BillingResult?
) : SelectionEvent()
