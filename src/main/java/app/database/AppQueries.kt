/*
 * Runs the app's SQL on one driver: writes that bind their arguments and then call t, and typed
 * reads returned as ExecutableQuery objects whose mappers turn cursor rows into entity classes.
 * The tables cover users, download, upload and chunk records, PDF signatures, analytics events,
 * dialog counters, user storage, browser history, and a business config with its ad scenes,
 * positions, units, rewards, guide pages and VIP products. Each write except deleteWithIds gives
 * its statement a fixed numeric identifier and passes the same number to t, paired with a
 * TableNameEmitter or NotifyQuery value. Read mappers use !! on the columns they treat as
 * required, so a NULL in such a column throws NullPointerException when that row is mapped, not
 * when the query is built.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.db.schema.SqlCursor
import c4.e_2
import app.db.schema.Statement
import app.db.schema.k_2

/**
 * Every statement goes to the inherited b, either cast to k_2 at the call site or through the
 * driver extension property declared after the class.
 */
class AppQueries : e_2 {
    constructor(driver: k_2) : super(driver)

    /**
     * Each row gives four columns: 0 and 1 are required longs, 2 is a required string, and 3 may
     * come back null.
     */
    public fun queryVipStyles(id: Long): ExecutableQuery<VipPageStyleEntity> = BusinessConfigQuery(7, this, id) { c ->
        VipPageStyleEntity(c.getLong(0)!!, c.getLong(1)!!, c.getString(2)!!, c.getString(3))
    } as ExecutableQuery<VipPageStyleEntity>

    /**
     * Columns 0 to 4 are required longs; columns 5 to 7 may be NULL and stay null in the entity.
     */
    public fun queryGuidePageById(id: Long): ExecutableQuery<UserGuidePageEntity> = UserGuidePageQuery(this, id) { c ->
        UserGuidePageEntity(c.getLong(0)!!, c.getLong(1)!!, c.getLong(2)!!, c.getLong(3)!!, c.getLong(4)!!, c.getLong(5), c.getLong(6), c.getLong(7))
    } as ExecutableQuery<UserGuidePageEntity>

    /**
     * There is no config id argument, because the binder fixes business_config_id at 1. Every
     * product written here therefore belongs to config row 1, which is the only id
     * insertBusinessConfig writes. With INSERT OR REPLACE, a row that breaks a uniqueness
     * constraint replaces the old row instead of failing.
     */
    public fun insertVipProduct(
        provider: String,
        category: String,
        product_id: String,
    ) {
      (b as k_2).b(1549763839, """
          |INSERT OR REPLACE INTO vip_product_entity(
          |  business_config_id,   -- ?1
          |  provider,             -- ?2
          |  category,             -- ?3
          |  product_id            -- ?4
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), { s: Statement -> s.bindLong(0, 1L); s.bindString(1, provider); s.bindString(2, category); s.bindString(3, product_id) })
      t(1549763839, TableNameEmitter(12))
    }

    /**
     * Binding is left to a StatementBinder built from the three values and the selector 1. The
     * placeholders take page id, style name and probability in that order, and probability may be
     * null.
     */
    public fun insertVipPageStyle(
        page_id: Long,
        style_name: String,
        probability: String?,
    ) {
      (b as k_2).b(1945505345, """
          |INSERT OR REPLACE INTO vip_page_styles_entity(
          |    user_guide_page_id,
          |    style_name,
          |    probability
          |) VALUES (?, ?, ?)
          """.trimMargin(), StatementBinder(page_id, style_name, probability, 1))
      t(1945505345, TableNameEmitter(7))
    }

    /**
     * Four required values bind at indexes 0 to 3 in column order. With INSERT OR REPLACE, a later
     * call that collides on a unique key overwrites the earlier page.
     */
    public fun insertGuidePage(
        user_guide_page_id: Long,
        image_url: String,
        name: String,
        title: String,
    ) {
      (b as k_2).b(-1773940962, """
          |INSERT OR REPLACE INTO guide_page_entity(
          |    user_guide_page_id,
          |    image_url,
          |    name,
          |    title
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), { s: Statement -> s.bindLong(0, user_guide_page_id); s.bindString(1, image_url); s.bindString(2, name); s.bindString(3, title) })
      t(-1773940962, TableNameEmitter(11))
    }

    /**
     * A StatementBinder with selector 3 binds the styles id, offer id and product uid. Their order
     * has to match the column list in this SQL.
     */
    public fun insertGooglePlayProduct(
        vip_page_styles_id: Long,
        offer_id: String,
        product_uid: String,
    ) {
      (b as k_2).b(-219780203, """
          |INSERT OR REPLACE INTO google_play_product_entity(
          |    vip_page_styles_id,
          |    offer_id,
          |    product_uid
          |) VALUES (?, ?, ?)
          """.trimMargin(), StatementBinder(vip_page_styles_id, offer_id, product_uid, 3))
      t(-219780203, TableNameEmitter(19))
    }

    /**
     * position_id is the only nullable argument, so a unit can be stored without a position. The
     * other five values are required by the signature.
     */
    public fun insertAdUnit(
        scene_id: Long,
        position_id: Long?,
        platform: String,
        unit_id: String,
        ad_type: String,
        priority: Long,
    ) {
      (b as k_2).b(1273618868, """
          |INSERT OR REPLACE INTO ad_unit_id_entity(
          |  scene_id,         -- ?1
          |  position_id,      -- ?2
          |  platform,         -- ?3  ('android' / 'ios')
          |  unit_id,          -- ?4
          |  ad_type,          -- ?5  ('admob' / 'applovin')
          |  priority          -- ?6  (优先级，数字越小优先级越高)
          |) VALUES (?, ?, ?, ?, ?, ?)
          """.trimMargin(), { s: Statement -> s.bindLong(0, scene_id); s.bindLong(1, position_id); s.bindString(2, platform); s.bindString(3, unit_id); s.bindString(4, ad_type); s.bindLong(5, priority) })
      t(1273618868, TableNameEmitter(8))
    }

