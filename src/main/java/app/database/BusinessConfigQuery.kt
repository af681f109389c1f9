/*
 * Runs one of nine read queries, chosen by queryIndex, and hands the rows to the caller's mapper.
 * Every query binds the single id at parameter 0. Indexes 0 to 7 map to fixed queries, and any
 * other value falls through to the VIP-product query. What id means depends on the query: it may
 * be a business config id, a VIP page styles id or a user guide page id.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.db.schema.SqlCursor
import app.result.QueryResult

// queryIndex picks which BusinessConfigEntity.sq query this instance runs; id is its single bound parameter.
internal class BusinessConfigQuery(
  private val queryIndex: Int,
  private val queries: AppQueries,
  private val id: Long,
  mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {
  /**
   * Each branch passes the SQL text, the mapper and a parameter count of 1, then binds id in its
   * lambda.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (queryIndex) {
    // Flattens a business config's scenes together with their positions, ad units and rewards. A
    // scene with no position gets a null p.id, so only units whose position_id is also null join
    // to it; a scene with positions joins only the units whose position_id matches. A reward joins
    // only when both the position id and the unit's platform match, so position-less rows carry
    // null reward columns. Within each scene, position-less rows come first, then rows sort by
    // position name, platform and priority.
    0 ->
        queries.driver.executeQuery(901559528,
            """
            |WITH RECURSIVE scene_data AS (
            |    -- 基础场景数据
            |    SELECT 
            |        s.id AS sceneId,
            |        s.scene,
            |        s.enabled AS sceneEnabled,
            |        s.interval_minutes,
            |        s.interval_seconds,
            |        s.max_daily_show,
            |        s.first_show_delay_min,
            |        p.id AS positionId,
            |        p.name AS positionName,
            |        p.enabled AS positionEnabled,
            |        u.platform,
            |        u.unit_id AS unitId,
            |        u.ad_type AS adType,
            |        u.priority,
            |        r.reward_type,
            |        r.reward_value
            |    FROM ad_scene_entity s
            |    LEFT JOIN ad_position_entity p ON s.id = p.scene_id
            |    LEFT JOIN ad_unit_id_entity u ON (
            |        s.id = u.scene_id AND 
            |        (
            |            (p.id IS NULL AND u.position_id IS NULL) OR -- 处理非 position 的广告（如开屏）
            |            (p.id = u.position_id) -- 处理带 position 的广告
            |        )
            |    )
            |    LEFT JOIN ad_reward_entity r ON (
            |        r.position_id = p.id AND 
            |        r.platform = u.platform
            |    )
            |    WHERE s.business_config_id = ?
            |)
            |SELECT scene_data.sceneId, scene_data.scene, scene_data.sceneEnabled, scene_data.interval_minutes, scene_data.interval_seconds, scene_data.max_daily_show, scene_data.first_show_delay_min, scene_data.positionId, scene_data.positionName, scene_data.positionEnabled, scene_data.platform, scene_data.unitId, scene_data.adType, scene_data.priority, scene_data.reward_type, scene_data.reward_value
            |FROM scene_data
            |ORDER BY 
            |    scene,
            |    CASE 
            |        WHEN positionName IS NULL THEN 0 
            |        ELSE 1 
            |    END,
            |    positionName,
            |    platform,
            |    priority
            """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    // Returns scene rows only, without positions or units, sorted by scene name.
    1 -> queries.driver.executeQuery(-556321574,
        """
        |SELECT ad_scene_entity.id, ad_scene_entity.business_config_id, ad_scene_entity.scene, ad_scene_entity.enabled, ad_scene_entity.interval_minutes, ad_scene_entity.interval_seconds, ad_scene_entity.max_daily_show, ad_scene_entity.first_show_delay_min
        |FROM ad_scene_entity
        |WHERE business_config_id = ?
        |ORDER BY scene
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    // Wrapping the scalar subquery in COALESCE always yields exactly one row. The value is 0 when
    // no business_config_entity row has this id or when its flag is null.
    2 -> queries.driver.executeQuery(850574356,
        """
        |SELECT COALESCE((SELECT cloud_download_enabled FROM business_config_entity WHERE id = ?), 0) AS cloud_download_enabled
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    // Uses the same single-row COALESCE shape as the cloud-download flag, so a missing config
    // reads as 0.
    3 -> queries.driver.executeQuery(1412273611,
        """
        |SELECT COALESCE((SELECT ad_global_enabled FROM business_config_entity WHERE id = ?), 0) AS ad_global_enabled
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    // Here id is a vip_page_styles_id, not a business config id.
    4 -> queries.driver.executeQuery(1712623361,
        """
        |SELECT google_play_product_entity.id, google_play_product_entity.vip_page_styles_id, google_play_product_entity.offer_id, google_play_product_entity.product_uid FROM google_play_product_entity
        |WHERE vip_page_styles_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    // Branches 5 to 7 treat id as a user_guide_page_id and have no ORDER BY, so row order is left
    // to the database.
    5 -> queries.driver.executeQuery(951635864,
        """
        |SELECT guide_page_entity.id, guide_page_entity.user_guide_page_id, guide_page_entity.image_url, guide_page_entity.name, guide_page_entity.title FROM guide_page_entity
        |WHERE user_guide_page_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    6 -> queries.driver.executeQuery(-1687303584,
        """
        |SELECT vip_page_product_entity.id, vip_page_product_entity.user_guide_page_id, vip_page_product_entity.provider, vip_page_product_entity.product_id FROM vip_page_product_entity
        |WHERE user_guide_page_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    7 -> queries.driver.executeQuery(452763870,
        """
        |SELECT vip_page_styles_entity.id, vip_page_styles_entity.user_guide_page_id, vip_page_styles_entity.style_name, vip_page_styles_entity.probability FROM vip_page_styles_entity
        |WHERE user_guide_page_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
    else ->
        queries.driver.executeQuery(-1228360839,
            """
            |SELECT provider, category, product_id
            |FROM   vip_product_entity
            |WHERE  business_config_id = ?
            |ORDER  BY provider, category
            """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }
  }

  /**
   * Labels follow the same index order as execute, so a new query must be added to both at the
   * same index.
   */
  override fun toString(): String = when (queryIndex) {
    0 -> "BusinessConfigEntity.sq:selectAdSceneFull"
    1 -> "BusinessConfigEntity.sq:selectAdScenes"
    2 -> "BusinessConfigEntity.sq:selectCloudDownloadEnabled"
    3 -> "BusinessConfigEntity.sq:selectGlobalAdEnabled"
    4 -> "BusinessConfigEntity.sq:selectGooglePlayProducts"
    5 -> "BusinessConfigEntity.sq:selectGuidePages"
    6 -> "BusinessConfigEntity.sq:selectVipPageProducts"
    7 -> "BusinessConfigEntity.sq:selectVipPageStyles"
    else -> "BusinessConfigEntity.sq:selectVipProductsByProvider"
  }
}
