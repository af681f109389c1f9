/*
 * Copies thirteen column values, by position, into an OwnAnalyticsEntity. The parameter order
 * matches the column list of the limited OwnAnalyticsEntity select in SelectQuery, so the two must
 * change together. Only session, device and app version may be null.
 */
package app.database

class EntityMapper :
    Function13<Long, String, String, Long, Long, Long, String, String, String?, String?, String?, Long, Long, OwnAnalyticsEntity> {
    override fun invoke(
        _id: Long,
        string_id: String,
        user_id: String,
        status: Long,
        created_time: Long,
        updated_time: Long,
        event_name: String,
        event_params: String,
        session_id: String?,
        device_id: String?,
        app_version: String?,
        sync_status: Long,
        sync_time: Long,
    ): OwnAnalyticsEntity {
        return OwnAnalyticsEntity(
            _id,
            string_id,
            user_id,
            status,
            created_time,
            updated_time,
            event_name,
            event_params,
            session_id,
            device_id,
            app_version,
            sync_status,
            sync_time,
        )
    }
}
