/*
 * Wraps the cloud API's account calls and turns each outcome into a BaseResult. These calls are
 * email verification codes, password and third-party login, sign-up, password reset and profile
 * refresh. Every network method builds a request from its DTO and calls the shared CloudApiClient.
 * It returns the server result on SUCCESS or wraps it with BaseResult.error otherwise, and it maps
 * thrown exceptions to typed results. Login, sign-up and profile refresh then pass the user to
 * saveUser. saveUser writes the user to the lazily created database, marks it active, reloads it
 * into SessionHolder.currentUser and only then refreshes the user's storage figures.
 */
package app.download

import app.api.CloudApiClient
import app.api.LazyServices
import app.dao.DatabaseHolder
import app.entity.UserEntityItem
import app.entity.UserInfoConverter
import app.logging.AppLogger
import app.transfer.exception.UserNotLoggedInException
import app.util.LogUtil
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ResponseCode.Companion.fromCode
import com.cloud.sophon.android.models.requests.dto.CheckVerificationRequestDto
import com.cloud.sophon.android.models.requests.dto.ResetPasswordRequestDto
import com.cloud.sophon.android.models.requests.dto.ThirdPartyLoginRequestDto
import com.cloud.sophon.android.models.requests.dto.UserPasswordLoginDto
import com.cloud.sophon.android.models.requests.dto.UserSignUpRequestDto
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import com.cloud.sophon.android.models.results.UserProfileResult
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException

/**
 * The only state is the lazy database; session data lives in SessionHolder, which saveUser writes
 * and fetchProfile reads.
 */
object AuthRepository {
    /**
     * Resolved on first access, so the database is not looked up when the object is
     * loaded.
     */
    private val database: DatabaseHolder by lazy { DatabaseHolder() }

