/*
 * Turns a row, passed as a vararg array of column values, into an entity object whose shape
 * depends on the kind chosen at construction. Kinds 0 and 1 expect 39 values and build an
 * UploadRecordEntity; every other kind expects 23 and builds a UserEntity. The arity property
 * reports the same counts that the require checks enforce. The companion holds four shared
 * instances covering kinds 0 through 3.
 */
package app.database

import kotlin.jvm.functions.FunctionN

/**
 * kind is fixed for the object's life; values outside 0 to 3 fall into the user branch.
 */
class EntityRowMappers(val kind: Int) : FunctionN<Any?> {
    companion object {
        /**
         * Kinds 0 and 1 run identical code, so these two instances map rows the same way.
         */
        val DOWNLOAD_RECORD_MAPPER: EntityRowMappers = EntityRowMappers(0)
        val DOWNLOAD_RECORD_BY_ID_MAPPER: EntityRowMappers = EntityRowMappers(1)
        /**
         * Kinds 2 and 3 both take the else branch and build UserEntity.
         */
        val USER_ENTITY_MAPPER: EntityRowMappers = EntityRowMappers(2)
        val USER_ENTITY_BY_ID_MAPPER: EntityRowMappers = EntityRowMappers(3)
    }

    // Number of row columns the selected mapper expects
    override val arity: Int
        get() = if (kind == 0 || kind == 1) 39 else 23

    /**
     * Reads args strictly by position; a value of the wrong type, or a null in a non-null slot,
     * makes the cast throw instead of returning a partial entity.
     */
    override fun invoke(vararg args: Any?): Any {
        return when (kind) {
            0, 1 -> {
                // A count other than 39 throws IllegalArgumentException before any cast runs.
                require(args.size == 39) { "Expected 39 arguments" }
                // Casting to Number and then calling toLong accepts any boxed numeric type, so an
                // Int 7 becomes 7L; a null here throws.
                val id = (args[0] as Number).toLong()
                val stringId = args[1] as String
                val userId = args[2] as String
                val status = (args[3] as Number).toLong()
                val createdTime = (args[4] as Number).toLong()
                val updatedTime = (args[5] as Number).toLong()
                // as Long? lets null through but, unlike the Number casts above, throws on a boxed
                // Int.
                val taskScene = args[6] as Long?
                val filePath = args[7] as String
                // The cover path may be null, while filePath above may not.
                val fileCoverPath = args[8] as String?
                val uploadStatus = (args[9] as Number).toLong()
                // Stored as a number rather than a Boolean, so it goes through toLong like the
                // other counters.
                val fileIsCopiedToInternal = (args[10] as Number).toLong()
                // Columns from here onward mix nullable and required casts; fileSize and the two
                // chunk counters below still reject null.
                val fileId = args[11] as String?
                val fileUrl = args[12] as String?
                val fileCoverUrl = args[13] as String?
                val fileMd5 = args[14] as String?
                val fileSize = (args[15] as Number).toLong()
                // file_name must be present; a null value fails this non-null cast.
                val fileName = args[16] as String
                val successChunkIndex = (args[17] as Number).toLong()
                val successBytesSentTotal = (args[18] as Number).toLong()
                val errorType = args[19] as Long?
                val errorMessage = args[20] as String?
                val directoryParent = args[21] as String?
                val directoryPolicyId = args[22] as String?
                val extra23 = args[23] as String?
                val extra24 = args[24] as String?
                val extra25 = args[25] as String?
                val extra26 = args[26] as String?
                val extra27 = args[27] as String?
                val extra28 = args[28] as Long?
                val extra29 = args[29] as Long?
                val extra30 = args[30] as Long?
                val extra31 = args[31] as String?
                val extra32 = args[32] as String?
                val extra33 = args[33] as Long?
                val extra34 = args[34] as String?
                val extra35 = args[35] as String?
                val extra36 = args[36] as Long?
                val extra37 = args[37] as Long?
                val extra38 = args[38] as String?
                UploadRecordEntity(
                    id,
                    stringId,
                    userId,
                    status,
                    createdTime,
                    updatedTime,
                    taskScene,
                    filePath,
                    fileCoverPath,
                    uploadStatus,
                    fileIsCopiedToInternal,
                    fileId,
                    fileUrl,
                    fileCoverUrl,
                    fileMd5,
                    fileSize,
                    fileName,
                    successChunkIndex,
                    successBytesSentTotal,
                    errorType,
                    errorMessage,
                    directoryParent,
                    directoryPolicyId,
                    extra23,
                    extra24,
                    extra25,
                    extra26,
                    extra27,
                    extra28,
                    extra29,
                    extra30,
                    extra31,
                    extra32,
                    extra33,
                    extra34,
                    extra35,
                    extra36,
                    extra37,
                    extra38,
                )
            }
            else -> {
                // The user branch checks for exactly 23 values and throws IllegalArgumentException
                // otherwise.
                require(args.size == 23) { "Expected 23 arguments" }
                // Only _id is required; it goes through Number, so either an Int or a Long is
                // accepted.
                val id = (args[0] as Number).toLong()
                // Every column after _id is nullable, so a row holding only an id still maps to a
                // UserEntity.
                val userId = args[1] as String?
                val userName = args[2] as String?
                val email = args[3] as String?
                val maskedEmail = args[4] as String?
                val nickname = args[5] as String?
                val maskedNickname = args[6] as String?
                val isActive = args[7] as Long?
                val status = args[8] as Long?
                val token = args[9] as String?
                val tokenExpiryTime = args[10] as Long?
                val avatar = args[11] as String?
                val preferredTheme = args[12] as String?
                val anonymous = args[13] as Long?
                val createdTime = args[14] as Long?
                val updatedTime = args[15] as Long?
                val localAvatar = args[16] as Long?
                val vipType = args[17] as Long?
                val vipExpiryTime = args[18] as Long?
                val affiliateCode = args[19] as String?
                val affiliateName = args[20] as String?
                val affiliateLevel = args[21] as Long?
                val affiliateParentUid = args[22] as String?
                UserEntity(
                    id,
                    userId,
                    userName,
                    email,
                    maskedEmail,
                    nickname,
                    maskedNickname,
                    isActive,
                    status,
                    token,
                    tokenExpiryTime,
                    avatar,
                    preferredTheme,
                    anonymous,
                    createdTime,
                    updatedTime,
                    localAvatar,
                    vipType,
                    vipExpiryTime,
                    affiliateCode,
                    affiliateName,
                    affiliateLevel,
                    affiliateParentUid,
                )
            }
        }
    }
}
