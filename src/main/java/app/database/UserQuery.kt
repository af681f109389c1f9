/*
 * Runs one of five single-parameter selects over browser visits, PDF signatures, users and user
 * storage. Each constructor fixes queryType and stores its one argument in value__; the order of
 * the constructor parameters, not their names, decides which query is built. execute casts value__
 * back to the type its query binds at index 0 and hands the SQL, an identifier and the mapper to
 * the driver. toString maps queryType to the query name.
 */
package app.database

import app.db.query.Query
import app.db.result.QueryResult
import app.db.schema.SqlCursor

// Serves five single-argument queries; queryType selects the SQL that runs.
class UserQuery<out T : Any> : Query<T> {
    public val queryType: Int
    public val database: AppQueries

    // The query argument: a String for most queries, a Long? for the latest-active-user query.
    public val value__: Any?

    constructor(
        database: AppQueries,
        userId: String,
        mapper: (SqlCursor) -> T,
    ) : super(mapper) {
        // Type 0 lists a user's browser visits, with the most recently visited first.
        queryType = 0
        this.database = database
        value__ = userId
    }

    constructor(
        database: AppQueries,
        value__: Long?,
        mapper: (SqlCursor) -> T,
    ) : super(mapper) {
        // Type 2 fetches the most recently updated user whose is_active matches value__.
        queryType = 2
        this.database = database
        this.value__ = value__
    }

    /**
     * A String before database marks the signature lookup by string id, which is type 1.
     */
    constructor(
        stringId: String,
        database: AppQueries,
        mapper: (SqlCursor) -> T,
    ) : super(mapper) {
        queryType = 1
        this.database = database
        value__ = stringId
    }

    /**
     * Putting mapper before userId separates this constructor from the first one and lets userId
     * be null for type 3.
     */
    constructor(
        database: AppQueries,
        mapper: (SqlCursor) -> T,
        userId: String?,
    ) : super(mapper) {
        queryType = 3
        this.database = database
        value__ = userId
    }

    // The trailing marker only tells this constructor apart from the first one.
    constructor(
        database: AppQueries,
        userId: String,
        mapper: (SqlCursor) -> T,
        marker: Byte,
    ) : super(mapper) {
        // Type 4 reads the storage row of the given user.
        queryType = 4
        this.database = database
        value__ = userId
    }

