/*
 * Keeps the signed-in user in memory and sends the account's avatar, nickname, deactivation,
 * subscription and billing-portal requests to the cloud API. initializeCurrentUser reads the user
 * from the local database into currentUser once. requireUser, toUserModel and getCurrentUser then
 * read that cache, and clear empties it. requireUser and toUserModel give a user only after
 * initializeCurrentUser has found one. The network methods return the server response on success,
 * wrap any other response code in BaseResult.error, and turn most thrown exceptions into typed
 * failure results.
 */
package app.download

import android.util.Log
import app.dao.DatabaseHolder
import app.database.UserEntity
import app.entity.UserEntityItem
import app.transfer.exception.UserNotLoggedInException
import app.userinfo.SAB
import app.userinfo.SubscriptionStatus
import app.userinfo.UserSubscription
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.server.ServerMembershipStatus
import com.cloud.sophon.android.models.requests.dto.UpdateUserAvatarLocalIdRequestDto
import com.cloud.sophon.android.models.requests.dto.UpdateUserNicknameRequestDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import logging.AppLogger
import network.TagLogger
import app.api.LazyServices

object UserRepository {

    /**
     * The holder is built on the first read of databaseLazy.value, so loading this object does not
     * open the database.
     */
    private val databaseLazy: Lazy<DatabaseHolder> = lazy { DatabaseHolder() }
    /**
     * Shared cache of the signed-in user. initializeCurrentUser fills it, clear sets it to null,
     * and requireUser, toUserModel and getCurrentUser read it. It is a public var, so code
     * elsewhere can also replace it.
     */
    var currentUser: UserEntity? = null

    /**
     * Fills the cache if it is empty and returns it. Null means the query found no row or the read
     * failed. Any exception, from the query or from loading the storage entity, is logged and
     * swallowed, so callers see only the returned value.
     */
    suspend fun initializeCurrentUser() : UserEntity? {
        try {
            // Once a user is cached it is not read from the database again, so later changes to
            // the stored user are not seen here.
            if (currentUser == null) {
                // The signed-in user is the latest stored user marked active (is_active = 1)
                currentUser = databaseLazy.value.queries.selectById(1L).executeAsOneOrNull()
            }
            // Storage data is reloaded on every call that finds a user, even when the user came
            // from the cache.
            if (currentUser != null) {
                UserStorageManager.loadUserStorageEntity()
            }
        } catch (e: Exception) {
            AppLogger.exception("initializeCurrentUser", e)
        }
        return currentUser
    }

    /** The signed-in user; throws UserNotLoggedInException when there is none. */
    fun requireUser(): UserEntity = currentUser ?: throw UserNotLoggedInException()

    /** Forgets the cached user, on log-out. */
    fun clear() {
        currentUser = null
    }

    /**
     * Runs initializeCurrentUser first so that the user and UserStorageManager.cachedEntity are
     * both loaded before conversion. When no user is stored, a null currentUser is passed to
     * fromEntity.
     */
    suspend fun getCurrentUser(): UserDto? {
        initializeCurrentUser()
        return UserDto.fromEntity(currentUser, UserStorageManager.cachedEntity)
    }

    /**
     * The result is true on both paths. A failure of the local log-out is only logged and never
     * reaches the caller.
     */
    suspend fun logOut(): Boolean {
        try {
            LogOutLocal.logOutLocal()
            return true
        } catch (e: Exception) {
            AppLogger.exception("logOut", e)
        }
        return true
    }

