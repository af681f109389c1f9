/*
 * Declares the directory screen's user actions and asynchronous results as UiIntent values.
 * Actions without data are singletons, and actions that carry input are data classes: a typed
 * name, a password, a chosen enum option or a billing outcome. Data classes compare by value, so
 * two intents with equal fields are equal. Several intents carry Google Play Billing types
 * (ProductDetails, Purchase, response codes), so billing results can travel as intents just as
 * taps do.
 */
package app.directory3

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import mvi.UiIntent

// The intents that DirectoryViewModel.handleIntent takes.

object CloseGuide : UiIntent

/** Passes a navigation event on to the activity. */
data class SendEvent(val event: NavigationEvent) : UiIntent

data class OperationClick(val type: DirectoryOperationType) : UiIntent

data class RenameFile(val name: String) : UiIntent

object DismissRenameDialog : UiIntent

object ConfirmDelete : UiIntent

object DismissDetailDialog : UiIntent

data class CreateDirectory(val name: String) : UiIntent

/**
 * A single intent both opens (true) and closes (false) the create-folder dialog, while other
 * dialogs close through their Dismiss objects.
 */
data class ShowCreateDirectoryDialog(val visible: Boolean) : UiIntent

object DismissShareDialog : UiIntent

object DismissShareLinkDialog : UiIntent

object DismissExpirationDialog : UiIntent

object ShowExpirationDialog : UiIntent

data class SelectExpiration(val type: ShareExpirationType) : UiIntent

/**
 * Carries the switch's new value rather than being a bare toggle.
 */
data class ToggleSharePassword(val enabled: Boolean) : UiIntent

data class ShareOperationClick(val item: ShareOperationItem) : UiIntent

object CloseMoreFloatingBar : UiIntent

object SelectAll : UiIntent

data class UpdateSharePassword(val password: String) : UiIntent

object OpenTransferList : UiIntent

data class FooterLinkClick(val index: Int, val link: SubscriptionFooterLinks) : UiIntent

data class ShowSubscription(val type: SubscriptionDialogType) : UiIntent

object HideLoading : UiIntent

object RequestSubscription : UiIntent

object Idle : UiIntent

data class AddItemClick(val item: DirectoryAddItem) : UiIntent

object DismissAddDialog : UiIntent

/** The system picker was asked for; what it opens depends on the select type in state. */
object SystemFileSelected : UiIntent

/** Documents picked in the system picker (content URIs). */
data class FilesPicked(val files: List<*>) : UiIntent

object DismissDeleteDialog : UiIntent

data class RecycleBinOperationClick(val type: RecycleBinOperationType) : UiIntent

data class SubmitUnzipPassword(val password: String) : UiIntent

object DismissUnzipDialog : UiIntent

data class UpdateUnzipState(val state: Int) : UiIntent

object OpenReceivedShare : UiIntent

object DismissShareIntroduction : UiIntent

data class UpdateShareCode(val code: String, val link: String) : UiIntent

object DismissSharePasswordDialog : UiIntent

object CheckSharePassword : UiIntent

object CheckClipboard : UiIntent

data class OpenShareCode(val code: String) : UiIntent

data class OpenShareLink(val link: String) : UiIntent

object LoadSubscriptionProducts : UiIntent

object SyncPurchases : UiIntent

object RestorePurchases : UiIntent

data class SwitchProductTab(val tab: Int) : UiIntent

/**
 * Carries the product details list as the billing library gave it; the list may be empty.
 */
data class UpdateGoogleBillingProducts(val products: List<ProductDetails>) : UiIntent

/**
 * BillingResponseTask compares a code of this kind with BillingClient.BillingResponseCode: OK and
 * USER_CANCELED pass silently, and any other code shows the query-failure toast. Either way, the
 * loading flags are cleared first.
 */
data class BillingResponse(val code: Int) : UiIntent

/**
 * Carries two product ids as separate strings, the app's productId and the Google Play one.
 */
data class CreateOrder(val productId: String, val googlePlayProductId: String) : UiIntent

/**
 * purchase is nullable, so a pay status can be sent with no Play purchase attached.
 */
data class VerifyPurchase(val payStatus: ServerPayStatusType, val purchase: Purchase?) : UiIntent

/**
 * success matches the flag of DirectoryViewModel.onSubscriptionFinished, which VerifyResultTask
 * calls with true once the server reports SUCCESS.
 */
data class SubscriptionFinished(val success: Boolean) : UiIntent



object OpenPdfTools : UiIntent

object OpenImageTools : UiIntent

/**
 * Like ToggleSharePassword, carries the wanted value rather than flipping the current one.
 */
data class ToggleHiddenFiles(val show: Boolean) : UiIntent

object OpenSearch : UiIntent

object OpenPartnerRewardProgram : UiIntent

object OpenFeedback : UiIntent

object Refresh : UiIntent

data class LoadChannel(val value: String) : UiIntent

data class LoadChannelByCode(val value: String) : UiIntent

object ResetChannels : UiIntent

/** The rewarded ad of the given scene gave its reward: the locked operation goes on. */
data class ShowIncrementAwardCountToast(val type: String) : UiIntent

object DismissRecycleBinDialog : UiIntent

object DismissChannelJoinOneDialog : UiIntent

object DismissCheckLinkDialog : UiIntent

/**
 * Also carries a Boolean value rather than being a bare toggle.
 */
data class UpdateCheckLinkMultiple(val multiple: Boolean) : UiIntent