    /**
     * Checks an emailed verification code; on success the server's own result is passed back
     * unchanged, so the caller sees its code and data.
     */
    suspend fun checkVerification(dto: CheckVerificationRequestDto): BaseResult<*> {
        return try {
            val checkVerificationRequest = dto.toCheckVerificationRequest()
            // The service is looked up and cast on every call; if it is not a CloudApiClient the
            // cast throws ClassCastException, which reaches the last catch and becomes
            // unknownError.
            val result =
                (LazyServices.getService() as CloudApiClient).verifyEmailCaptcha(
                    checkVerificationRequest
                ) as BaseResult<*>

            // Every code that fromCode does not map to SUCCESS goes to the error branch, which
            // wraps the whole server result rather than only its code.
            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                result
            } else {
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            // A null exception message falls back to fixed text, so the result always carries a
            // string.
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Refreshes the stored profile of the session user; unlike the login methods it returns
     * success(Unit) and not the server result.
     */
    suspend fun fetchProfile(): BaseResult<*> {
        return try {
            val result =
                (LazyServices.getService() as CloudApiClient).getUserProfile() as BaseResult<UserProfileResult>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                // A SUCCESS code with null data returns from the whole function, not just from
                // this branch.
                val data =
                    result.data ?: return BaseResult.unknownError<Any>("No user data found")

                val user = UserInfoConverter.toUserInfoItem(data.user)
                // The token always comes from the current session user and replaces whatever the
                // converter set; with no session user it is empty, and saveUser's own fallback
                // then yields empty again.
                user.token = SessionHolder.currentUser?.token ?: ""
                // saveUser throws instead of returning a result; for example, an empty user_id
                // becomes Exception("User ID is null"), and the generic catch turns it into
                // unknownError("User ID is null").
                saveUser(user)
                BaseResult.success(Unit)
            } else {
                BaseResult.error(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    // 发送验证码
    suspend fun sendVerification(dto: VerificationRequestDto): BaseResult<*> {
        // Asks the server to send an email code, with the same success and error handling as
        // checkVerification.
        return try {
            val verificationRequest = dto.toVerificationRequest()
            val result =
                (LazyServices.getService() as CloudApiClient).sendEmailCaptcha(
                    verificationRequest
                ) as BaseResult<*>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                result
            } else {
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    // 邮箱密码登录
    suspend fun loginWithPassword(dto: UserPasswordLoginDto): BaseResult<*> {
        // Logs in by email and password, stores the returned user with the response token, then
        // returns the raw server result.
        return try {
            val loginRequest = dto.toUserPasswordLoginRequest()
            val result =
                (LazyServices.getService() as CloudApiClient).loginWithEmail(loginRequest) as BaseResult<*>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                // The cast targets a nullable type, so null data reaches the elvis and returns
                // unknownError; data of another type throws ClassCastException and is caught
                // below.
                val data = result.data as UserPasswordLoginResult?
                    ?: return BaseResult.unknownError<Any>("No user data found")

                // 转换数据库/UI实体
                val user = UserInfoConverter.toUserInfoItem(data.user)
                // The token is set before saveUser, so saveUser's session-token fallback applies
                // only when the response token is empty.
                user.token = data.token
                saveUser(user)
                result
            } else {
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    // 第三方登录
    suspend fun loginWithThirdParty(dto: ThirdPartyLoginRequestDto): BaseResult<*> {
        // Third-party login; its response is read as UserPasswordLoginResult and stored exactly as
        // in loginWithPassword.
        return try {
            val userThirdPartyLoginRequest = dto.toUserThirdPartyLoginRequest()
            val result =
                (LazyServices.getService() as CloudApiClient).thirdPartyLogin(
                    userThirdPartyLoginRequest
                ) as BaseResult<*>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data as UserPasswordLoginResult?
                    ?: return BaseResult.unknownError<Any>("No user data found")

                // 转换数据库/UI实体
                val user = UserInfoConverter.toUserInfoItem(data.user)
                user.token = data.token
                saveUser(user)
                result
            } else {
                LogUtil.warn("getRecentList request error ${result}")
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Makes the given user the stored, active session user and throws on failure, so callers must
     * catch. The order is: validate the id, fill the token, upsert, mark active, reload into the
     * session, then fetch storage.
     */
    suspend fun saveUser(user: UserEntityItem) {
        // 持久化数据
        val userId = user.user_id
        // An empty id is rejected before any database work, so nothing is written.
        if (userId.isEmpty()) throw Exception("User ID is null")

        // token 为空时沿用当前用户的 token
        if (user.token.isEmpty()) {
            user.token = SessionHolder.currentUser?.token ?: ""
        }

        // 已存在则更新，否则插入
        if (database.getUser(userId) != null) {
            database.updateUser(user.toEntity())
        } else {
            database.insertUser(user.toEntity())
        }
        // The user is marked active before the reload below, so that flag is already stored when
        // the row is read back.
        database.setActiveUser(userId)

        // 从数据库检索
        SessionHolder.currentUser = database.getUser(userId)
            ?: throw Exception("Failed to retrieve UserEntity after insertion")

        // 用户持久化存储空间大小
        UserStorageManager.fetchUserStorage()
    }

    /**
     * 重置密码
     */
    suspend fun resetPassword(dto: ResetPasswordRequestDto): BaseResult<*> {
        // Resets a password through email; on success the server result is returned and no local
        // user data is touched.
        return try {
            val resetPasswordRequest = dto.toResetPasswordRequest()
            val result =
                (LazyServices.getService() as CloudApiClient)
                    .resetPasswordByEmail(resetPasswordRequest) as BaseResult<*>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                result
            } else {
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * 注册
     */
    suspend fun signUp(dto: UserSignUpRequestDto): BaseResult<*> {
        // On success the new account is stored and becomes the session user just as after a login,
        // so the caller is signed in once this returns.
        return try {
            val signUpRequest = dto.toSignUpRequest()
            val result =
                (LazyServices.getService() as CloudApiClient).signUp(signUpRequest) as BaseResult<*>

            if (fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data as UserPasswordLoginResult?
                    ?: return BaseResult.unknownError<Any>("No user data found")

                // 转换数据库/UI实体
                val user = UserInfoConverter.toUserInfoItem(data.user)
                user.token = data.token
                saveUser(user)
                result
            } else {
                BaseResult.error<Any>(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }
}
