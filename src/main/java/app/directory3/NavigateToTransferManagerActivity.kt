/*
 * Navigation event that names which transfer page type to open.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.TransferPageType

data class NavigateToTransferManager(
  val type: TransferPageType,
) : NavigationEvent()
