package app.database

import androidx.lifecycle.k1_2
import c4.e_2
import events.ChangeNotifier
import functions.QueryFunction
import app.db.schema.k_2

/**
 * Every insert here uses INSERT OR REPLACE. A row clashing on a unique or primary key replaces the
 * existing row instead of failing.
 */
class AppQueries : e_2 {
    constructor(driver: k_2) : super(driver)

    public fun queryVipStyles(id: Long): BusinessConfigQuery = BusinessConfigQuery(this, id, QueryFunction(VipStylesMapper(1), 10))

    public fun queryGuidePageById(id: Long): UserGuidePageQuery = UserGuidePageQuery(this, id, QueryFunction(GuidePageMapper(2), 12), 0)

    public fun insertVipProduct(
        provider: String,
        category: String,
        product_id: String,
    ) {
      (b as k_2).b(1549763839, """
          |INSERT OR REPLACE INTO vip_product_entity(
          |  business_config_id,   -- ?1
          |  provider,             -- ?2
          |  category,             -- ?3
          |  product_id            -- ?4
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), k1_2(provider, category, product_id, 1))
      // Each write is followed by t with the statement's own number and a notifier. Changing the
      // number in one place but not the other breaks that pairing.
      t(1549763839, QueryNotifier(12))
    }

    public fun insertVipPageStyle(
        page_id: Long,
        style_name: String,
        probability: String?,
    ) {
      (b as k_2).b(1945505345, """
          |INSERT OR REPLACE INTO vip_page_styles_entity(
          |    user_guide_page_id,
          |    style_name,
          |    probability
          |) VALUES (?, ?, ?)
          """.trimMargin(), StatementBinder(page_id, style_name, probability, 1))
      t(1945505345, QueryNotifier(7))
    }

    public fun insertGuidePage(
        page_id: Long,
        image_url: String,
        name: String,
        title: String,
    ) {
      (b as k_2).b(-1773940962, """
          |INSERT OR REPLACE INTO guide_page_entity(
          |    user_guide_page_id,
          |    image_url,
          |    name,
          |    title
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), GuidePageBinder(page_id, image_url, name, title))
      t(-1773940962, QueryNotifier(11))
    }

    public fun insertGooglePlayProduct(
        vip_page_styles_id: Long,
        offer_id: String,
        product_uid: String,
    ) {
      (b as k_2).b(-219780203, """
          |INSERT OR REPLACE INTO google_play_product_entity(
          |    vip_page_styles_id,
          |    offer_id,
          |    product_uid
          |) VALUES (?, ?, ?)
          """.trimMargin(), StatementBinder(vip_page_styles_id, offer_id, product_uid, 3))
      t(-219780203, QueryNotifier(19))
    }

    /**
     * position_id is the only nullable argument. All other columns must be supplied.
     */
    public fun insertAdUnit(
        scene_id: Long,
        position_id: Long?,
        platform: String,
        unit_id: String,
        ad_type: String,
        priority: Long,
    ) {
      (b as k_2).b(1273618868, """
          |INSERT OR REPLACE INTO ad_unit_id_entity(
          |  scene_id,         -- ?1
          |  position_id,      -- ?2
          |  platform,         -- ?3  ('android' / 'ios')
          |  unit_id,          -- ?4
          |  ad_type,          -- ?5  ('admob' / 'applovin')
          |  priority          -- ?6  (优先级，数字越小优先级越高)
          |) VALUES (?, ?, ?, ?, ?, ?)
          """.trimMargin(), AdUnitBinder(scene_id, position_id, platform, unit_id, ad_type, priority))
      t(1273618868, QueryNotifier(8))
    }

    /**
     * The method takes reward_value second, but the SQL lists it last, after reward_type.
     */
    public fun insertAdReward(
        position_id: Long,
        reward_value: Long,
        platform: String,
        reward_type: String,
    ) {
      (b as k_2).b(-211743905, """
          |INSERT OR REPLACE INTO ad_reward_entity (
          |    position_id,
          |    platform,
          |    reward_type,
          |    reward_value
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), AdRewardBinder(position_id, reward_value, platform, reward_type))
      t(-211743905, QueryNotifier(16))
    }

    /**
     * This is a soft delete: the row stays but gets the is_deleted flag. The history queries
     * filter on is_deleted = 0, so they stop returning it.
     */
    public fun markDeleted(
        is_deleted: Long,
        string_id: String,
        user_id: String,
    ) {
      (b as k_2).b(286469808, """
          |UPDATE BrowserHistoryEntity
          |SET is_deleted = ?
          |WHERE string_id = ?
          |AND user_id = ?
          |AND is_tab = ?
          """.trimMargin(), StatementBinder(string_id, user_id, is_deleted))
      t(286469808, ChangeNotifier(28))
    }
}
