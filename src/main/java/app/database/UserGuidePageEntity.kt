/*
 * Holds one user guide page configuration: its business config id, the isNewUser and enabled flags
 * kept as Long, a default page limit, and three optional timings in minutes for first-show delay,
 * interval and countdown.
 */
package app.database

data class UserGuidePageEntity (
  val id: Long,
  val businessConfigId: Long,
  val isNewUser: Long,
  val defaultPageLimit: Long,
  val enabled: Long,
  val firstShowDelayMinutes: Long?,
  val intervalMinutes: Long?,
  val countdownMinutes: Long?
) {
  // Labels use the table's name and column names.
  override fun toString(): String =
    "User_guide_page_entity(id=$id, business_config_id=$businessConfigId, is_new_user=$isNewUser, default_page_limit=$defaultPageLimit, enabled=$enabled, first_show_delay_minutes=$firstShowDelayMinutes, interval_minutes=$intervalMinutes, countdown_minutes=$countdownMinutes)"
}
