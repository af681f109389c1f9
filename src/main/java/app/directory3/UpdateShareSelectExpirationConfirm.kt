/*
 * Selection event that carries the ShareExpirationType picked when the choice is confirmed.
 */
package app.directory3

import com.cloud.sophon.android.android.models.enums.ShareExpirationType

data class UpdateShareSelectExpirationConfirm(val item: ShareExpirationType) : SelectionEvent()