    /**
     * The argument order differs from the column order. reward_value is the second argument but
     * binds at index 3, the last column, after platform at 1 and reward_type at 2.
     */
    public fun insertAdReward(
        position_id: Long,
        reward_value: Long,
        platform: String,
        reward_type: String,
    ) {
      (b as k_2).b(-211743905, """
          |INSERT OR REPLACE INTO ad_reward_entity (
          |    position_id,
          |    platform,
          |    reward_type,
          |    reward_value
          |) VALUES (?, ?, ?, ?)
          """.trimMargin(), { s: Statement -> s.bindLong(0, position_id); s.bindString(1, platform); s.bindString(2, reward_type); s.bindLong(3, reward_value) })
      t(-211743905, TableNameEmitter(16))
    }

    public fun markDeleted(
        is_deleted: Long,
        string_id: String,
        user_id: String,
    ) {
      (b as k_2).b(286469808, """
          |UPDATE BrowserHistoryEntity
          |SET is_deleted = ?
          |WHERE string_id = ?
          |AND user_id = ?
          |AND is_tab = ?
          """.trimMargin(), StatementBinder(string_id, user_id, is_deleted))
      t(286469808, TableNameEmitter(0))
    }

    /** The most recently updated user whose is_active is this value (1: the signed-in user). */
    public fun selectById(is_active: Long?): ExecutableQuery<UserEntity> = UserQuery(this, is_active, { NotifyQuery(20)(it) as UserEntity })

    /** The user rows with this user id. */
    public fun selectUserByUserId(user_id: String?): ExecutableQuery<UserEntity> = UserQuery(this, { NotifyQuery(21)(it) as UserEntity }, user_id)