    suspend fun updateAvatarLocalId(updateUserAvatarLocalIdRequestDto: UpdateUserAvatarLocalIdRequestDto): BaseResult<*> {
        return try {
            val request = updateUserAvatarLocalIdRequestDto.toUpdateUserAvatarLocalIdRequest()
            val response = LazyServices.cloudApiClient.updateUserAvatarLocalId(request)
            // A success code returns the server's own response. Any other code is wrapped by
            // BaseResult.error, which keeps the response.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                response
            } else {
                BaseResult.error<Any>(response)
            }
        } catch (e: UserNotLoggedInException) {
            // These catches sit before the general Exception catch, which would otherwise take
            // every exception. Each one logs and maps to its own failure: not logged in, network
            // error, a body ktor could not convert (NoTransformationFoundException), or an unknown
            // error.
            TagLogger.userNotLoginException("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            TagLogger.ioError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            TagLogger.noTransformation("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            TagLogger.exception("Unexpected error", e)
            // A null exception message falls back to the fixed text, so the result always carries
            // a message.
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Same flow and failure mapping as updateAvatarLocalId, using the nickname request and
     * endpoint instead.
     */
    suspend fun updateNickname(updateUserNicknameRequestDto: UpdateUserNicknameRequestDto): BaseResult<*> {
        return try {
            val request = updateUserNicknameRequestDto.toUpdateUserNicknameRequest()
            val response = LazyServices.cloudApiClient.updateNickname(request)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                response
            } else {
                BaseResult.error<Any>(response)
            }
        } catch (e: UserNotLoggedInException) {
            TagLogger.userNotLoginException("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            TagLogger.ioError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            TagLogger.noTransformation("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            TagLogger.exception("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Reads only the cache and never the database, so it throws UserNotLoggedInException unless
     * initializeCurrentUser has found a user. Null fields become "" for text and 0 for numbers.
     * For example, a null vipExpiryTime comes out as 0 and a null email as "".
     */
    fun toUserModel(): UserEntityItem {
        val user = currentUser ?: throw UserNotLoggedInException()
        return UserEntityItem(
            _id = user.id,
            user_id = user.userId ?: "",
            user_name = user.userName ?: "",
            email = user.email ?: "",
            masked_email = user.maskedEmail ?: "",
            nickname = user.nickname ?: "",
            masked_nickname = user.maskedNickname ?: "",
            is_active = user.isActive ?: 0,
            status = user.status ?: 0,
            token = user.token ?: "",
            token_expiry_time = user.tokenExpiryTime ?: 0,
            avatar = user.avatar ?: "",
            preferred_theme = user.preferredTheme ?: "",
            anonymous = user.anonymous ?: 0,
            created_time = user.createdTime ?: 0,
            updated_time = user.updatedTime ?: 0,
            local_avatar = user.localAvatar ?: 0,
            vip_type = user.vipType ?: 0,
            vip_expiry_time = user.vipExpiryTime ?: 0,
            affiliateCode = user.affiliateCode ?: "",
            affiliateName = user.affiliateName ?: "",
            affiliateLevel = user.affiliateLevel ?: 0,
            affiliateParentUid = user.affiliateParentUid ?: ""
        )
    }

    /**
     * Deactivates the account on the server only; currentUser and local data are left as they are.
     * Failures map as in updateAvatarLocalId. A non-success response is also written to the log as
     * text.
     */
    suspend fun deleteAccount(): BaseResult<*> {
        return try {
            val response = LazyServices.cloudApiClient.deactivateAccount()
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                response
            } else {
                AppLogger.error("deleteAccount request error " + response.toString())
                BaseResult.error<Any>(response)
            }
        } catch (e: UserNotLoggedInException) {
            TagLogger.userNotLoginException("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            TagLogger.ioError("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            TagLogger.noTransformation("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            TagLogger.exception("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }


    /**
     * Whether the account holds a membership, as the server's profile gives it: any membership
     * but non_member counts as an active subscription.
     */
    suspend fun getUserSubscription(): BaseResult<UserSubscription> {
        // Only UserNotLoggedInException and IOException become results here. Any other exception,
        // such as a body that cannot be converted, reaches the caller.
        return try {
            val response = LazyServices.cloudApiClient.getUserProfile()
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // The ?. chain hands null to fromCode when data, user or membership is missing.
                val membership = ServerMembershipStatus.fromCode(response.data?.user?.membership?.code)
                // Only NON_MEMBER gives INACTIVE. Every other value fromCode returns gives ACTIVE,
                // including whatever it returns for a null code.
                val status = if (membership == ServerMembershipStatus.NON_MEMBER) SubscriptionStatus.INACTIVE else SubscriptionStatus.ACTIVE
                BaseResult.success(UserSubscription(status))
            } else {
                // A non-success profile response is passed on through BaseResult.error without
                // building a subscription.
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            TagLogger.userNotLoginException("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            TagLogger.ioError("Network error", e)
            BaseResult.networkError()
        }
    }

    /**
     * The page where the subscription is managed, under the key SAB's simple name: the billing
     * portal of the off-store build.
     */
    suspend fun getManageSubscriptionWebUrl(): BaseResult<Map<String, String?>> {
        // There is no try here, so exceptions thrown by getBillingPortal reach the caller. Success
        // and failure are decided only by the code of the billing result.
        val result = BillingRepository.getBillingPortal()
        return if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // The map value is null when the billing result has no data or no billingPortalUrl.
            BaseResult.success(mapOf(SAB::class.java.simpleName to result.data?.billingPortalUrl))
        } else {
            // A non-success billing result is rewrapped by BaseResult.error, so its code reaches
            // the caller.
            BaseResult.error(result)
        }
    }

}
