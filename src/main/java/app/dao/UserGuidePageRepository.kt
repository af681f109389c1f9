/*
 * Reads and writes the locally stored business config: the user guide page with its content pages,
 * VIP products, VIP styles and their Google Play products, plus ad positions, ad units, rewards
 * and VIP product categories. Saving goes parent first: a parent row is inserted, then read back
 * by a key it was inserted with to get its id, and that id links the child rows. Loading goes the
 * same way, fetching the guide page by its new-user flag and then each child list by page or style
 * id. Where the save code catches a failure, it logs it and rethrows it.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.AdSceneEntity
import app.database.AffiliateConfigRow
import app.database.GooglePlayProductEntity
import app.database.SelectAdSceneFull
import app.database.VipProductByProviderRow
import app.logging.AppLogger
import app.repository.UserGuidePageRepositoryInterface
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.BusinessConfigPayType
import com.cloud.sophon.android.models.enums.BusinessConfigPlatformType
import com.cloud.sophon.android.models.requests.AdItemRequest
import com.cloud.sophon.android.models.requests.UserGuidePageRequest
import com.cloud.sophon.android.models.requests.VipPageStylesRequest
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import com.cloud.sophon.android.models.results.VipGroup

/**
 * 用户引导页仓库实现类
 */
class UserGuidePageRepository(private val database: AppDatabase) : UserGuidePageRepositoryInterface {

    val queries = database.businessConfigQueries


    /**
     * Looks up the page stored for flag 1 or 0, then its content pages, VIP products and styles,
     * then the Google Play products of each style, and builds the result. Returns null when no
     * page row exists for the flag or the page query throws.
     */
    override fun loadUserGuidePage(isNewUser: Boolean): UserGuidePageDatabase? {

        // 将Boolean转换为Long（SQLDelight中布尔值存储为Long）
        val isNewUserInt = if (isNewUser) 1L else 0L

        // 查询UserGuidePage主表（存在多条记录时返回null）
        val userGuidePage = try {
            // Any exception from this query, not just a duplicate row, makes the method return
            // null.
            queries.queryGuidePageById(isNewUserInt).executeAsOneOrNull()
        } catch (e: Exception) {
            println("Warning: Multiple guide page records found: ${e.message}")
            return null
        } ?: return null

        val guidePageId = userGuidePage.id

        // 查询引导页内容列表
        val guidePages = queries.queryPageContent(guidePageId).executeAsList()

        // 查询VIP页产品列表
        val vipPageProducts = queries.queryVipProducts(guidePageId).executeAsList()

        // 查询VIP页样式配置列表
        val vipPageStyles = queries.queryVipStyles(guidePageId).executeAsList()

        // 为每个样式配置查询Google Play产品列表
        val googlePlayProducts = mutableListOf<GooglePlayProductEntity>()
        // One query per style; the products of all styles are appended to one flat list in style
        // order, e.g. styles with 3 and 2 products give 5 entries.
        vipPageStyles.forEach { style ->
            val styleId = style.id
            val products = queries.queryGooglePlayProducts(styleId).executeAsList()
            googlePlayProducts.addAll(products)
        }

        // 使用伴生对象的工厂方法创建UserGuidePageDatabase对象
        return UserGuidePageDatabase.fromUserGuidePage(
            userGuidePage = userGuidePage,
            guidePages = guidePages,
            vipPageProducts = vipPageProducts,
            vipPageStyles = vipPageStyles,
            googlePlayProducts = googlePlayProducts
        )
    }