    /**
     * A plain INSERT of all 22 columns, every one nullable. Unlike the INSERT OR REPLACE writes
     * above, a constraint violation on UserEntity makes this statement fail rather than overwrite
     * a row.
     */
    public fun insertUser(
        user_id: String?,
        user_name: String?,
        email: String?,
        masked_email: String?,
        nickname: String?,
        masked_nickname: String?,
        is_active: Long?,
        status: Long?,
        token: String?,
        token_expiry_time: Long?,
        avatar: String?,
        preferred_theme: String?,
        anonymous: Long?,
        created_time: Long?,
        updated_time: Long?,
        local_avatar: Long?,
        vip_type: Long?,
        vip_expiry_time: Long?,
        affiliate_code: String?,
        affiliate_name: String?,
        affiliate_level: Long?,
        affiliate_parent_uid: String?,
    ) {
      // The count 22 must equal both the number of placeholders and the bind calls below, which
      // use indexes 0 to 21 in column order.
      driver.execute(1771900544, """
          |INSERT INTO UserEntity(user_id, user_name, email, masked_email, nickname, masked_nickname, is_active, status, token, token_expiry_time, avatar, preferred_theme, anonymous, created_time, updated_time, local_avatar, vip_type, vip_expiry_time, affiliate_code, affiliate_name, affiliate_level, affiliate_parent_uid)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 22) {
            bindString(0, user_id)
            bindString(1, user_name)
            bindString(2, email)
            bindString(3, masked_email)
            bindString(4, nickname)
            bindString(5, masked_nickname)
            bindLong(6, is_active)
            bindLong(7, status)
            bindString(8, token)
            bindLong(9, token_expiry_time)
            bindString(10, avatar)
            bindString(11, preferred_theme)
            bindLong(12, anonymous)
            bindLong(13, created_time)
            bindLong(14, updated_time)
            bindLong(15, local_avatar)
            bindLong(16, vip_type)
            bindLong(17, vip_expiry_time)
            bindString(18, affiliate_code)
            bindString(19, affiliate_name)
            bindLong(20, affiliate_level)
            bindString(21, affiliate_parent_uid)
      }
      t(1771900544, NotifyQuery(22))
    }

    /** Updates every column of the user's rows but the ids and the creation time. */
    public fun updateUser(
        user_name: String?,
        email: String?,
        masked_email: String?,
        nickname: String?,
        masked_nickname: String?,
        is_active: Long?,
        status: Long?,
        token: String?,
        token_expiry_time: Long?,
        avatar: String?,
        preferred_theme: String?,
        anonymous: Long?,
        updated_time: Long?,
        local_avatar: Long?,
        vip_type: Long?,
        vip_expiry_time: Long?,
        affiliate_code: String?,
        affiliate_name: String?,
        affiliate_level: Long?,
        affiliate_parent_uid: String?,
        user_id: String?,
    ) {
      // WHERE user_id IS ? matches NULL as well as equal values. Passing a null user_id therefore
      // updates the rows whose user_id is NULL instead of matching nothing.
      driver.execute(509803664, """
          |UPDATE UserEntity SET
          |  user_name = ?,
          |  email = ?,
          |  masked_email = ?,
          |  nickname = ?,
          |  masked_nickname = ?,
          |  is_active = ?,
          |  status = ?,
          |  token = ?,
          |  token_expiry_time = ?,
          |  avatar = ?,
          |  preferred_theme = ?,
          |  anonymous = ?,
          |  updated_time = ?,
          |  local_avatar = ?,
          |  vip_type = ?,
          |  vip_expiry_time = ?,
          |  affiliate_code = ?,
          |  affiliate_name = ?,
          |  affiliate_level = ?,
          |  affiliate_parent_uid = ?
          |WHERE user_id IS ?
          """.trimMargin(), 21) {
            bindString(0, user_name)
            bindString(1, email)
            bindString(2, masked_email)
            bindString(3, nickname)
            bindString(4, masked_nickname)
            bindLong(5, is_active)
            bindLong(6, status)
            bindString(7, token)
            bindLong(8, token_expiry_time)
            bindString(9, avatar)
            bindString(10, preferred_theme)
            bindLong(11, anonymous)
            bindLong(12, updated_time)
            bindLong(13, local_avatar)
            bindLong(14, vip_type)
            bindLong(15, vip_expiry_time)
            bindString(16, affiliate_code)
            bindString(17, affiliate_name)
            bindLong(18, affiliate_level)
            bindString(19, affiliate_parent_uid)
            // user_id binds last, at index 20, because it fills the WHERE placeholder that follows
            // the twenty SET values.
            bindString(20, user_id)
      }
      t(509803664, NotifyQuery(23))
    }

    public fun updateIsActive(is_active: Long?, user_id: String?) {
      // This uses the same IS matching as updateUser, so a null user_id changes only the rows
      // whose user_id is NULL.
      driver.execute(-405235947, "UPDATE UserEntity SET is_active = ? WHERE user_id IS ?", 2) {
            bindLong(0, is_active)
            bindString(1, user_id)
      }
      t(-405235947, NotifyQuery(24))
    }

    /** Marks every user but this one inactive. */
    public fun deactivateOtherUsers(user_id: String?) {
      // IS NOT treats NULL as a value. With user_id "a", a row whose user_id is NULL is also set
      // to 0. With a null argument, only the rows whose user_id is NULL keep their is_active.
      driver.execute(386589128, "UPDATE UserEntity SET is_active = 0 WHERE user_id IS NOT ?", 1) {
            bindString(0, user_id)
      }
      t(386589128, NotifyQuery(25))
    }

    /** Stores a download record; the row id is assigned by the database. */
    public fun insertRecord(
        user_id: String,
        status: Long,
        created_time: Long,
        updated_time: Long,
        file_id: String,
        download_status: Long,
        file_url: String?,
        file_cover_url: String?,
        file_md5: String?,
        file_size: Long,
        file_name: String,
        download_size: Long,
        download_expires: Long,
        download_error_type: Long?,
        download_error_message: String?,
        local_file_cover_path: String?,
        local_file_path: String,
        string_id: String,
    ) {
      // There are eighteen values and _id is not one of them. The url, cover url, md5, error type,
      // error message and cover path may be null; the other fields are required by the signature.
      driver.execute(-699988364, """
          |INSERT INTO DownloadRecordEntity(user_id, status, created_time, updated_time, file_id, download_status, file_url, file_cover_url, file_md5, file_size, file_name, download_size, download_expires, download_error_type, download_error_message, local_file_cover_path, local_file_path, string_id)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 18) {
            bindString(0, user_id)
            bindLong(1, status)
            bindLong(2, created_time)
            bindLong(3, updated_time)
            bindString(4, file_id)
            bindLong(5, download_status)
            bindString(6, file_url)
            bindString(7, file_cover_url)
            bindString(8, file_md5)
            bindLong(9, file_size)
            bindString(10, file_name)
            bindLong(11, download_size)
            bindLong(12, download_expires)
            bindLong(13, download_error_type)
            bindString(14, download_error_message)
            bindString(15, local_file_cover_path)
            bindString(16, local_file_path)
            bindString(17, string_id)
      }
      t(-699988364, TableNameEmitter(21))
    }

    public fun updateDownloadStatus(
        download_status: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // Only download_status and updated_time change. _id picks a single row, and an _id that
      // matches nothing updates no row without raising an error.
      driver.execute(-746037299, """
          |UPDATE DownloadRecordEntity SET download_status = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindLong(0, download_status)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-746037299, TableNameEmitter(22))
    }

    public fun insertOwnAnalytics(
        string_id: String,
        user_id: String,
        status: Long,
        created_time: Long,
        updated_time: Long,
        event_name: String,
        event_params: String,
        session_id: String?,
        device_id: String?,
        app_version: String?,
        sync_status: Long,
        sync_time: Long,
    ) {
      // The rows written here are read back by selectOwnAnalytics in _id order and removed by id
      // through deleteWithIds. sync_status and sync_time are stored exactly as given.
      driver.execute(1243608490, """
          |INSERT INTO OwnAnalyticsEntity(string_id, user_id, status, created_time, updated_time, event_name, event_params, session_id, device_id, app_version, sync_status, sync_time)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 12) {
            bindString(0, string_id)
            bindString(1, user_id)
            bindLong(2, status)
            bindLong(3, created_time)
            bindLong(4, updated_time)
            bindString(5, event_name)
            bindString(6, event_params)
            bindString(7, session_id)
            bindString(8, device_id)
            bindString(9, app_version)
            bindLong(10, sync_status)
            bindLong(11, sync_time)
      }
      t(1243608490, NotifyQuery(1))
    }

    public fun updateFileInfo(
        updated_time: Long,
        file_id: String,
        file_cover_url: String?,
        _id: Long,
    ) {
      // Sets the file id and cover url of one upload record together with its timestamp.
      // file_cover_url may be cleared to NULL.
      driver.execute(1190946678, """
          |UPDATE UploadRecordEntity SET updated_time = ?, file_id = ?, file_cover_url = ? WHERE _id = ?
          """.trimMargin(), 4) {
            bindLong(0, updated_time)
            bindString(1, file_id)
            bindString(2, file_cover_url)
            bindLong(3, _id)
      }
      t(1190946678, NotifyQuery(11))
    }

