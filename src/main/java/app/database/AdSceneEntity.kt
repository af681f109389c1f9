/*
 * Holds one ad scene row: a scene name tied to a business config id, an enabled flag kept as a
 * Long, and optional timing and daily-limit values that may be null.
 */
package app.database

public data class AdSceneEntity(
    public val id: Long,
    public val businessConfigId: Long,
    public val scene: String,
    public val enabled: Long,
    public val intervalMinutes: Long?,
    public val intervalSeconds: Long?,
    public val maxDailyShow: Long?,
    public val firstShowDelayMin: Long?,
) {
    /**
     * The text uses snake_case labels such as business_config_id, not the Kotlin property names.
     */
    override fun toString(): String =
        "Ad_scene_entity(id=$id, business_config_id=$businessConfigId, scene=$scene, enabled=$enabled" +
            ", interval_minutes=$intervalMinutes, interval_seconds=$intervalSeconds, max_daily_show=$maxDailyShow" +
            ", first_show_delay_min=$firstShowDelayMin)"
}
