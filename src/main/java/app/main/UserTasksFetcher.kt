/*
 * Fetches the user's tasks and sets the shared pending flag in AppContextHolder from them. Any
 * exception is caught and logged, which leaves the flag unchanged.
 */
package app.main

import app.context.AppContextHolder
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.log.Logger
import app.download.HomeBannerRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.UserTasksResult

class UserTasksFetcher {
    private companion object {
        private const val UserClockInTask = 6
    }

    suspend operator fun invoke() {
        try {
            val result = HomeBannerRepository.getUserTasks()
            // A non-success code leaves the flag untouched.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // Unchecked cast; null data, like an empty list, leaves the flag as it was.
                val userTasksList = result.data as List<UserTasksResult>?
                userTasksList?.let { list ->
                    if (list.isNotEmpty()) {
                        // Every task overwrites the flag, so the last one in the list decides it
                        for (item in list) {
                            // The flag is false only for a completed task of type 6. For example,
                            // a last item of type 6 with isCompleted true gives false, and a last
                            // item of any other type gives true.
                            AppContextHolder.isUserTaskPending =
                                item.taskType != UserClockInTask || !item.isCompleted
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ServiceUtils.logTagFor(LogTags.instance)
            Logger.e("getUcUserTasks ", e.message)
        }
    }
}
