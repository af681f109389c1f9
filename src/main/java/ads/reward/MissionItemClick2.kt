/*
 * Carries a user task result as a login intent subclass.
 */
package ads.reward

import app.login.LoginIntent
import com.cloud.sophon.android.models.results.UserTasksResult

data class MissionItemClick(
    val item: UserTasksResult
) : LoginIntent()
