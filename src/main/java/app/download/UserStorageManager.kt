/*
 * Fetches the current user's storage figures from the remote service, writes them to that user's
 * database row and keeps the re-read row in cachedEntity. fetchUserStorage writes only on a
 * SUCCESS response with data, and prints any exception instead of throwing it. Once cachedEntity
 * is set, loadUserStorageEntity returns it without reading the database.
 */
package app.download

import app.database.UserStorageEntity
import app.dao.UserDao
import app.database2.DatabaseHolder
import cloudsync.logging.RequestLogger
import app.api.LazyServices
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.UserStorage2Result
import java.util.UUID

object UserStorageManager {
    private val daoLazy = lazy<UserDao> { DatabaseHolder.userDao!! }

    @JvmField
    var cachedEntity: UserStorageEntity? = null

    fun getCachedEntity(): UserStorageEntity? = cachedEntity

    suspend fun fetchUserStorage() {
        try {
            val userStorage = LazyServices.getService().getStorageSpace()
            when (ResponseCode.fromCode(userStorage.code)) {
                ResponseCode.SUCCESS -> {
                    val userStorageResult = userStorage.data
                    userStorageResult?.let { saveUserStorage(it) }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loadUserStorageEntity(): UserStorageEntity? {
        try {
            // The cache is returned even if the current user has changed since it was filled.
            cachedEntity?.let { return cachedEntity }
            val user = UserRepository.currentUser
            user?.let {
                // With no current user or no userId, the cache, which is null at this point, is
                // returned.
                return@let user.userId ?: return cachedEntity
            } ?: return cachedEntity
            // If findUser finds no row, the cache stays null and the next call queries again.
            cachedEntity = daoLazy.value.findUser(user.userId!!)
        } catch (e: Exception) {
            RequestLogger.error("Exception", e)
        }
        return cachedEntity
    }

    // Updates the current user's stored entry or inserts a new one, then caches the re-read entry.
    private suspend fun saveUserStorage(userStorageResult: UserStorage2Result) {
        val user = UserRepository.currentUser
        val userId = user?.userId ?: return
        val dao = daoLazy.value
        val userStorage = dao.findUser(userId)
        // Text that does not parse becomes 0; for example, "abc" is stored as 0.
        val free = userStorageResult.free.toLongOrNull() ?: 0
        val total = userStorageResult.total.toLongOrNull() ?: 0
        val used = userStorageResult.used.toLongOrNull() ?: 0
        val now = System.currentTimeMillis()
        val stringId = UUID.randomUUID().toString()
        if (userStorage != null) {
            dao.update(free, total, used, now, userStorage.userId)
        } else {
            dao.insert(stringId, userId, free, total, used, now)
        }

        // This exception reaches fetchUserStorage's catch, so the cache keeps its previous value.
        val newUserStorage = dao.findUser(userId) ?: throw Exception("Failed to retrieve UserStorageEntity after insertion")
        cachedEntity = newUserStorage
    }

}
