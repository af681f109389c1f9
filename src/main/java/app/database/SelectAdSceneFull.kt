/*
 * Holds one row that joins an ad scene's settings with position details such as platform, unit id,
 * ad type, priority and reward; every position field is nullable, while scene id, name and enabled
 * flag are not.
 */
package app.database

public data class SelectAdSceneFull(
    public val sceneId: Long,
    public val scene: String,
    public val sceneEnabled: Long,
    public val intervalMinutes: Long?,
    public val intervalSeconds: Long?,
    public val maxDailyShow: Long?,
    public val firstShowDelayMin: Long?,
    public val positionId: Long?,
    public val positionName: String?,
    public val positionEnabled: Long?,
    public val platform: String?,
    public val unitId: String?,
    public val adType: String?,
    public val priority: Long?,
    public val rewardType: String?,
    public val rewardValue: Long?,
) {
    /**
     * Labels mix camelCase for scene and position fields with snake_case for timing and reward
     * fields, so text searches must use them exactly as written here.
     */
    override fun toString(): String =
        "SelectAdSceneFull(sceneId=$sceneId, scene=$scene, sceneEnabled=$sceneEnabled, interval_minutes=$intervalMinutes" +
            ", interval_seconds=$intervalSeconds, max_daily_show=$maxDailyShow, first_show_delay_min=$firstShowDelayMin" +
            ", positionId=$positionId, positionName=$positionName, positionEnabled=$positionEnabled, platform=$platform" +
            ", unitId=$unitId, adType=$adType, priority=$priority, reward_type=$rewardType, reward_value=$rewardValue)"
}
