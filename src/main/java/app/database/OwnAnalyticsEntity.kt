/*
 * Holds one analytics event row: its identity, user, status and times, the event name and params,
 * optional session and device context, and the sync fields. In toString, id prints as _id and
 * syncTime as sync_time.
 */
package app.database

data class OwnAnalyticsEntity (
  val id: Long,
  val stringId: String,
  val userId: String,
  val status: Long,
  val createdTime: Long,
  val updatedTime: Long,
  val eventName: String,
  val eventParams: String,
  val sessionId: String?,
  val deviceId: String?,
  val appVersion: String?,
  val syncStatus: Long,
  val syncTime: Long
) {
  // Labels use the table's column names.
  override fun toString(): String =
    "OwnAnalyticsEntity(_id=$id, string_id=$stringId, user_id=$userId, status=$status, created_time=$createdTime, updated_time=$updatedTime, event_name=$eventName, event_params=$eventParams, session_id=$sessionId, device_id=$deviceId, app_version=$appVersion, sync_status=$syncStatus, sync_time=$syncTime)"
}
