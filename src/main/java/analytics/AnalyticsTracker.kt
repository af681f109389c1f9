/*
 * Turns app actions into an event name plus a map of string parameters, then sends each one
 * through logEvent to every sink in listeners. The actions are logins, purchases, rewarded ads,
 * retention and subscription popups, and file or share clicks. Every public helper builds its name
 * and map and then calls logEvent, which is the one place that writes the verbose log and
 * dispatches. Many names are an enum constant's name, lowercased, plus a fixed suffix, so renaming
 * a constant changes the name sent. With no sinks registered, events only reach the verbose log.
 */
package analytics

import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import app.download.UserRepository
import app.download.UserStorageManager
import app.log.JsonLogger

object AnalyticsTracker {

    @JvmField
    val listeners = ArrayList<AnalyticsSink>()

    // 交易成功
    fun logPurchase(revenue: String, currency: String, contentId: String, contentType: String, receiptId: String) {
        // The five values pass through unchanged under af_ keys; toMap hands logEvent a read-only
        // copy rather than the mutable map.
        val eventValues = mutableMapOf<String, String>(
            "af_revenue" to revenue,
            "af_currency" to currency,
            "af_content_id" to contentId,
            "af_content_type" to contentType,
            "af_receipt_id" to receiptId
        )
        logEvent("af_purchase", eventValues.toMap())
    }

    fun logEvent(eventName: String, parameters: Map<String, String>) {
        // Dispatch is synchronous on the caller's thread. If one sink throws, the exception leaves
        // this loop and the sinks after it do not get the event.
        JsonLogger.logVerbose("AllAnalyticsManager logEvent eventName = $eventName ,parameters = $parameters")
        for (listener in listeners){
            listener.logEvent(eventName,parameters)
        }
    }

    /** A click event: logEvent under the name the player screens call. */
    fun click(eventName: String, parameters: Map<String, String>) = logEvent(eventName, parameters)

    /** An event as the preview screens report it: logEvent under another name. */
    fun reportEvent(eventName: String, parameters: Map<String, String>) = logEvent(eventName, parameters)

     fun logEmailLoginClick(){
        // The user id becomes an empty string when fromEntity returns null or has no userId, so
        // the click is still reported when no user is signed in.
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId ?: ""
         logEvent(
             "login_click_email",
             mapOf(
                 "af_user_id" to userId,
                 "af_login_method" to "Email"
             )
         )
    }

    // 开始登录
    fun logLoginClick(thirdPartyLoginType: ThirdPartyLoginType) {
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId ?: ""
        // The when is exhaustive over ThirdPartyLoginType, so a new constant will not compile
        // until it is mapped. For example, GOOGLE sends af_login with af_content_type
        // login_click_google and af_content_id set to the user id.
        val loginMethod = when(thirdPartyLoginType){
            ThirdPartyLoginType.GOOGLE -> "login_click_google"
            ThirdPartyLoginType.APPLE -> "login_click_apple"
            ThirdPartyLoginType.FACEBOOK -> "login_click_facebook"
        }

        val eventValues = mutableMapOf<String, String>(
            "af_content_id" to userId,
            "af_content_type" to loginMethod
        )
        // logLoginClick, logLoginSuccess, logEmailLogin and logLoginError all send af_login, so
        // they can be told apart only by af_content_type.
        logEvent("af_login", eventValues.toMap())
    }


    // 登陆成功
    fun logLoginSuccess(thirdPartyLoginType: ThirdPartyLoginType) {
        val loginMethod = when(thirdPartyLoginType){
            ThirdPartyLoginType.GOOGLE -> "login_success_google"
            ThirdPartyLoginType.APPLE -> "login_success_apple"
            ThirdPartyLoginType.FACEBOOK -> "login_success_facebook"
        }

        // Unlike the click event, success carries no user id, only the method string.
        val eventValues = mutableMapOf<String, String>(
            "af_content_type" to loginMethod,
        )
        logEvent("af_login", eventValues.toMap())
    }

    fun logEmailLogin(){
        val userId = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId ?: ""
        // Email login sends plain email as the method, not a login_success_ style value like the
        // third-party paths.
        val loginMethod = "email"
        val eventValues = mutableMapOf<String, String>(
            "af_content_id" to userId,
            "af_content_type" to loginMethod,
        )
        logEvent("af_login", eventValues.toMap())
    }

