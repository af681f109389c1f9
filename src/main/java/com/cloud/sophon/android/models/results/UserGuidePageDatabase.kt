package com.cloud.sophon.android.models.results

import app.database.GooglePlayProductEntity
import app.database.GuidePageEntity
import app.database.UserGuidePageEntity
import app.database.VipPageProductEntity
import app.database.VipPageStyleEntity

data class UserGuidePageDatabase(
	val defaultPageLimit: Int,
	val enabled: Boolean,
	val firstShowDelayMinutes: Long?,
	val intervalMinutes: Long?,
	val countdownMinutes: Long?,
	val guidePages: List<GuidePageDatabase>,
	val vipPage: VipPageDatabase,
	val vipPageStyles: VipPageStylesDatabase?,
) {
	companion object {
		/**
		 * 从 Business 层的 UserGuidePageEntity、GuidePageEntity 和 VipPageProductEntity 列表转换为 DTO
		 *
		 * @param userGuidePage Business 层用户引导页实体
		 * @param guidePages Business 层引导页页面实体列表
		 * @param vipPageProducts Business 层 VIP 页面商品实体列表
		 * @param vipPageStyles Business 层 VIP 页面样式实体列表，为空时不生成样式
		 * @param googlePlayProducts Business 层 Google Play 商品实体列表
		 * @return UserGuidePageDatabase DTO
		 */
		fun fromUserGuidePage(
			userGuidePage: UserGuidePageEntity,
			guidePages: List<GuidePageEntity>,
			vipPageProducts: List<VipPageProductEntity>,
			vipPageStyles: List<VipPageStyleEntity> = emptyList(),
			googlePlayProducts: List<GooglePlayProductEntity> = emptyList()
		): UserGuidePageDatabase {
			// Delay, interval and countdown minutes pass through unchanged, so null values stay
			// null; defaultPageLimit is narrowed with toInt.
			return UserGuidePageDatabase(
				defaultPageLimit = userGuidePage.defaultPageLimit.toInt(),
				enabled = longToBoolean(userGuidePage.enabled),
				firstShowDelayMinutes = userGuidePage.firstShowDelayMinutes,
				intervalMinutes = userGuidePage.intervalMinutes,
				countdownMinutes = userGuidePage.countdownMinutes,
				guidePages = guidePages.map {
					// Guide pages keep the order of the input list, one result per entity.
					GuidePageDatabase.fromGuidePageEntity(it)
				},
				vipPage = VipPageDatabase.fromVipPageProducts(vipPageProducts),
				vipPageStyles = if (vipPageStyles.isNotEmpty()) {
					// Styles are built only from a non-empty style list; otherwise vipPageStyles
					// is null and googlePlayProducts is ignored entirely.
					VipPageStylesDatabase.fromVipPageStyles(vipPageStyles, googlePlayProducts)
				} else null
			)
		}
	}
}
