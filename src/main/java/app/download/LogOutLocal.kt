/*
 * Clears local state on logout, ending the user's database session when a user is set, then
 * emptying the session, download, upload, status and directory caches.
 */
package app.download

import app.dao.DatabaseHolder
import util.ErrorLogger

/**
 * 登出本地清理
 */
object LogOutLocal {

    private val sessionLazy = lazy {
        DatabaseHolder()
    }

    suspend fun logOutLocal() {
        try {
            val userId = SessionHolder.getCurrentUser()?.userId
            if (userId != null) {
                val holder = sessionLazy.value
                holder.logOut(userId)
            }

            SessionHolder.clear()
            DownloadTaskManager.clearAll()
            UploadManager.clearAll()
            DownloadStatusCache.clear()
            DirectoryCache.clearAll()
        } catch (e: Exception) {
            ErrorLogger.logError("logOutLocal", e)
        }
    }
}