    /**
     * Writes the guide page and then its children in the order content pages, VIP products by
     * provider, then styles; the children need the page id, which exists only after step 1.
     */
    override fun saveUserGuidePage(request: UserGuidePageRequest, isNewUser: Boolean?) {
        try {
            // 将Boolean?转换为Long（SQLDelight中布尔值存储为Long）
            val isNewUserInt = when (isNewUser) {
                true -> 1L
                false -> 0L
                // A null flag is stored as 2, a third value; loadUserGuidePage only queries 1 or
                // 0, so a page saved with a null flag is not returned by it.
                null -> 2L
            }
            // 1. 插入或更新UserGuidePage实体
            queries.insertUserGuidePage(
                isNewUserInt,
                request.defaultPageLimit,
                request.enabled,
                request.firstShowDelayMinutes,
                request.intervalMinutes,
                request.countdownMinutes
            )

            // 获取刚插入的UserGuidePage的_id
            // The new id is read back by flag. executeAsOne needs exactly one matching row, so
            // zero rows, or a second row for the same flag, make this throw.
            val userGuidePageId = queries.queryGuidePageById(isNewUserInt).executeAsOne().id

            // 2. 创建引导页内容列表
            request.guidePages.forEach { page ->
                try {
                    // Each content page becomes one row linked by userGuidePageId; a failure is
                    // logged with the page name, rethrown, and logged again by the outer catch.
                    queries.insertGuidePage(
                        user_guide_page_id = userGuidePageId,
                        image_url = page.imageUrl,
                        name = page.name,
                        title = page.title
                    )
                } catch (e: Exception) {
                    AppLogger.error("插入引导页内容失败: userGuidePageId=$userGuidePageId, name=${page.name}", e)
                    throw e
                }
            }

            // 3. 处理VIP页面产品列表
            val vipPageRequest = request.vipPage
            // Each product id becomes one row tagged with its provider; lists are written in the
            // order Apple, Google, PayPal, Stripe, and an empty list adds nothing.
            try {
                // 插入 vipPageProducts（provider = apple/google/paypal/stripe）
                vipPageRequest.applePlay.forEach { productId ->
                    saveVipPageProduct(
                        userGuidePageId = userGuidePageId,
                        provider = BusinessConfigPayType.APPLE.type,
                        productId = productId
                    )
                }
                vipPageRequest.googlePlay.forEach { productId ->
                    saveVipPageProduct(
                        userGuidePageId = userGuidePageId,
                        provider = BusinessConfigPayType.GOOGLE.type,
                        productId = productId
                    )
                }
                vipPageRequest.paypal.forEach { productId ->
                    saveVipPageProduct(
                        userGuidePageId = userGuidePageId,
                        provider = BusinessConfigPayType.PAYPAL.type,
                        productId = productId
                    )
                }
                vipPageRequest.stripe.forEach { productId ->
                    saveVipPageProduct(
                        userGuidePageId = userGuidePageId,
                        provider = BusinessConfigPayType.STRIPE.type,
                        productId = productId
                    )
                }
            } catch (e: Exception) {
                AppLogger.error("插入VIP页面产品失败: userGuidePageId=$userGuidePageId", e)
                throw e
            }

            // 4. 保存VIP页样式配置
            request.vipPageStyles?.let { styles ->
                saveVipPageStyles(userGuidePageId, styles)
            }
        } catch (e: Exception) {
            // Every failure in this method ends here and is rethrown, so the caller still gets the
            // original exception after it is logged with the flag.
            AppLogger.error("插入用户引导页失败: isNewUser=$isNewUser", e)
            throw e
        }
    }

