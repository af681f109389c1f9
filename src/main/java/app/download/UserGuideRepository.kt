/*
 * Reads guide-page data from the local database and syncs business config from the server into it,
 * through a guide service created lazily on first use. The two simple loaders call
 * loadUserGuidePage with a flag. loadUserGuideDatabase builds the retained page (row id 2)
 * together with its content, products, styles and each style's Google Play products.
 * syncBusinessConfig sends the DTO to the remote service and, only on a success code with data,
 * rewrites the stored config in one transaction through saveBusinessConfig.
 */
package app.download

import app.api.LazyServices
import app.dao.UserGuidePageRepository
import app.database.GooglePlayProductEntity
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.enums.BusinessConfigPayType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.BusinessConfigRequest
import com.cloud.sophon.android.models.requests.dto.BusinessConfigDto
import com.cloud.sophon.android.models.results.BusinessConfigResult
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import kotlinx.datetime.Clock
import logging.AppLogger

object UserGuideRepository {
    /**
     * 懒加载 GuideService，首次访问时初始化
     */
    private val guideServiceLazy = lazy { LazyServices.getGuideService() }

    /**
     * 获取指引服务实例
     *
     * @return UserGuidePageRepository 实例
     */
    fun getGuideService(): UserGuidePageRepository {
        // Every call after the first returns the same instance; the default lazy initializer is
        // synchronized.
        return guideServiceLazy.value
    }

    /**
     * 加载保留的用户指引页面数据
     */
    fun getRetainedUserGuide(): UserGuidePageDatabase? {
        val guideService = getGuideService()
        // Passing true is the only difference from getUserGuide, which passes false.
        return guideService.loadUserGuidePage(true)
    }

    /**
     * 加载用户指引页面数据
     *
     * 从数据库加载指引配置
     *
     * @return UserGuidePageDatabase?
     */
    fun getUserGuide(): UserGuidePageDatabase? {
        return getGuideService().loadUserGuidePage(false)
    }

    /**
     * 加载用户指引页面、业务配置、年费会员证明和会员样式数据
     *
     * @return UserGuidePageDatabase?，如果保留记录不存在或查询出错则返回 null
     */
    fun loadUserGuideDatabase(): UserGuidePageDatabase? {
        val handler = getGuideService().queries
        
        // 查询保留的指引页记录
        val result = try {
            // Row 2 is the retained page. No row returns null. More than one row makes
            // executeAsOneOrNull throw, which is caught and also returns null.
            handler.queryGuidePageById(2L).executeAsOneOrNull() ?: return null
        } catch (e: Exception) {
            // 查询结果不唯一等错误时打印警告
            println("Warning: Multiple retain guide page records found: ${e.message}")
            return null
        }

        // 查询业务配置
        val configs = handler.queryPageContent(result.id).executeAsList()

        // 查询介绍文本
        val texts = handler.queryVipProducts(result.id).executeAsList()

        // 查询会员样式
        val vipStyles = handler.queryVipStyles(result.id).executeAsList()

        // 查询每个会员样式的会员证明列表
        val vipStyleProofs = mutableListOf<GooglePlayProductEntity>()
        // Products are fetched per style and flattened into one list in style order; with no
        // styles the list is empty. Only the first query has a catch, so failures here or in the
        // queries above propagate to the caller.
        vipStyles.forEach { vipStyle ->
            val proofs = handler.queryGooglePlayProducts(vipStyle.id).executeAsList()
            vipStyleProofs.addAll(proofs)
        }

        // 合并对象
        return UserGuidePageDatabase.fromUserGuidePage(
            result,
            configs,
            texts,
            vipStyles,
            vipStyleProofs
        )
    }

    /**
     * 同步业务配置到本地数据库
     *
     * 流程：
     * 1. 将 BusinessConfigDto 转换为 BusinessConfigNetRequest
     * 2. 调用 API 保存配置
     * 3. 更新本地数据
     *
     * @param dto 业务配置DTO
     * @return BaseResult 返回操作结果，成功时 data 为 BusinessConfigResult
     */
    suspend fun syncBusinessConfig(dto: BusinessConfigDto?): BaseResult<BusinessConfigResult> {
        // 转换为 BusinessConfigNetRequest
        val request = dto?.toBusinessConfigNetRequest()

        // 调用 API 保存配置
        val result = LazyServices.getService().businessConfig(request!!)

        // 如果 API 调用成功，更新本地数据
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // let is inline, so the return inside it exits syncBusinessConfig. When data is null
            // the block is skipped and the raw API result is returned.
            result.data?.let { data: BusinessConfigResult? ->
                // 将 BusinessConfigResult 转换为 Request 对象
                val requestObject: BusinessConfigRequest = BusinessConfigRequest.fromBusinessConfigResult(data!!)
                // 使用完整的 BusinessConfigRequest 更新数据库
                getGuideService().saveBusinessConfig(requestObject)
                // The local save runs before this return, so an exception from saveBusinessConfig
                // propagates and no success result is returned.
                return BaseResult.success<BusinessConfigResult>(data)
            }
            // 如果没有 data，只返回 API 的结果
            return result
        } else {
            // API 调用失败，返回错误
            return BaseResult.error<BusinessConfigResult>(result)
        }
    }
}