    // 登陆失败
    fun logLoginError(loginMethod: ThirdPartyLoginType, msg: String) {
        // This local shadows the parameter of the same name, so from here on loginMethod is the
        // event string; for example, APPLE gives login_error_apple. msg goes to af_content
        // unchanged.
        val loginMethod = when (loginMethod) {
            ThirdPartyLoginType.GOOGLE -> "login_error_google"
            ThirdPartyLoginType.APPLE -> "login_error_apple"
            ThirdPartyLoginType.FACEBOOK -> "login_error_facebook"
        }
        val eventValues = mutableMapOf<String, String>(
            "af_content_type" to loginMethod,
            "af_content" to msg
        )
        logEvent("af_login", eventValues.toMap())
    }

    /**
     * 订阅失败
     */
    fun logSubscribeFail(msg: String) {
        logEvent("subscribe_fail", mapOf("content" to msg))
    }

    /**
     * 激励广告看完
     */
    fun logAdRewardComplete(taskType:String){
        // This and the rewarded-ad helpers after it all carry the task type under content, so one
        // task can be followed from request to grant.
        logEvent("ad_reward_complete", mapOf("content" to taskType))
    }

    /**
     * 广告请求失败
     */
    fun logAdRewardRequestFail(taskType: String){
        logEvent("ad_reward_request_fail", mapOf("content" to taskType))
    }

    fun logAdRewardShowFail(taskType: String){
        logEvent("ad_reward_show_fail", mapOf("content" to taskType))
    }


    fun logAdRewardShowSuccess(taskType: String){
        logEvent("ad_reward_show_success", mapOf("content" to taskType))
    }

    fun logAdRewardGrantSuccess(taskType: String){
        logEvent("ad_reward_grant_success", mapOf("content" to taskType))
    }

    fun logAdRewardGrantFail(taskType: String, failReason: String){
        // Grant failure is the only rewarded-ad event with a second key, fail_reason, which holds
        // the reason as given.
        logEvent(
            "ad_reward_grant_fail",
            mapOf(
                "content" to taskType,
                "fail_reason" to failReason
            )
        )
    }