    /**
     * Inserts one row per product id under businessConfigId, tagged with the category type of the
     * list it came from; the eleven lists are handled alike, e.g. two ids in ocr and one in zip
     * give three rows, and an empty list adds none.
     */
    override fun saveBusinessConfigCategories(businessConfigId: String, group: VipGroup) {
        group.cloudDownload.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.CLOUD_DOWNLOAD.type, it)
        }
        group.default.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.DEFAULT.type, it)
        }
        group.dirTransfer.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.DIR_TRANSFER.type, it)
        }
        group.fileTransfer.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.FILE_TRANSFER.type, it)
        }
        group.ocr.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.OCR.type, it)
        }
        group.pdfConvert.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.PDF_CONVERT.type, it)
        }
        group.pdfSign.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.PDF_SIGN.type, it)
        }
        group.recyclebin.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.RECYCLEBIN.type, it)
        }
        group.space.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.SPACE.type, it)
        }
        group.upload.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.UPLOAD.type, it)
        }
        group.zip.forEach {
            queries.insertVipProduct(businessConfigId, BusinessConfigCategoryType.ZIP.type, it)
        }
    }

    /**
     * 插入VIP页面产品（使用 userGuidePageId）
     *
     * @param userGuidePageId 用户引导页ID
     * @param provider 支付提供商（apple/google/paypal/stripe）
     * @param productId 产品ID
     */
    fun saveVipPageProduct(userGuidePageId: Long, provider: String, productId: String) {
        // Logs the page id, provider and product id of the failed insert, then rethrows, so the
        // provider loop in saveUserGuidePage stops at the first failure.
        try {
            queries.insertVipPageProduct(userGuidePageId, provider, productId)
        } catch (e: Exception) {
            AppLogger.error("插入VIP页面产品失败: userGuidePageId=$userGuidePageId, provider=$provider, productId=$productId", e)
            throw e
        }
    }

    /**
     * 保存VIP页样式配置
     *
     * @param userGuidePageId 用户引导页ID
     * @param request 样式配置请求
     */
    fun saveVipPageStyles(userGuidePageId: Long, request: VipPageStylesRequest) {
        // Only style0 and style2 are written, each only when present in the request; each style
        // row stores its Google Pay probability and is followed by its product rows.
        try {
            // 插入样式A配置（style0）
            request.style0?.let { style0Request ->
                queries.insertVipPageStyle(userGuidePageId, "style0", style0Request.googlepay.probability)

                // 获取 style0 的 ID
                val style0Entities = queries.queryVipStyles(userGuidePageId).executeAsList()
                // The insert does not return the new id, so it is found by name among all styles
                // of this page; firstOrNull takes the first style0 in query order, and if none is
                // found its products are skipped without an error.
                val style0Entity = style0Entities.firstOrNull { it.styleName == "style0" }
                val style0Id = style0Entity?.id

                // 插入 style0 的产品
                if (style0Id != null) {
                    style0Request.googlepay.products.forEach { product ->
                        queries.insertGooglePlayProduct(style0Id, product.offerId, product.productUId)
                    }
                }
            }

            // 插入样式B配置（style2）
            request.style2?.let { style2Request ->
                queries.insertVipPageStyle(userGuidePageId, "style2", style2Request.googlepay.probability)

                // 获取 style2 的 ID
                val style2Entities = queries.queryVipStyles(userGuidePageId).executeAsList()
                // Same lookup as for style0: the style2 id is picked by name from a fresh read of
                // the page's styles, which by now include style0 if it was written.
                val style2Entity = style2Entities.firstOrNull { it.styleName == "style2" }
                val style2Id = style2Entity?.id

                // 插入 style2 的产品
                if (style2Id != null) {
                    style2Request.googlepay.products.forEach { product ->
                        queries.insertGooglePlayProduct(style2Id, product.offerId, product.productUId)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure from either style is logged with the page id and rethrown to
            // saveUserGuidePage, whose own catch logs it again.
            AppLogger.error("插入VIP页面样式配置失败: userGuidePageId=$userGuidePageId", e)
            throw e
        }
    }


    /**
     * 插入广告单元
     *
     * @param sceneId 场景ID
     * @param positionId 广告位置ID
     * @param platform 平台（android/ios）
     * @param unitId 广告单元ID
     * @param unitType 广告单元类型
     * @param index 索引
     */
    fun saveAdUnit(
        sceneId: Long,
        positionId: Long?,
        platform: String,
        unitId: String,
        unitType: String,
        index: Long
    ) {
        try {
            // positionId is null for units bound straight to the scene, as saveAdUnitIds passes,
            // and set for units bound to a position; index is the unit's place in its platform
            // list.
            queries.insertAdUnit(sceneId, positionId, platform, unitId, unitType, index)
        } catch (e: Exception) {
            AppLogger.error("插入广告单元失败: sceneId=$sceneId, positionId=$positionId, platform=$platform, unitId=$unitId", e)
            throw e
        }
    }

    /**
     * For each position: insert it, read its id back by scene and name, add rewards for a rewarded
     * scene, then add its Android and iOS units. A null positions list does nothing.
     */
    override fun saveAdItems(request: AdItemRequest, sceneId: Long) {
        request.positions?.forEach { position ->
            // 插入广告位置
            queries.insertAdPosition(sceneId, position.name, position.enabled)

            val createdByQuery = queries.queryAdPositionBy(sceneId, position.name)
            // executeAsOne needs exactly one position with this scene and name, so a second
            // position of the same name in one scene, already stored or earlier in this request,
            // makes it throw.
            val positionId = createdByQuery.executeAsOne()
            // 插入奖励配置（如果scene为rewarded）
            if (request.scene == BusinessConfigAdsType.REWARDED.type) {
                // Rewards are written only when the request's scene equals the rewarded type, one
                // row per platform present; a missing reward value is stored as 0 and a missing
                // type as an empty string.
                position.platforms?.android?.let { android ->
                    queries.insertAdReward(
                        positionId,
                        android.rewardValue ?: 0L,
                        BusinessConfigPlatformType.ANDROID.type,
                        android.rewardType ?: ""
                    )
                }
                position.platforms?.ios?.let { ios ->
                    queries.insertAdReward(
                        positionId,
                        ios.rewardValue ?: 0L,
                        BusinessConfigPlatformType.IOS.type,
                        ios.rewardType ?: ""
                    )
                }
            }

            // 插入广告单元（关联到position）- 安卓平台
            position.platforms?.android?.unitIds?.forEachIndexed { index, unitId ->
                saveAdUnit(sceneId, positionId, BusinessConfigPlatformType.ANDROID.type, unitId.id, unitId.type, index.toLong())
            }

            // 插入广告单元 - iOS平台
            position.platforms?.ios?.unitIds?.forEachIndexed { index, unitId ->
                saveAdUnit(sceneId, positionId, BusinessConfigPlatformType.IOS.type, unitId.id, unitId.type, index.toLong())
            }
        }
    }

    /**
     * Saves the request's top-level platform units with a null position id, so they belong to the
     * scene itself; indexes count from 0 per platform, as in saveAdItems.
     */
    override fun saveAdUnitIds(request: AdItemRequest, sceneId: Long) {
        request.platforms?.android?.unitIds?.forEachIndexed { index, unitId ->
            saveAdUnit(sceneId, null, BusinessConfigPlatformType.ANDROID.type, unitId.id, unitId.type, index.toLong())
        }
        request.platforms?.ios?.unitIds?.forEachIndexed { index, unitId ->
            saveAdUnit(sceneId, null, BusinessConfigPlatformType.IOS.type, unitId.id, unitId.type, index.toLong())
        }
    }

    // The stored business config, as the ads, affiliate and VIP screens read it.

    fun queryBusinessConfigForVip(): List<VipProductByProviderRow> = queries.selectVipProductsByProvider().executeAsList()

    fun queryBusinessConfigForAds(): List<AdSceneEntity> = queries.selectAdScenes().executeAsList()

    fun queryBusinessConfigForAdDetails(): List<SelectAdSceneFull> = queries.selectAdSceneFull().executeAsList()

    /**
     * Returns the stored global ad flag as a raw Long; executeAsOne throws when the query yields
     * no row.
     */
    fun queryBusinessConfigForAdStatus(): Long = queries.selectGlobalAdEnabled().executeAsOne()

    /** Whether the business config turns the cloud-download entry on (cloud_download_enabled is 1). */
    fun isCloudDownloadAdEnabled(): Boolean = queries.selectCloudDownloadEnabled().executeAsOne() == 1L

    /**
     * Null when no affiliate config row is stored; more than one row makes executeAsOneOrNull
     * throw.
     */
    fun queryBusinessConfigForAffiliate(): AffiliateConfigRow? = queries.selectAffiliateConfig().executeAsOneOrNull()
}
