/*
 * Maps the response-side config models to their request counterparts. Each toRequest extension
 * copies fields one to one and recurses into nested types. Boolean switches are turned into 1/0
 * Long flags through toFlag. Nullable nested objects mostly stay null. The exceptions are a
 * missing AdItem.enabled, which becomes 0, and, in UserGuidePage, a missing page limit, page list
 * or VIP page, which become 0, an empty list or an all-empty VipPageRequest. Only the four
 * internal extensions are called from BusinessConfigRequest, and the private ones handle the
 * nested levels.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.results.AdConfig
import com.cloud.sophon.android.models.results.AdItem
import com.cloud.sophon.android.models.results.AdPosition
import com.cloud.sophon.android.models.results.AdPositionAdItem
import com.cloud.sophon.android.models.results.AffiliateConfig
import com.cloud.sophon.android.models.results.CloudDownload
import com.cloud.sophon.android.models.results.GooglePlayBean
import com.cloud.sophon.android.models.results.GooglePlayProductBean
import com.cloud.sophon.android.models.results.GuidePage
import com.cloud.sophon.android.models.results.PlatformUnitIds
import com.cloud.sophon.android.models.results.Platforms
import com.cloud.sophon.android.models.results.Style
import com.cloud.sophon.android.models.results.UserGuidePage
import com.cloud.sophon.android.models.results.VipPage
import com.cloud.sophon.android.models.results.VipPageStyles

/**
 * Encodes true as 1 and false as 0, so enableHint = true is sent as 1L.
 */
private fun Boolean.toFlag(): Long = if (this) 1L else 0L

internal fun AdConfig.toRequest(): AdConfigRequest {
    val globalRequest = GlobalAdSettingsRequest(
        enabled = global.enabled.toFlag()
    )

    // Each ad item goes through the private AdItem mapping, and map keeps the list order.
    val adItemsRequest = ads.map { it.toRequest() }

    return AdConfigRequest(
        global = globalRequest,
        ads = adItemsRequest
    )
}

/**
 * A null enabled counts as off (0L) instead of staying null, while platforms and positions stay
 * null when they are absent.
 */
private fun AdItem.toRequest(): AdItemRequest {
    return AdItemRequest(
        scene = scene,
        enabled = enabled?.toFlag() ?: 0L,
        intervalMinutes = intervalMinutes,
        intervalSeconds = intervalSeconds,
        maxDailyShow = maxDailyShow,
        firstShowDelayMinutes = firstShowDelayMinutes,
        platforms = platforms?.toRequest(),
        positions = positions?.map {
            it.toRequest()
        }
    )
}

private fun Platforms.toRequest(): PlatformsRequest {
    return PlatformsRequest(
        android = android?.toRequest(),
        ios = ios?.toRequest()
    )
}

/**
 * Each unit id is rebuilt as a UnitIdRequest that keeps its id and type. The reward fields pass
 * through unchanged.
 */
private fun PlatformUnitIds.toRequest(): PlatformUnitIdsRequest {
    return PlatformUnitIdsRequest(
        unitIds = unitIds.map {
            UnitIdRequest(
                id = it.id,
                type = it.type
            )
        },
        rewardType = rewardType,
        rewardValue = rewardValue
    )
}

/**
 * Here enabled and platforms are non-null, so both are always set in the request. AdPositionAdItem
 * below treats platforms as optional.
 */
private fun AdPosition.toRequest(): AdPositionRequest {
    return AdPositionRequest(
        name = name,
        enabled = enabled.toFlag(),
        platforms = platforms.toRequest()
    )
}

private fun AdPositionAdItem.toRequest(): AdPositionAdItemRequest {
    return AdPositionAdItemRequest(
        name = name,
        enabled = enabled.toFlag(),
        firstShowDelayMinutes = firstShowDelayMinutes,
        intervalMinutes = intervalMinutes,
        maxDailyShow = maxDailyShow,
        platforms = platforms?.toRequest()
    )
}

/**
 * Returns the whole BrowserConfigRequest wrapper rather than just the CloudDownloadRequest, so the
 * caller can use the result directly as browserConfig.
 */
internal fun CloudDownload.toRequest(): BrowserConfigRequest {
    return BrowserConfigRequest(
        cloudDownload = CloudDownloadRequest(
            enableHint = enableHint.toFlag()
        )
    )
}

internal fun AffiliateConfig.toRequest(): AffiliateConfigRequest {
    return AffiliateConfigRequest(
        enabled = enabled.toFlag(),
        affiliateLink = affiliateLink
    )
}

private fun GuidePage.toRequest(): GuidePageRequest {
    return GuidePageRequest(
        imageUrl = imageUrl,
        name = name,
        title = title
    )
}

/**
 * The four payment-channel values are copied without any conversion.
 */
private fun VipPage.toRequest(): VipPageRequest {
    return VipPageRequest(
        applePlay = applePlay,
        googlePlay = googlePlay,
        paypal = paypal,
        stripe = stripe
    )
}

/**
 * Either style may be absent, and each style that is present maps only its googlepay bean.
 */
private fun VipPageStyles.toRequest(): VipPageStylesRequest {
    return VipPageStylesRequest(
        style2 = style2?.toRequest(),
        style0 = style0?.toRequest()
    )
}

private fun Style.toRequest(): StyleRequest {
    return StyleRequest(
        googlepay = googlepay.toRequest()
    )
}

/**
 * probability is copied as it is, and every product is reduced to its offerId and productUId.
 */
private fun GooglePlayBean.toRequest(): GooglePlayBeanRequest {
    return GooglePlayBeanRequest(
        probability = probability,
        products = products.map { it.toRequest() }
    )
}

private fun GooglePlayProductBean.toRequest(): GooglePlayProductBeanRequest {
    return GooglePlayProductBeanRequest(
        offerId = offerId,
        productUId = productUId
    )
}

internal fun UserGuidePage.toRequest(): UserGuidePageRequest {
    return UserGuidePageRequest(
        defaultPageLimit = defaultPageLimit?.toInt() ?: 0,
        enabled = enabled.toFlag(),
        firstShowDelayMinutes = firstShowDelayMinutes,
        intervalMinutes = intervalMinutes,
        guidePages = guidePages?.map { it.toRequest() }.orEmpty(),
        vipPage = vipPage?.toRequest() ?: VipPageRequest(emptyList(), emptyList(), emptyList(), emptyList()),
        vipPageStyles = vipPageStyles?.toRequest(),
        countdownMinutes = countdownMinutes,
    )
}