    public fun updateFileMd5(
        updated_time: Long,
        file_md5: String,
        _id: Long,
    ) {
      // Replaces only the md5 and the timestamp of the upload record with this _id.
      driver.execute(1978083766, """
          |UPDATE UploadRecordEntity SET updated_time = ?, file_md5 = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindLong(0, updated_time)
            bindString(1, file_md5)
            bindLong(2, _id)
      }
      t(1978083766, NotifyQuery(12))
    }

    public fun updateUploadStatus(
        updated_time: Long,
        upload_status: Long,
        _id: Long,
    ) {
      // Both the timestamp and upload_status change in one statement, keyed by _id.
      driver.execute(-143931777, """
          |UPDATE UploadRecordEntity SET updated_time = ?, upload_status = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindLong(0, updated_time)
            bindLong(1, upload_status)
            bindLong(2, _id)
      }
      t(-143931777, NotifyQuery(13))
    }

    public fun updateChunkProgress(
        success_chunk_index: Long,
        success_bytes_sent_total: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // The chunk index and the running byte total change in the same UPDATE, so the stored pair
      // stays consistent with each other.
      driver.execute(1204514830, """
          |UPDATE UploadRecordEntity SET success_chunk_index = ?, success_bytes_sent_total = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 4) {
            bindLong(0, success_chunk_index)
            bindLong(1, success_bytes_sent_total)
            bindLong(2, updated_time)
            bindLong(3, _id)
      }
      t(1204514830, NotifyQuery(14))
    }

    public fun updateUploadSettings(
        upload_setting_chunk_size: Long,
        upload_setting_expires: Long,
        upload_setting_session_id: String,
        updated_time: Long,
        _id: Long,
    ) {
      // Five values bind, with _id last at index 4 to fill the WHERE placeholder.
      driver.execute(-763542672, """
          |UPDATE UploadRecordEntity SET upload_setting_chunk_size = ?, upload_setting_expires = ?, upload_setting_session_id = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 5) {
            bindLong(0, upload_setting_chunk_size)
            bindLong(1, upload_setting_expires)
            bindString(2, upload_setting_session_id)
            bindLong(3, updated_time)
            bindLong(4, _id)
      }
      t(-763542672, NotifyQuery(15))
    }

    public fun updateChunkStatus(
        upload_status: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // This targets UploadChunkRecordEntity, not UploadRecordEntity, so _id here is a chunk row's
      // id.
      driver.execute(-720742200, """
          |UPDATE UploadChunkRecordEntity SET upload_status = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindLong(0, upload_status)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-720742200, NotifyQuery(7))
    }

    /** Stores a signature; the row id is assigned by the database. */
    public fun insertRecord(
        stringId: String,
        userId: String,
        status: Long,
        createdTime: Long,
        updatedTime: Long,
        localFilePath: String?,
        signatureId: String,
        signatureUrl: String?,
        signatureMd5: String?,
        signatureSize: Long?,
        signatureName: String?,
        signatureRemarks: String?,
        errorType: Long?,
        errorMessage: String?,
        signatureType: Long,
    ) {
      // The camel-case arguments feed the snake-case columns in the same order, bound at indexes 0
      // to 14. Only signature_id and signature_type among the signature fields are required.
      driver.execute(-1831907960, """
          |INSERT INTO PdfSignaturesEntity(string_id, user_id, status, created_time, updated_time, local_file_path, signature_id, signature_url, signature_md5, signature_size, signature_name, signature_remarks, error_type, error_message, signature_type)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 15) {
            bindString(0, stringId)
            bindString(1, userId)
            bindLong(2, status)
            bindLong(3, createdTime)
            bindLong(4, updatedTime)
            bindString(5, localFilePath)
            bindString(6, signatureId)
            bindString(7, signatureUrl)
            bindString(8, signatureMd5)
            bindLong(9, signatureSize)
            bindString(10, signatureName)
            bindString(11, signatureRemarks)
            bindLong(12, errorType)
            bindString(13, errorMessage)
            bindLong(14, signatureType)
      }
      t(-1831907960, NotifyQuery(3))
    }

    public fun deleteRecord(
        _id: Long,
    ) {
      // Removes at most one PdfSignaturesEntity row, since the match is on _id.
      driver.execute(948933370, """
          |DELETE FROM PdfSignaturesEntity WHERE _id = ?
          """.trimMargin(), 1) {
            bindLong(0, _id)
      }
      t(948933370, NotifyQuery(4))
    }

    public fun updateBrowserHistoryStatusByTab(
        url: String,
        title: String,
        last_visit_time: Long,
        is_deleted: Long,
        is_favicon_loaded: Long,
        screen_shot_path: String,
        favicon: String,
        user_id: String,
        string_id: String,
    ) {
      // is_tab = 1 is fixed in the SQL, so only the user's tab row with this string id changes. A
      // non-tab history row with the same string id is left alone.
      driver.execute(-1283396614, """
          |UPDATE BrowserHistoryEntity
          |SET url = ?, title = ?, last_visit_time = ?, is_deleted = ?, is_favicon_loaded = ?, screen_shot_path = ?, favicon = ?
          |WHERE user_id = ? AND string_id = ? AND is_tab = 1
          """.trimMargin(), 9) {
            bindString(0, url)
            bindString(1, title)
            bindLong(2, last_visit_time)
            bindLong(3, is_deleted)
            bindLong(4, is_favicon_loaded)
            bindString(5, screen_shot_path)
            bindString(6, favicon)
            bindString(7, user_id)
            bindString(8, string_id)
      }
      t(-1283396614, TableNameEmitter(0))
    }