    /**
     * Types 0, 1 and 4 use fixed SQL and numeric identifiers, and any queryType outside 0 to 3
     * falls through to the storage query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (queryType) {
        0 -> database.driver.executeQuery(
            identifier = -920_083_463,
            sql =
                """
                |SELECT BrowserVisitsEntity.id, BrowserVisitsEntity.user_id, BrowserVisitsEntity.title, BrowserVisitsEntity.website_url, BrowserVisitsEntity.favicon, BrowserVisitsEntity.visit_count, BrowserVisitsEntity.last_visit_time
                |FROM BrowserVisitsEntity
                |WHERE user_id = ?
                |ORDER BY last_visit_time DESC
                """.trimMargin(),
            mapper = mapper,
            parameters = 1,
        ) {
            // The cast cannot fail for type 0, whose constructor only accepts a String.
            bindString(
                index = 0,
                string = value__ as String,
            )
        }

        1 -> database.driver.executeQuery(
            identifier = -670_115_262,
            sql =
                """
                |SELECT PdfSignaturesEntity._id, PdfSignaturesEntity.string_id, PdfSignaturesEntity.user_id, PdfSignaturesEntity.status, PdfSignaturesEntity.created_time, PdfSignaturesEntity.updated_time, PdfSignaturesEntity.local_file_path, PdfSignaturesEntity.signature_id, PdfSignaturesEntity.signature_url, PdfSignaturesEntity.signature_md5, PdfSignaturesEntity.signature_size, PdfSignaturesEntity.signature_name, PdfSignaturesEntity.signature_remarks, PdfSignaturesEntity.error_type, PdfSignaturesEntity.error_message, PdfSignaturesEntity.signature_type FROM PdfSignaturesEntity WHERE string_id = ?
                """.trimMargin(),
            mapper = mapper,
            parameters = 1,
        ) {
            bindString(
                index = 0,
                string = value__ as String,
            )
        }

        // The comparison depends on value__: null gives is_active IS ?, since = never matches a
        // NULL in SQL, while 1 gives is_active = ?. Either way, ORDER BY updated_time DESC LIMIT 1
        // returns at most one row. Because the text varies, this query and the next pass a null
        // identifier where the fixed-text queries pass a number.
        2 -> database.driver.executeQuery(
            identifier = null,
            sql = """
                |SELECT UserEntity._id, UserEntity.user_id, UserEntity.user_name, UserEntity.email, UserEntity.masked_email, UserEntity.nickname, UserEntity.masked_nickname, UserEntity.is_active, UserEntity.status, UserEntity.token, UserEntity.token_expiry_time, UserEntity.avatar, UserEntity.preferred_theme, UserEntity.anonymous, UserEntity.created_time, UserEntity.updated_time, UserEntity.local_avatar, UserEntity.vip_type, UserEntity.vip_expiry_time, UserEntity.affiliate_code, UserEntity.affiliate_name, UserEntity.affiliate_level, UserEntity.affiliate_parent_uid FROM UserEntity WHERE is_active ${if (value__ == null) "IS" else "="} ? ORDER BY updated_time DESC LIMIT 1
            """.trimMargin(),
            mapper = mapper,
            parameters = 1,
        ) {
            // The Long? cast matches what the type 2 constructor stored, including null.
            bindLong(
                index = 0,
                long = value__ as Long?,
            )
        }

        // This query makes the same IS-or-= choice as above, on user_id; with no LIMIT, every
        // matching row is returned.
        3 -> database.driver.executeQuery(
            identifier = null,
            sql = """
                |SELECT UserEntity._id, UserEntity.user_id, UserEntity.user_name, UserEntity.email, UserEntity.masked_email, UserEntity.nickname, UserEntity.masked_nickname, UserEntity.is_active, UserEntity.status, UserEntity.token, UserEntity.token_expiry_time, UserEntity.avatar, UserEntity.preferred_theme, UserEntity.anonymous, UserEntity.created_time, UserEntity.updated_time, UserEntity.local_avatar, UserEntity.vip_type, UserEntity.vip_expiry_time, UserEntity.affiliate_code, UserEntity.affiliate_name, UserEntity.affiliate_level, UserEntity.affiliate_parent_uid FROM UserEntity WHERE user_id ${if (value__ == null) "IS" else "="} ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1,
        ) {
            // The cast allows null, which among these queries only the type 3 constructor can
            // store.
            bindString(
                index = 0,
                string = value__ as String?,
            )
        }

        else -> database.driver.executeQuery(
            identifier = -1_204_386_895,
            sql =
                """
                |SELECT UserStorageEntity._id, UserStorageEntity.string_id, UserStorageEntity.user_id, UserStorageEntity.status, UserStorageEntity.created_time, UserStorageEntity.updated_time, UserStorageEntity.storage_free, UserStorageEntity.storage_total, UserStorageEntity.storage_used FROM UserStorageEntity WHERE user_id = ?
                """.trimMargin(),
            mapper = mapper,
            parameters = 1,
        ) {
            bindString(
                index = 0,
                string = value__ as String,
            )
        }
    }

    /**
     * Array positions 0 to 4 line up with the queryType values set by the constructors.
     */
    override fun toString(): String = arrayOf(
        "BrowserVisitsEntity.sq:selectByUserId",
        "PdfSignaturesEntity.sq:selectPdfSignatureByStringId",
        "UserEntity.sq:selectLatestActiveUser",
        "UserEntity.sq:selectUserByUserId",
        "UserStorageEntity.sq:selectUserStorageByUserId",
    )[queryType]
}
