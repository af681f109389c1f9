/*
 * Immutable in-memory form of one analytics event row. toRecord maps it field for field onto the
 * database type. That database type has the same class name, so it is imported under the alias
 * AnalyticsEventRecord to keep the two apart in this file.
 */
package app.entity

import app.database.OwnAnalyticsEntity as AnalyticsEventRecord

/**
 * syncStatus holds a numeric OwnAnalyticsSyncStatus code, for example UNSYNCED.code on rows built
 * by OwnAnalyticsManager. eventParams is plain text that is passed through untouched to both the
 * record and the upload request.
 */
data class OwnAnalyticsEntity(
    public val rowId: Long, // Item id
    public val stringId: String,
    public val userId: String, //string 用户ID
    public val status: Long,
    public val createdTime: Long, // 创建时间
    public val updatedTime: Long, // 修改时间
    public val eventName: String, //字符串  事件名称
    public val eventParams: String, // 事件参数
    public val sessionId: String, // 字符串 会话ID
    public val deviceId: String, // 字符串 设备ID
    public val appVersion: String, //字符串 版本
    public val syncStatus: Long,// 同步状态
    public val syncTime: Long,// 同步时间
) {


    /**
     * Labels use snake_case column names under the OwnAnalyticsEntityItem prefix. eventParams is
     * printed whole.
     */
    override fun toString(): String {
        return "OwnAnalyticsEntityItem(_id=${this.rowId}, " +
                "string_id=${this.stringId}, " +
                "user_id=${this.userId}, " +
                "status=${this.status}, " +
                "created_time=${this.createdTime}, " +
                "updated_time=${this.updatedTime}, " +
                "event_name=${this.eventName}, " +
                "event_params=${this.eventParams}, " +
                "session_id=${this.sessionId}, " +
                "device_id=${this.deviceId}, " +
                "app_version=${this.appVersion}, " +
                "sync_status=${this.syncStatus}, " +
                "sync_time=${this.syncTime})"
    }

    /**
     * rowId is passed as id unchanged, so the -1 set by OwnAnalyticsManager reaches the record as
     * it is.
     */
    public fun toRecord(): AnalyticsEventRecord {
        return AnalyticsEventRecord(
            id = this.rowId,
            stringId = this.stringId,
            userId = this.userId,
            status = this.status,
            createdTime = this.createdTime,
            updatedTime = this.updatedTime,
            eventName = this.eventName,
            eventParams = this.eventParams,
            sessionId = this.sessionId,
            deviceId = this.deviceId,
            appVersion = this.appVersion,
            syncStatus = this.syncStatus,
            syncTime = this.syncTime,
        )
    }
}