    /** Deletes the analytics rows with these row ids. */
    public fun deleteWithIds(ids: Collection<Long>) {
      // The parameter count is ids.size and each id binds at its own index. For ids [4, 9], 4
      // binds at 0 and 9 at 1, which fills an IN list of two placeholders.
      val idsIndexes = createArguments(ids.size)
      // The SQL text depends on how many ids there are, so execute gets null instead of a fixed
      // identifier.
      driver.execute(null, "DELETE FROM OwnAnalyticsEntity WHERE _id IN $idsIndexes", ids.size) {
            ids.forEachIndexed { index, id -> bindLong(index, id) }
      }
      t(-449722474, NotifyQuery(2))
    }

    /** Every stored analytics event, oldest first. */
    public fun selectOwnAnalytics(): ExecutableQuery<OwnAnalyticsEntity> = object : ExecutableQuery<OwnAnalyticsEntity>({ c ->
        OwnAnalyticsEntity(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!,
            c.getString(6)!!, c.getString(7)!!, c.getString(8), c.getString(9), c.getString(10), c.getLong(11)!!, c.getLong(12)!!)
    }) {
        // The statement takes no parameters, hence 0. The mapper reads the thirteen columns in
        // this select's order, and only session_id, device_id and app_version may be null.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            -1006557013,
            "SELECT _id, string_id, user_id, status, created_time, updated_time, event_name, event_params, session_id, device_id, app_version, sync_status, sync_time FROM OwnAnalyticsEntity ORDER BY _id ASC",
            mapper, 0,
        )