/**
 * Stores a synced business config in one transaction, in order: the basic row, the ad scenes with
 * their units, the VIP products, then the three guide pages. Every step logs and rethrows, so a
 * failure stops the remaining steps and rolls the whole write back.
 */
private fun UserGuidePageRepository.saveBusinessConfig(config: BusinessConfigRequest) {
    // All scoped deletes and scene inserts use this fixed id.
    val businessConfigId = 1L // 使用固定ID，因为只有一条记录
    // Any exception thrown inside this block rolls back every write made in it, including the
    // delete just below.
    queries.transaction {
        // 清理旧数据
        try {
            queries.deleteVipProductsByConfig(businessConfigId)
        } catch (e: Exception) {
            AppLogger.logError("清理旧数据失败: ${e.message}", e)
            throw e
        }

        // 1. 插入或更新业务配置基本信息
        try {
            queries.insertBusinessConfig(
                config.adConfig.global.enabled,
                config.browserConfig.cloudDownload.enableHint,
                config.affiliateConfig.enabled,
                config.affiliateConfig.affiliateLink,
                Clock.System.now().toEpochMilliseconds()
            )
        } catch (e: Exception) {
            AppLogger.logError("插入基本配置失败: ${e.message}", e)
            throw e
        }

        // 2. 插入广告场景配置
        try {
            // Each scene is inserted, then read back by its scene key to get the id its ad units
            // attach to. A scene string that matches none of the when branches keeps its row but
            // gets no units.
            config.adConfig.ads.forEach { ad ->
                queries.insertAdScene(
                    business_config_id = businessConfigId,
                    scene = ad.scene,
                    enabled = ad.enabled,
                    interval_minutes = ad.intervalMinutes,
                    interval_seconds = ad.intervalSeconds,
                    max_daily_show = ad.maxDailyShow,
                    first_show_delay_min = ad.firstShowDelayMinutes
                )
                // 获取刚插入的广告场景ID
                val sceneId = queries.getSceneIdByKey(ad.scene).executeAsOne()
                // 根据场景类型保存广告单元
                when (ad.scene) {
                    BusinessConfigAdsType.SPLASH.type -> saveAdUnitIds(ad, sceneId)
                    BusinessConfigAdsType.INTERSTITIAL.type,
                    BusinessConfigAdsType.NATIVE.type,
                    BusinessConfigAdsType.REWARDED.type -> saveAdItems(ad, sceneId)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("插入广告配置失败: ${e.message}", e)
            throw e
        }

        // 3. 删除旧的VIP产品数据, 4. 插入VIP产品数据
        queries.deleteVipProductsByConfig(businessConfigId)
        // The delete just above and the four category saves have no local catch: their exceptions
        // are not logged here but still abort the transaction.
        val vipProducts = config.vipProducts
        // There is one call per pay type, each with that type's own product list from vipProducts.
        saveBusinessConfigCategories(BusinessConfigPayType.APPLE.type, vipProducts.applePlay)
        saveBusinessConfigCategories(BusinessConfigPayType.GOOGLE.type, vipProducts.googlePlay)
        saveBusinessConfigCategories(BusinessConfigPayType.PAYPAL.type, vipProducts.paypal)
        saveBusinessConfigCategories(BusinessConfigPayType.STRIPE.type, vipProducts.stripe)

        // Pages are saved new, old, then retained. The first failure is logged and rethrown, so
        // later pages are not written and the transaction rolls back.
        try {
            // true for new users, false for old users, null for the retain page.
            saveUserGuidePage(config.newUserGuidePage, isNewUser = true)
            saveUserGuidePage(config.oldUserGuidePage, isNewUser = false)
            saveUserGuidePage(config.retainGuidePage, isNewUser = null)
        } catch (e: Exception) {
            AppLogger.logError("插入引导页配置失败: ${e.message}", e)
            throw e
        }
    }
}