    fun logMotivateShow(subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode) {
        // lowercase() lowers the whole constant name and keeps underscores, so a constant named
        // A_B is sent as a_b.
        logEvent(
            "olduser_page1_motivate_show",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase()
            )
        )
    }

    // 回流页停留
    fun logMotivateStayTime(stayTime: Long) {
        // stayTime is sent as its decimal string with no conversion, so callers must already pass
        // seconds to match the stay_time_seconds key; 45 becomes "45".
        logEvent("olduser_page1_motivate_stay_time", mapOf("stay_time_seconds" to stayTime.toString()))
    }

    fun logOldUserPageStayTime(scene: PaywallScene, stayTime: Long) {
        // The scene name prefixes the event, so each PaywallScene constant yields its own event
        // name ending in _olduser_page2_stay_time.
        logEvent(
            "${scene.name.lowercase()}_olduser_page2_stay_time",
            mapOf("stay_time_seconds" to stayTime.toString())
        )
    }

    fun logRetentionStayTime(scene: AnalyticsPage, stayTime: Long) {
        logEvent(
            "${scene.name.lowercase()}_retention_page_stay_time",
            mapOf("stay_time_seconds" to stayTime.toString())
        )
    }

    fun logMotivateVipPurchaseClick(subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        // The four motivate purchase events share subscription_type, subscription_mode and price;
        // only the fail event adds fail_reason.
        logEvent(
            "olduser_page1_motivate_vip_purchase_click",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logMotivateVipPurchaseSuccess(subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        logEvent(
            "olduser_page1_motivate_vip_purchase_sucess",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logMotivateVipPurchaseCancel(subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        logEvent(
            "olduser_page1_motivate_vip_purchase_cancel",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logMotivateVipPurchaseFail(subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String, failReason: String) {
        logEvent(
            "olduser_page1_motivate_vip_purchase_fail",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price,
                "fail_reason" to failReason
            )
        )
    }

    fun logRetentionVipPurchaseClick(scene: AnalyticsPage, subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        // Retention purchase events mirror the motivate ones but put the lowercased AnalyticsPage
        // name in front, so one page yields four names that start with that prefix and
        // _retention_page_vip_purchase_ and end with the outcome.
        logEvent(
            "${scene.name.lowercase()}_retention_page_vip_purchase_click",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logRetentionVipPurchaseSuccess(scene: AnalyticsPage, subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        logEvent(
            "${scene.name.lowercase()}_retention_page_vip_purchase_sucess",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logRetentionVipPurchaseCancel(scene: AnalyticsPage, subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String) {
        logEvent(
            "${scene.name.lowercase()}_retention_page_vip_purchase_cancel",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price
            )
        )
    }

    fun logRetentionVipPurchaseFail(scene: AnalyticsPage, subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode, price: String, failReason: String) {
        logEvent(
            "${scene.name.lowercase()}_retention_page_vip_purchase_fail",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase(),
                "price" to price,
                "fail_reason" to failReason
            )
        )
    }

    /**
     * 回流-留存
     */
    fun logRetentionPageShow(scene: AnalyticsPage, subscriptionType: SubscriptionPeriod, subscriptionMode: PriceMode) {
        // The show event sends type and mode but no price, since none is passed in.
        logEvent(
            "${scene.name.lowercase()}_retention_page_show",
            mapOf(
                "subscription_type" to subscriptionType.name.lowercase(),
                "subscription_mode" to subscriptionMode.name.lowercase()
            )
        )
    }

    fun logRetentionClickContinue(scene: AnalyticsPage){
        // Events with nothing to report still send one parameter, content, set to an empty string.
        logEvent("${scene.name.lowercase()}_retention_page_click_continue", mapOf("content" to ""))
    }

    fun logRetentionClickExit(scene: AnalyticsPage){
        logEvent("${scene.name.lowercase()}_retention_page_click_exit", mapOf("content" to ""))
    }

    /**
     * 订阅弹窗: the popup that started the purchase prefixes the event, as the page does for the retention
     * events, e.g. UPLOAD_POPUP gives "upload_popup_vip_purchase_cancel".
     */
    fun trackBillingResponse(source: SubscriptionPopupSource, period: SubscriptionPeriod, priceType: PriceMode, currency: String) {
        logEvent("${source.name.lowercase()}_billing_response", popupParameters(period, priceType, currency))
    }

    fun trackPaymentCancelled(source: SubscriptionPopupSource, period: SubscriptionPeriod, priceType: PriceMode, currency: String) {
        logEvent("${source.name.lowercase()}_vip_purchase_cancel", popupParameters(period, priceType, currency))
    }

    fun trackPaymentFailed(source: SubscriptionPopupSource, period: SubscriptionPeriod, priceType: PriceMode, currency: String, msg: String) {
        // Adding a pair to the map returns a new map with fail_reason alongside the three shared
        // keys, and popupParameters' own result is left unchanged.
        logEvent(
            "${source.name.lowercase()}_vip_purchase_fail",
            popupParameters(period, priceType, currency) + ("fail_reason" to msg)
        )
    }

    /**
     * Shared by the three popup events; it sends currency where the retention and motivate events
     * send price.
     */
    private fun popupParameters(period: SubscriptionPeriod, priceType: PriceMode, currency: String) = mapOf(
        "subscription_type" to period.name.lowercase(),
        "subscription_mode" to priceType.name.lowercase(),
        "currency" to currency
    )

    fun logGroupFileSaveSuccess(){
        // Group file save click and success are separate events, with no payload besides the empty
        // content.
        logEvent("group_file_save_success", mapOf("content" to ""))
    }

    fun logGroupFileSaveClick(){
        logEvent("group_file_save_click", mapOf("content" to ""))
    }

    /**
     * 剪贴板加群失败
     */
    fun logClipboardJoinFail(){
        logEvent("clipboard_join_fail", mapOf("content" to ""))
    }

    /**
     * 剪贴板加群成功
     */
    fun logClipboardJoinSuccess(){
        logEvent("clipboard_join_success", mapOf("content" to ""))
    }

    fun logSharePrivateClick(){
        logEvent("click_share_private", mapOf("content" to ""))
    }

    fun logRecentListFileClick(){
        logEvent("click_recen_list_page_file", mapOf("content" to ""))
    }


    fun logRestoreMembershipAgreementClick(){
        // The three restore links on the activity banner page each send their own fixed event
        // name.
        logEvent("click_activity_banner_page_restore_membership_agreement", mapOf("content" to ""))
    }

    fun logRestoreTermsClick(){
        logEvent("click_activity_banner_page_restore_termso_fuse", mapOf("content" to ""))
    }

    fun logRestorePurchasesClick(){
        logEvent("click_activity_banner_page_restore_purchases", mapOf("content" to ""))
    }

    fun logTransferButtonClick(type: MainScreenType){
        // The screen type's route value, not its enum name, is sent under the key MainScreenType.
        logEvent("click_transfrt_button", mapOf(
            "MainScreenType" to type.route
        ))
    }
}