        override fun toString(): String = "OwnAnalyticsEntity.sq:selectOwnAnalytics"
    }

    /** The chunks of an upload record, in chunk order. */
    public fun selectRecords(uploadRecordId: Long): ExecutableQuery<Any> = SelectQuery(this, uploadRecordId, { c ->
        UploadChunkRecord(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!,
            c.getLong(6)!!, c.getLong(7)!!, c.getLong(8)!!, c.getLong(9)!!, c.getLong(10)!!, c.getLong(11)!!, c.getLong(12)!!,
            c.getLong(13)!!, c.getString(14), c.getLong(15)!!, c.getLong(16)!!)
    }, 1)

    /** A user's signatures of one type. */
    public fun selectRecords(userId: String, signatureType: Long): ExecutableQuery<SignatureEntity> =
        SelectRecordsQuery(this, userId, signatureType, this::toSignatureEntity, 0)

    /**
     * Passing stringId before this selects a UserQuery constructor different from the ones used by
     * selectById and selectUserByUserId. Rows are mapped by toSignatureEntity.
     */
    public fun findByStringId(stringId: String): ExecutableQuery<SignatureEntity> = UserQuery(stringId, this, this::toSignatureEntity)

    /**
     * The cast to ExecutableQuery of SignatureEntity is unchecked, which is why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    public fun selectOneRecord(signatureId: String, userId: String): ExecutableQuery<SignatureEntity> =
        UserScopedQuery(this, signatureId, userId, this::toSignatureEntity, 0) as ExecutableQuery<SignatureEntity>

    /** The download records of a user in one download status. */
    public fun selectByUserIdAndStatus(user_id: String, status: Long): ExecutableQuery<DownloadRecordEntity> =
        SelectRecordsQuery(this, user_id, status, ::toDownloadRecordEntity)

    /** A PdfSignaturesEntity row in the column order of its selects. */
    private fun toSignatureEntity(c: SqlCursor): SignatureEntity = SignatureEntity(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!,
        c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!, c.getString(6), c.getString(7)!!, c.getString(8), c.getString(9), c.getLong(10),
        c.getString(11), c.getString(12), c.getLong(13), c.getString(14), c.getLong(15)!!)

    public fun deleteVipProductsByConfig(
        business_config_id: Long,
    ) {
      // Because insertVipProduct always writes config id 1, calling this with 1 removes every
      // product that method stored.
      driver.execute(506789884, """
          |DELETE FROM vip_product_entity WHERE business_config_id = ?
          """.trimMargin(), 1) {
            bindLong(0, business_config_id)
      }
      t(506789884, TableNameEmitter(6))
    }

    /** The one business config row, id 1. */
    public fun insertBusinessConfig(
        ad_global_enabled: Long,
        cloud_download_enabled: Long,
        affiliate_enabled: Long,
        affiliate_link: String?,
        updated_at: Long,
    ) {
      // Rows written here always have id 1, so with INSERT OR REPLACE a second call replaces the
      // first one's values. affiliate_link may be NULL.
      driver.execute(-2018509650, """
          |INSERT OR REPLACE INTO business_config_entity(id, ad_global_enabled, cloud_download_enabled, affiliate_enabled, affiliate_link, updated_at)
          |VALUES (1, ?, ?, ?, ?, ?)
          """.trimMargin(), 5) {
            bindLong(0, ad_global_enabled)
            bindLong(1, cloud_download_enabled)
            bindLong(2, affiliate_enabled)
            bindString(3, affiliate_link)
            bindLong(4, updated_at)
      }
      t(-2018509650, TableNameEmitter(4))
    }

    public fun insertAdScene(
        business_config_id: Long,
        scene: String,
        enabled: Long,
        interval_minutes: Long?,
        interval_seconds: Long?,
        max_daily_show: Long?,
        first_show_delay_min: Long?,
    ) {
      // A plain INSERT where business_config_id comes from the caller. The four scheduling values
      // may each be NULL.
      driver.execute(248283677, """
          |INSERT INTO ad_scene_entity(business_config_id, scene, enabled, interval_minutes, interval_seconds, max_daily_show, first_show_delay_min)
          |VALUES (?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 7) {
            bindLong(0, business_config_id)
            bindString(1, scene)
            bindLong(2, enabled)
            bindLong(3, interval_minutes)
            bindLong(4, interval_seconds)
            bindLong(5, max_daily_show)
            bindLong(6, first_show_delay_min)
      }
      t(248283677, TableNameEmitter(9))
    }

    public fun insertAdPosition(
        scene_id: Long,
        name: String,
        enabled: Long,
    ) {
      // The scene_id links the position to an ad scene row. A position's id can later be looked up
      // by queryAdPositionBy using the same scene id and name.
      driver.execute(-2086241800, """
          |INSERT INTO ad_position_entity(scene_id, name, enabled) VALUES (?, ?, ?)
          """.trimMargin(), 3) {
            bindLong(0, scene_id)
            bindString(1, name)
            bindLong(2, enabled)
      }
      t(-2086241800, TableNameEmitter(10))
    }

    /** A guide page of the business config row 1. */
    public fun insertUserGuidePage(
        is_new_user: Long,
        default_page_limit: Int,
        enabled: Long,
        first_show_delay_minutes: Long?,
        interval_minutes: Long?,
        countdown_minutes: Long?,
    ) {
      // business_config_id is fixed at 1 in the SQL, so only six values bind. default_page_limit
      // arrives as an Int and is widened with toLong, so 3 binds as 3L.
      driver.execute(-2028667628, """
          |INSERT INTO user_guide_page_entity(business_config_id, is_new_user, default_page_limit, enabled, first_show_delay_minutes, interval_minutes, countdown_minutes)
          |VALUES (1, ?, ?, ?, ?, ?, ?)
          """.trimMargin(), 6) {
            bindLong(0, is_new_user)
            bindLong(1, default_page_limit.toLong())
            bindLong(2, enabled)
            bindLong(3, first_show_delay_minutes)
            bindLong(4, interval_minutes)
            bindLong(5, countdown_minutes)
      }
      t(-2028667628, TableNameEmitter(17))
    }

    public fun insertVipPageProduct(
        user_guide_page_id: Long,
        provider: String,
        product_id: String,
    ) {
      // All three values are required and bind in column order at indexes 0 to 2.
      driver.execute(-2069361521, """
          |INSERT INTO vip_page_product_entity(user_guide_page_id, provider, product_id) VALUES (?, ?, ?)
          """.trimMargin(), 3) {
            bindLong(0, user_guide_page_id)
            bindString(1, provider)
            bindString(2, product_id)
      }
      t(-2069361521, TableNameEmitter(13))
    }

    /** The id of the scene row with this key. */
    public fun getSceneIdByKey(scene: String): ExecutableQuery<Long> =
        SceneIdByKeyQuery(1, this, 1L, scene) { c -> c.getLong(0)!! } as ExecutableQuery<Long>

    /** The id of the position with this name in a scene. */
    public fun queryAdPositionBy(scene_id: Long, name: String): ExecutableQuery<Long> =
        SceneIdByKeyQuery(0, this, scene_id, name) { c -> c.getLong(0)!! } as ExecutableQuery<Long>

    /**
     * Each row gives five columns, all required: two longs and then three strings.
     */
    public fun queryPageContent(id: Long): ExecutableQuery<GuidePageEntity> = BusinessConfigQuery(5, this, id) { c ->
        GuidePageEntity(c.getLong(0)!!, c.getLong(1)!!, c.getString(2)!!, c.getString(3)!!, c.getString(4)!!)
    } as ExecutableQuery<GuidePageEntity>

    /**
     * Each row gives four columns, all required: two longs and then two strings.
     */
    public fun queryVipProducts(id: Long): ExecutableQuery<VipPageProductEntity> = BusinessConfigQuery(6, this, id) { c ->
        VipPageProductEntity(c.getLong(0)!!, c.getLong(1)!!, c.getString(2)!!, c.getString(3)!!)
    } as ExecutableQuery<VipPageProductEntity>

    /**
     * Each row gives four required columns, in the same long, long, string, string layout as
     * queryVipProducts.
     */
    public fun queryGooglePlayProducts(id: Long): ExecutableQuery<GooglePlayProductEntity> = BusinessConfigQuery(4, this, id) { c ->
        GooglePlayProductEntity(c.getLong(0)!!, c.getLong(1)!!, c.getString(2)!!, c.getString(3)!!)
    } as ExecutableQuery<GooglePlayProductEntity>

    /** The first time a dialog counted for a user: its count starts at 1. */
    public fun insertDialogStat(
        key: String,
        updated_at: Long,
        user_id: String,
    ) {
      // Only key, time and user bind, because the starting count is written by the SQL itself.
      driver.execute(-1715509305, """
          |INSERT INTO dialog_stat_entity(key, count, updated_at, user_id) VALUES (?, 1, ?, ?)
          """.trimMargin(), 3) {
            bindString(0, key)
            bindLong(1, updated_at)
            bindString(2, user_id)
      }
      t(-1715509305, NotifyQuery(0))
    }

    public fun incrementDialogCount(
        key: String,
        user_id: String,
        updated_at: Long,
    ) {
      // The count is computed in SQL, so a stored 2 becomes 3 without being read first. If no row
      // has this key and user, nothing changes and no row is created.
      driver.execute(1145397546, """
          |UPDATE dialog_stat_entity SET count = count + 1, updated_at = ? WHERE key = ? AND user_id = ?
          """.trimMargin(), 3) {
            bindLong(0, updated_at)
            bindString(1, key)
            bindString(2, user_id)
      }
      t(1145397546, NotifyQuery(0))
    }

    public fun resetDialogCount(
        key: String,
        user_id: String,
        updated_at: Long,
    ) {
      // The count drops to 0 but the row stays, so a later incrementDialogCount takes it to 1.
      driver.execute(904883274, """
          |UPDATE dialog_stat_entity SET count = 0, updated_at = ? WHERE key = ? AND user_id = ?
          """.trimMargin(), 3) {
            bindLong(0, updated_at)
            bindString(1, key)
            bindString(2, user_id)
      }
      t(904883274, NotifyQuery(0))
    }

    public fun insertUserStorage(
        string_id: String,
        user_id: String,
        storage_free: Long,
        storage_total: Long,
        storage_used: Long,
        updated_time: Long,
    ) {
      // status is written as 0, and updated_time fills both created_time and updated_time, so a
      // call with time 1000 stores 1000 in both. That is why seven values bind for eight columns.
      driver.execute(1278582934, """
          |INSERT INTO UserStorageEntity(string_id, user_id, status, created_time, updated_time, storage_free, storage_total, storage_used)
          |VALUES (?, ?, 0, ?, ?, ?, ?, ?)
          """.trimMargin(), 7) {
            bindString(0, string_id)
            bindString(1, user_id)
            bindLong(2, updated_time)
            bindLong(3, updated_time)
            bindLong(4, storage_free)
            bindLong(5, storage_total)
            bindLong(6, storage_used)
      }
      t(1278582934, NotifyQuery(26))
    }

    public fun updateUserStorage(
        storage_free: Long,
        storage_total: Long,
        storage_used: Long,
        updated_time: Long,
        user_id: String,
    ) {
      // The match is on user_id rather than _id, so every storage row of that user changes.
      driver.execute(1973076102, """
          |UPDATE UserStorageEntity SET storage_free = ?, storage_total = ?, storage_used = ?, updated_time = ? WHERE user_id = ?
          """.trimMargin(), 5) {
            bindLong(0, storage_free)
            bindLong(1, storage_total)
            bindLong(2, storage_used)
            bindLong(3, updated_time)
            bindString(4, user_id)
      }
      t(1973076102, NotifyQuery(27))
    }

    public fun updatePath(
        local_file_path: String,
        updated_time: Long,
        _id: Long,
    ) {
      // Changes only the local path and the timestamp of one signature row.
      driver.execute(-2081942228, """
          |UPDATE PdfSignaturesEntity SET local_file_path = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindString(0, local_file_path)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-2081942228, NotifyQuery(5))
    }

    public fun updateStatusAndTime(
        status: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // Sets status and timestamp by _id. These are the only columns this statement touches.
      driver.execute(-982493237, """
          |UPDATE PdfSignaturesEntity SET status = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 3) {
            bindLong(0, status)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-982493237, NotifyQuery(6))
    }

    public fun updateSignature(
        signature_url: String?,
        signature_size: Long?,
        signature_name: String?,
        signature_type: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // signature_url, signature_size and signature_name may be cleared to NULL, while
      // signature_type is always set.
      driver.execute(1296524873, """
          |UPDATE PdfSignaturesEntity SET signature_url = ?, signature_size = ?, signature_name = ?, signature_type = ?, updated_time = ? WHERE _id = ?
          """.trimMargin(), 6) {
            bindString(0, signature_url)
            bindLong(1, signature_size)
            bindString(2, signature_name)
            bindLong(3, signature_type)
            bindLong(4, updated_time)
            bindLong(5, _id)
      }
      t(1296524873, NotifyQuery(6))
    }

    /** How many times a dialog was counted for a user. */
    @Suppress("UNCHECKED_CAST")
    public fun getCounter(key: String, user_id: String): ExecutableQuery<KeyCountPair> =
        UserScopedQuery(this, key, user_id, { c -> KeyCountPair(c.getString(0)!!, c.getLong(1)!!) }) as ExecutableQuery<KeyCountPair>

    /** The stored storage figures of a user. */
    @Suppress("UNCHECKED_CAST")
    public fun findUser(user_id: String): ExecutableQuery<UserStorageEntity> = UserQuery(this, user_id, { c ->
        UserStorageEntity(c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!,
            c.getLong(6)!!, c.getLong(7)!!, c.getLong(8)!!)
    }, 0) as ExecutableQuery<UserStorageEntity>

    /** The VIP products of the business config row 1, by provider and category. */
    public fun selectVipProductsByProvider(): ExecutableQuery<VipProductByProviderRow> = BusinessConfigQuery(8, this, 1L) { c ->
        VipProductByProviderRow(c.getString(0)!!, c.getString(1)!!, c.getString(2)!!)
    } as ExecutableQuery<VipProductByProviderRow>

    /**
     * Passes config id 1. Columns 0 to 3 are required; columns 4 to 7 may be null.
     */
    public fun selectAdScenes(): ExecutableQuery<AdSceneEntity> = BusinessConfigQuery(1, this, 1L) { c ->
        AdSceneEntity(c.getLong(0)!!, c.getLong(1)!!, c.getString(2)!!, c.getLong(3)!!, c.getLong(4), c.getLong(5), c.getLong(6), c.getLong(7))
    } as ExecutableQuery<AdSceneEntity>

    /**
     * Each row has sixteen columns. Only columns 0 to 2 are required, and the rest map to null
     * when the database returns NULL.
     */
    public fun selectAdSceneFull(): ExecutableQuery<SelectAdSceneFull> = BusinessConfigQuery(0, this, 1L) { c ->
        SelectAdSceneFull(c.getLong(0)!!, c.getString(1)!!, c.getLong(2)!!, c.getLong(3), c.getLong(4), c.getLong(5), c.getLong(6),
            c.getLong(7), c.getString(8), c.getLong(9), c.getString(10), c.getString(11), c.getString(12), c.getLong(13), c.getString(14), c.getLong(15))
    } as ExecutableQuery<SelectAdSceneFull>

    /** Whether ads are on globally: 1 or 0, and 0 before any business config is stored. */
    public fun selectGlobalAdEnabled(): ExecutableQuery<Long> = BusinessConfigQuery(3, this, 1L) { c -> c.getLong(0)!! } as ExecutableQuery<Long>

    /**
     * Maps the single required Long in column 0.
     */
    public fun selectCloudDownloadEnabled(): ExecutableQuery<Long> = BusinessConfigQuery(2, this, 1L) { c -> c.getLong(0)!! } as ExecutableQuery<Long>

    public fun selectAffiliateConfig(): ExecutableQuery<AffiliateConfigRow> = object : ExecutableQuery<AffiliateConfigRow>({ c ->
        AffiliateConfigRow(c.getLong(0)!!, c.getString(1))
    }) {
        // The id is bound to 1 instead of coming from the caller, matching the fixed id that
        // insertBusinessConfig writes. affiliate_link in column 1 may be null.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            -1404498393, "SELECT affiliate_enabled, affiliate_link FROM business_config_entity WHERE id = ?", mapper, 1,
        ) { bindLong(0, 1L) }

        override fun toString(): String = "BusinessConfigEntity.sq:selectAffiliateConfig"
    }

    public fun updateSessionUrl(
        file_url: String?,
        download_expires: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // file_url may be cleared to NULL while download_expires and the timestamp are set.
      driver.execute(-1818382932, "UPDATE DownloadRecordEntity SET file_url = ?, download_expires = ?, updated_time = ? WHERE _id = ?", 4) {
            bindString(0, file_url)
            bindLong(1, download_expires)
            bindLong(2, updated_time)
            bindLong(3, _id)
      }
      t(-1818382932, TableNameEmitter(23))
    }

    public fun updateLocalCoverPath(
        local_file_cover_path: String?,
        updated_time: Long,
        _id: Long,
    ) {
      // Keyed by _id. The cover path may be set to NULL.
      driver.execute(-1035386236, "UPDATE DownloadRecordEntity SET local_file_cover_path = ?, updated_time = ? WHERE _id = ?", 3) {
            bindString(0, local_file_cover_path)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-1035386236, TableNameEmitter(24))
    }

    public fun updateDownloadStatusError(
        download_status: Long,
        download_error_type: Long?,
        download_error_message: String?,
        updated_time: Long,
        _id: Long,
    ) {
      // The status and both error fields change together. Passing null for the type and message
      // clears any stored error while the status is set.
      driver.execute(-1615963589, "UPDATE DownloadRecordEntity SET download_status = ?, download_error_type = ?, download_error_message = ?, updated_time = ? WHERE _id = ?", 5) {
            bindLong(0, download_status)
            bindLong(1, download_error_type)
            bindString(2, download_error_message)
            bindLong(3, updated_time)
            bindLong(4, _id)
      }
      t(-1615963589, TableNameEmitter(25))
    }

    public fun updateDownloadSize(
        download_size: Long,
        updated_time: Long,
        _id: Long,
    ) {
      // Stores the downloaded byte count for one record along with the timestamp.
      driver.execute(-1904694628, "UPDATE DownloadRecordEntity SET download_size = ?, updated_time = ? WHERE _id = ?", 3) {
            bindLong(0, download_size)
            bindLong(1, updated_time)
            bindLong(2, _id)
      }
      t(-1904694628, TableNameEmitter(26))
    }

    public fun deleteDownloadRecord(
        _id: Long,
    ) {
      // Removes at most one download record, matched by _id.
      driver.execute(2495886, "DELETE FROM DownloadRecordEntity WHERE _id = ?", 1) {
            bindLong(0, _id)
      }
      t(2495886, TableNameEmitter(27))
    }

    public fun selectDownloadRecordByStringId(string_id: String): ExecutableQuery<DownloadRecordEntity> =
        DownloadRecordQuery(this, string_id, ::toDownloadRecordEntity) as ExecutableQuery<DownloadRecordEntity>

    /**
     * The extra 0 selects a different DownloadRecordQuery constructor from the one
     * selectDownloadRecordByStringId uses.
     */
    public fun selectRecordsByUserId(user_id: String): ExecutableQuery<DownloadRecordEntity> =
        DownloadRecordQuery(this, user_id, ::toDownloadRecordEntity, 0) as ExecutableQuery<DownloadRecordEntity>
}

/** The driver, for the query classes of this package that run their SQL on it. */
val AppQueries.driver: k_2 get() = b as k_2

/** A DownloadRecordEntity row in the column order of its selects. */
private fun toDownloadRecordEntity(c: SqlCursor): DownloadRecordEntity = DownloadRecordEntity(c.getLong(0)!!, c.getString(1)!!,
    c.getString(2)!!, c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!, c.getString(6)!!, c.getLong(7)!!, c.getString(8), c.getString(9),
    c.getString(10), c.getLong(11)!!, c.getString(12)!!, c.getLong(13)!!, c.getLong(14)!!, c.getLong(15), c.getString(16),
    c.getString(17), c.getString(18)!!)
