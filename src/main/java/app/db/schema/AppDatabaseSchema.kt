/*
 * Creates and migrates the SQLite schema of the app's local database through a
 * SupportSQLiteOpenHelper callback declared at version 21. onCreate builds every table and index
 * in its current shape in one pass on an empty file. onUpgrade replays guarded steps in ascending
 * order, each keyed to one version threshold, so an older file receives every change between its
 * stored version and the target. Both methods wrap the connection in a SqlDriver and send one
 * statement per execute call. A change to a table therefore has to appear both in onCreate and as
 * a new upgrade step, with the version passed to the callback raised past that step's threshold.
 * The tables cover browser history, visits and settings; a business configuration tree of ads, VIP
 * products and guide pages joined by cascading foreign keys; and per-user records for downloads,
 * uploads, analytics, signatures, accounts, groups and storage.
 */
package app.db.schema

import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SqlConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as DatabaseCallback
import app.callbacks2.EmptyCallback
import app.cash.sqldelight.db.AfterVersion as SchemaCallback
import schema.SchemaDefinition

/**
 * The 21 passed to the Callback constructor is the version the open helper compares with the
 * number stored in the file. An empty file leads to onCreate, and a stored version below 21 leads
 * to onUpgrade with newVersion 21. In both methods, schema is used only in a cast to
 * EmptyCallback. callbacks is read only through an empty copy in onUpgrade.
 */
class AppDatabaseSchema(val schema: SchemaDefinition, vararg val callbacks: SchemaCallback): DatabaseCallback(
    21
) {
    /**
     * Runs on a file with no tables and writes the final shape of every table directly, so nothing
     * here depends on the upgrade steps. Statements run in order, and every CREATE INDEX comes
     * after the table it names, because SQLite rejects an index on a table that does not exist
     * yet. None of the CREATE TABLE statements carries IF NOT EXISTS, so calling this on a file
     * that already holds any of these tables fails at that table.
     */
    override fun onCreate(db: DatabaseConnection) {
        // One driver is built over the connection, and every statement below goes through it in
        // order. Both import aliases name the same SupportSQLiteDatabase type, so the cast to
        // SqlConnection cannot fail.
        val driver = SqlDriver(db as SqlConnection)
        // The result of this cast is not kept. It throws ClassCastException unless schema is an
        // EmptyCallback, and it runs before the first execute, so in that case no table is
        // created.
        schema as EmptyCallback
        // UNIQUE(string_id, user_id) allows a string_id once per user. Inserting the pair ("a",
        // "u1") twice is rejected, while ("a", "u2") is accepted. The flag columns have no CHECK,
        // unlike BrowserSettingEntity, so an integer other than 0 or 1 is stored as given. A fresh
        // file gets only screen_shot_path. A file that went through the upgrade steps for 2 and 4
        // also has a screen_shot column, and there screen_shot_path sits after favicon instead of
        // before it.
        driver.execute(
                null,
            """
                    CREATE TABLE BrowserHistoryEntity (
                        id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  -- 浏览器历史项的唯一标识符
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        url TEXT NOT NULL,             -- 网页访问的完整URL地址
                        title TEXT NOT NULL,           -- 网页的标题文本
                        last_visit_time INTEGER NOT NULL, -- 最后一次访问时间的时间戳（毫秒级）
                        visit_count INTEGER NOT NULL,   -- 该URL的总访问次数统计
                        typed_count INTEGER NOT NULL,   -- 用户手动输入地址栏直接访问的次数
                        is_tab INTEGER NOT NULL,        -- 标识当前历史项是否为标签页 (1: true, 0: false)
                        is_bookmark INTEGER NOT NULL,   -- 标识当前历史项是否已添加到书签 (1: true, 0: false)
                        is_incognito INTEGER NOT NULL,  -- 标识是否通过无痕浏览模式访问的记录 (1: true, 0: false)
                        is_pinned INTEGER NOT NULL,     -- 标识标签页是否处于固定状态 (1: true, 0: false)
                        is_hidden INTEGER NOT NULL,     -- 标识历史项是否被标记为隐藏 (1: true, 0: false)
                        is_archived INTEGER NOT NULL,   -- 标识历史项是否被归档处理 (1: true, 0: false)
                        is_deleted INTEGER NOT NULL,    -- 标识记录是否被标记为已删除（软删除） (1: true, 0: false)
                        is_favicon_loaded INTEGER NOT NULL DEFAULT 0, -- 标识网页图标是否已完成加载 (1: true, 0: false)
                        screen_shot_path TEXT NOT NULL DEFAULT '', -- 截图的存储路径
                        favicon TEXT NOT NULL,         -- 网站图标的存储路径或Base64编码数据
                        UNIQUE(string_id, user_id)
                    )
                    """.trimIndent(),
                null,
            )
            // The CHECK clauses make SQLite reject any write that sets is_private_mode or
            // is_first_use to a value such as 2. An insert that omits them gets 0 and 1. Nothing
            // makes user_id unique, so one user can hold several settings rows, and a reader that
            // expects one row per user has to enforce that itself.
            driver.execute(
                null,
            """
                    CREATE TABLE BrowserSettingEntity (
                        -- 主键 ID，自动递增
                        id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,

                       -- 使用者 ID，用于区分不同用户的设置
                        user_id TEXT NOT NULL,

                        -- 是否开启隐私模式：0 代表关闭，1 代表开启
                        is_private_mode INTEGER NOT NULL DEFAULT 0
                            CHECK (is_private_mode IN (0, 1)),

                        -- 是否是第一次使用：0 代表不是第一次，1 代表第一次
                        is_first_use INTEGER NOT NULL DEFAULT 1
                            CHECK (is_first_use IN (0, 1)),

                        -- 上次使用时间，存储时间戳
                        last_used_timestamp INTEGER NOT NULL DEFAULT 0,

                        -- 浏览器默认首页
                        default_homepage TEXT,

                        -- 默认搜索引擎名称/URL
                        default_search_engine TEXT,

                        -- 用于记录当前应用版本号（可用于做版本差异配置、升级判断等）
                        current_app_version TEXT
                    )
                    """.trimIndent(),
                null,
            )
        // Only user_id and website_url need values on insert. A row inserted with just those two
        // starts with visit_count 0, last_visit_time 0 and empty title and favicon. No unique
        // constraint covers website_url, so keeping one row per site and raising its count is left
        // to the code that writes here.
        driver.execute(
                null,
            """
                    CREATE TABLE BrowserVisitsEntity (
                      id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                      user_id TEXT NOT NULL,
                      title TEXT NOT NULL DEFAULT "",
                      website_url TEXT NOT NULL,
                      favicon TEXT NOT NULL DEFAULT "",
                      visit_count INTEGER NOT NULL DEFAULT 0,
                      last_visit_time INTEGER NOT NULL DEFAULT 0
                    )
                    """.trimIndent(),
            null,
        )
        // 根表
        driver.execute(null,"""
                CREATE TABLE business_config_entity (
                    id                INTEGER NOT NULL PRIMARY KEY,      -- 一般固定 1
                    ad_global_enabled INTEGER NOT NULL,                  -- ad_config.global.enabled
                    cloud_download_enabled INTEGER NOT NULL,             -- 浏览器云下载引导弹窗开关
                    affiliate_enabled INTEGER NOT NULL,                  -- affiliate_config.enabled
                    affiliate_link    TEXT,
                    updated_at        INTEGER NOT NULL                   -- ms since epoch
                )""".trimIndent(),null)
        // 广告场景
        driver.execute(null,"""
                CREATE TABLE ad_scene_entity (
                    id                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    business_config_id     INTEGER NOT NULL
                        REFERENCES business_config_entity(id) ON DELETE CASCADE,

                    scene                  TEXT    NOT NULL,            -- splash / interstitial / native / video_reward
                    enabled                INTEGER NOT NULL,

                    interval_minutes       INTEGER,                     -- nullable，因 native 用 seconds
                    interval_seconds       INTEGER,
                    max_daily_show         INTEGER,
                    first_show_delay_min   INTEGER
                )""".trimIndent(),null)
        // 场景下的广告位置
        driver.execute(null,"""
                CREATE TABLE ad_position_entity (
                    id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    scene_id           INTEGER NOT NULL
                        REFERENCES ad_scene_entity(id) ON DELETE CASCADE,

                    name               TEXT    NOT NULL,                -- home / pdf …
                    enabled            INTEGER NOT NULL
                )""".trimIndent(),null)
        // 针对 native 广告 (postion) 或其它非空场景
        driver.execute(null,"""
                CREATE TABLE ad_unit_id_entity (
                    id             INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    scene_id       INTEGER NOT NULL
                        REFERENCES ad_scene_entity(id) ON DELETE CASCADE,
                    position_id    INTEGER                             -- NULL 代表非‑native 场景
                        REFERENCES ad_position_entity(id) ON DELETE CASCADE,

                    platform       TEXT    NOT NULL,                   -- android / ios
                    unit_id        TEXT    NOT NULL,
                    ad_type        TEXT    NOT NULL DEFAULT 'admob',   -- 广告类型（admob/applovin）
                    priority       INTEGER NOT NULL DEFAULT 0          -- 优先级（数字越小优先级越高）
                )""".trimIndent(),null)
        // This table, ad_scene_entity, ad_position_entity and ad_unit_id_entity all hang off
        // business_config_entity through ON DELETE CASCADE keys. So does user_guide_page_entity
        // below, together with its guide pages, VIP page products and styles, and the Google Play
        // products under those styles. With foreign key enforcement on for the connection,
        // deleting a config row removes that whole tree in one statement. vip_unique_idx, created
        // at the end, allows only one row per (provider, category, product_id).
        driver.execute(null,"""
            CREATE TABLE vip_product_entity (
                id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                business_config_id INTEGER NOT NULL
                    REFERENCES business_config_entity(id) ON DELETE CASCADE,

                provider           TEXT NOT NULL,   -- applepay / googlepay / paypal / stripe
                category           TEXT NOT NULL,   -- default / cloud_download / dir_transfer / file_transfer / ocr / pdf_convert / pdf_sign / recyclebin / space / upload / zip
                product_id         TEXT NOT NULL
            )
        """.trimIndent(),null)
        // Rewards belong to ad_position_entity and are removed together with their position. A
        // fresh file gets no index on this table here. Files upgraded through the step for 17 or
        // 18 get ad_reward_position_platform_idx on (position_id, platform). That index is not
        // unique, so a position can hold several rewards per platform.
        driver.execute(null,"""
                CREATE TABLE ad_reward_entity (
                    id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    position_id        INTEGER NOT NULL
                        REFERENCES ad_position_entity(id) ON DELETE CASCADE,
                    platform           TEXT    NOT NULL,                -- android / ios
                    reward_type        TEXT    NOT NULL,                -- 奖励类型
                    reward_value       INTEGER NOT NULL                 -- 奖励值
                )""".trimIndent(),null)
        // 引导付费页根对象
        driver.execute(null,"""
            CREATE TABLE user_guide_page_entity (
                id                          INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                business_config_id          INTEGER NOT NULL
                    REFERENCES business_config_entity(id) ON DELETE CASCADE,
                is_new_user                 INTEGER NOT NULL,                -- 0:老用户 1:新用户
                default_page_limit          INTEGER NOT NULL,
                enabled                     INTEGER NOT NULL,
                first_show_delay_minutes    INTEGER,
                interval_minutes            INTEGER,
                countdown_minutes           INTEGER
            )
        """.trimIndent(),null)
        // guide_page
        driver.execute(null,"""
            CREATE TABLE guide_page_entity (
                id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                user_guide_page_id  INTEGER NOT NULL
                    REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                image_url           TEXT NOT NULL,
                name               TEXT NOT NULL,
                title              TEXT NOT NULL
            )
        """.trimIndent(),null)
        // vip product row
        driver.execute(null,"""
            CREATE TABLE vip_page_product_entity (
                id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                user_guide_page_id  INTEGER NOT NULL
                    REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                provider            TEXT NOT NULL,   -- applepay / googlepay / paypal / stripe
                product_id          TEXT NOT NULL
            )
        """.trimIndent(),null)
        // vip page style
        driver.execute(null,"""
            CREATE TABLE vip_page_styles_entity (
                id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                user_guide_page_id  INTEGER NOT NULL
                    REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                style_name          TEXT NOT NULL,   -- style0 / style2
                probability         TEXT,            -- 概率值
                UNIQUE(user_guide_page_id, style_name)
            )
        """.trimIndent(),null)
        // google play product
        driver.execute(null,"""
            CREATE TABLE google_play_product_entity (
                id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                vip_page_styles_id  INTEGER NOT NULL
                    REFERENCES vip_page_styles_entity(id) ON DELETE CASCADE,
                offer_id            TEXT NOT NULL,
                product_uid         TEXT NOT NULL
            )
        """.trimIndent(),null)
        // Starts with the six required header columns _id, string_id, user_id, status,
        // created_time and updated_time. OwnAnalyticsEntity, PdfSignaturesEntity,
        // UploadChunkRecordEntity, UploadRecordEntity and UserStorageEntity start with the same
        // six. No upgrade step creates or alters this table. file_size and download_size are
        // required with no default, so every insert supplies both. string_id is indexed at the end
        // but not unique, so several downloads may share one.
        driver.execute(
                null,
            """
                    CREATE TABLE DownloadRecordEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,

                        file_id TEXT NOT NULL,
                        download_status INTEGER NOT NULL,

                        file_url TEXT,
                        file_cover_url TEXT,
                        file_md5 TEXT,
                        file_size INTEGER NOT NULL,
                        file_name TEXT NOT NULL,

                        download_size INTEGER NOT NULL,
                        download_expires INTEGER NOT NULL, -- 过期时间字段

                        download_error_type INTEGER,
                        download_error_message TEXT,

                        local_file_cover_path TEXT,

                        local_file_path TEXT NOT NULL
                    )
            """.trimIndent(),
            null,
        )
        // Fresh files get user_id with its empty default directly in the definition. Files that
        // went through the upgrade step for 11 get the same column through the ALTER in the step
        // for 12, so both paths end with the same five columns in the same order. key is not
        // unique, per user or overall. A counter per key and user therefore has to be found and
        // updated by the caller; no conflict clause can handle it.
        driver.execute(
                null,
            """
                    CREATE TABLE dialog_stat_entity (
                        id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  -- 浏览器历史项的唯一标识符
                        key             TEXT NOT NULL  , -- e.g. "file_list_enter"
                        count           INTEGER NOT NULL DEFAULT 0,
                        updated_at      INTEGER NOT NULL,           -- epoch millis
                        user_id         TEXT NOT NULL DEFAULT ""
                    )
                    """.trimIndent(),
            null,
        )
            // Matches, column for column, the table created by the upgrade step for 1. sync_status
            // and sync_time are required with no default, so a row must carry them from its first
            // insert. session_id, device_id and app_version may be null.
            driver.execute(
                null,
            """
                    CREATE TABLE OwnAnalyticsEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,
                        event_name TEXT NOT NULL,
                        event_params TEXT NOT NULL,
                        session_id TEXT,
                        device_id TEXT,
                        app_version TEXT,
                        sync_status INTEGER NOT NULL,
                        sync_time INTEGER NOT NULL
                    )
            """.trimIndent(),
            null,
        )
        // Beyond the header columns, only signature_id and signature_type are required. The file
        // path, URL, checksum, size, name, remarks and error fields may all be null. No upgrade
        // step creates or alters this table. Two separate indexes at the end cover string_id and
        // signature_id; neither is unique.
        driver.execute(
                null,
            """
                    CREATE TABLE PdfSignaturesEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,

                        local_file_path TEXT,

                        signature_id TEXT NOT NULL,
                        signature_url TEXT,
                        signature_md5 TEXT,
                        signature_size INTEGER,
                        signature_name TEXT,
                        signature_remarks TEXT,

                        error_type INTEGER,
                        error_message TEXT,

                        signature_type INTEGER NOT NULL
                    )
            """.trimIndent(),
            null,
        )
        // upload_record_id is a plain integer with no REFERENCES clause. SQLite therefore neither
        // checks it against any table nor deletes chunks together with any parent row. Every chunk
        // column is required except upload_error_message, and only bytes_sent_total has a default
        // (0). Nothing makes (upload_record_id, chunk_index) unique, so two rows for the same
        // chunk index are both kept.
        driver.execute(
                null,
            """
                    CREATE TABLE UploadChunkRecordEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,

                        upload_record_id    INTEGER NOT NULL,
                        chunk_index         INTEGER NOT NULL,
                        chunk_start         INTEGER NOT NULL,
                        chunk_end           INTEGER NOT NULL,
                        chunk_size          INTEGER NOT NULL,

                        -- New fields
                        chunk_content_length INTEGER NOT NULL,
                        upload_retry_count   INTEGER NOT NULL,
                        upload_error_type    INTEGER NOT NULL,
                        upload_error_message TEXT,

                        upload_status       INTEGER NOT NULL,
                        bytes_sent_total    INTEGER NOT NULL DEFAULT 0
                    )
            """.trimIndent(),
            null,
        )

        // This is the shape the upgrade step for 7 rebuilds older files into, so the two
        // definitions must stay alike column for column. task_scene is nullable here even though
        // the step for 6 adds it as NOT NULL DEFAULT 0. After the rebuild in the step for 7, both
        // paths agree on it. file_is_copied_to_internal is required with no default.
        driver.execute(
                null,
            """
                    CREATE TABLE UploadRecordEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,
                        task_scene INTEGER ,

                        file_path TEXT NOT NULL,
                        file_cover_path TEXT,
                        upload_status INTEGER NOT NULL,
                        file_is_copied_to_internal INTEGER NOT NULL,

                        file_id TEXT,
                        file_url TEXT,
                        file_cover_url TEXT,
                        file_md5 TEXT,
                        file_size INTEGER NOT NULL,
                        file_name TEXT NOT NULL,

                        success_chunk_index INTEGER NOT NULL,
                        success_bytes_sent_total INTEGER NOT NULL,

                        error_type INTEGER,
                        error_message TEXT,

                        directory_parent TEXT,
                        directory_policy_id TEXT,

                        object_create_date TEXT,
                        object_date TEXT,
                        object_id TEXT,
                        object_name TEXT,
                        object_path TEXT,
                        object_size INTEGER,
                        object_source_enabled INTEGER,
                        object_thumb INTEGER,
                        object_type TEXT,

                        policy_file_type TEXT,
                        policy_max_size INTEGER,
                        policy_name TEXT,
                        policy_type TEXT,

                        upload_setting_chunk_size INTEGER,
                        upload_setting_expires INTEGER,
                        upload_setting_session_id TEXT
                    )
            """.trimIndent(),
            null,
        )

        // Every column except _id is nullable. The flag, VIP and affiliate level columns default
        // to 0, so a row inserted with only user_id reads is_active 0, anonymous 0, vip_type 0 and
        // vip_expiry_time 0. user_id is not unique, so more than one row can hold the same
        // account. The four affiliate columns at the end match those the upgrade step for 8
        // appends to older files.
        driver.execute(
                null,
            """
                    CREATE TABLE UserEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        user_id TEXT,                   -- Maps to "data.id" from login response
                        user_name TEXT,                 -- Maps to "data.user_name"
                        email TEXT,
                        masked_email TEXT,
                        nickname TEXT,                  -- Maps to "data.nickname"
                        masked_nickname TEXT,
                        is_active INTEGER DEFAULT 0,
                        status INTEGER DEFAULT 0,       -- Maps to "data.status"
                        token TEXT,                     -- Authentication token (if applicable)
                        token_expiry_time INTEGER,      -- Token expiry time (optional)
                        avatar TEXT,                    -- Maps to "data.avatar"
                        preferred_theme TEXT,           -- Maps to "data.preferred_theme"
                        anonymous INTEGER DEFAULT 0,    -- Maps to "data.anonymous" (as a boolean: 1 for true, 0 for false)
                        created_time INTEGER,           -- Unix timestamp of "created_at"
                        updated_time INTEGER,           -- Unix timestamp of last user update
                        local_avatar INTEGER DEFAULT 0, -- Local avatar indicator
                        vip_type INTEGER DEFAULT 0,     -- User VIP type
                        vip_expiry_time INTEGER DEFAULT 0, -- VIP expiry time in Unix timestamp

                        affiliate_code TEXT,            --达人Code
                        affiliate_name TEXT,            --达人名称
                        affiliate_level INTEGER DEFAULT 0,--达人等级
                        affiliate_parent_uid TEXT       --上级UID


                    )
            """.trimIndent(),
            null,
        )

        // Every column except _id is nullable, and only status has a default. Permission columns
        // such as allow_share and webdav are plain integers with no CHECK, so any integer is
        // stored as given. No upgrade step creates or alters this table.
        driver.execute(
                null,
            """
                    CREATE TABLE UserGroupEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  -- Unique group identifier
                        user_id TEXT,  -- Maps to "group.name"
                        group_id TEXT,  -- Maps to "group.id"
                        name TEXT,  -- Maps to "group.name"
                        allow_share INTEGER,
                        allow_remote_download INTEGER,
                        allow_archive_download INTEGER,
                        share_download INTEGER,
                        compress INTEGER,
                        webdav INTEGER,
                        source_batch INTEGER,
                        advance_delete INTEGER,
                        allow_webdav_proxy INTEGER,
                        status INTEGER DEFAULT 0,
                        created_time INTEGER,  -- Unix timestamp of group creation
                        updated_time INTEGER   -- Unix timestamp of last group update
                    )
            """.trimIndent(),
            null,
        )

        // The three storage figures are required with no default, so each insert supplies free,
        // total and used together. No constraint ties them to each other: 30 used and 80 free
        // under a total of 100 would be stored as given.
        driver.execute(
                null,
            """
                    CREATE TABLE UserStorageEntity (
                        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        string_id TEXT NOT NULL,
                        user_id TEXT NOT NULL,
                        status INTEGER NOT NULL,
                        created_time INTEGER NOT NULL,
                        updated_time INTEGER NOT NULL,
                        storage_free INTEGER NOT NULL,
                        storage_total INTEGER NOT NULL,
                        storage_used INTEGER NOT NULL
                    )
            """.trimIndent(),
            null,
        )

        // The pair (business_config_id, scene) is unique, so a config row holds at most one row
        // per scene name. A second 'splash' under config 1 is rejected, while 'splash' under
        // config 2 is accepted. The upgrade step for 9 issues the same statement, and IF NOT
        // EXISTS lets it pass if the index is already present.
        driver.execute(
                null,
        "CREATE UNIQUE INDEX IF NOT EXISTS ad_scene_unique_idx\n" +
                "ON ad_scene_entity(business_config_id, scene)",null)
        // The same product_id may appear under two providers or two categories, but only once
        // under a given (provider, category) pair. The upgrade step for 10 drops and recreates an
        // index with this same name and columns, so both paths end with the same rule.
        driver.execute(
                    null,
                    "CREATE UNIQUE INDEX vip_unique_idx\n" +
                    "ON vip_product_entity(provider, category, product_id)",null)
        // Not unique, so several download rows may share one string_id.
        driver.execute(
                null,
            "CREATE INDEX idx_download_string_id ON DownloadRecordEntity (string_id)",
            null,
        )
        // Indexes string_id and signature_id separately. Neither index is unique, so duplicates in
        // either column are kept.
        driver.execute(
                null,
            "CREATE INDEX pdf_signatures_entity_idx_string_id ON PdfSignaturesEntity (string_id)",
            null,
        )
        driver.execute(
                null,
            "CREATE INDEX pdf_signatures_entity_idx_signature_id ON PdfSignaturesEntity (signature_id)",
            null,
        )
        // Serves lookups of every chunk belonging to one upload_record_id. It adds no uniqueness.
        driver.execute(
                null,
            "CREATE INDEX idx_upload_record_id ON UploadChunkRecordEntity (upload_record_id)",
            null,
        )
        // Not unique. SQLite drops a table's indexes together with the table, as happens to the
        // older UploadRecordEntity in the upgrade step for 7.
        driver.execute(
                null,
            "CREATE INDEX idx_string_id ON UploadRecordEntity (string_id)",
            null,
        )
    }

    /**
     * Each guarded block below is one migration step. A block runs when oldVersion <= N and
     * newVersion > N, that is, when the upgrade crosses from N to N+1. The blocks sit in ascending
     * N, so later steps see the tables earlier ones made. For example, oldVersion 12 and
     * newVersion 21 run the steps for 12, 13, 14, 17, 18, 19 and 20. Every step below 12 is
     * skipped, because the file already holds those changes.
     */
    override fun onUpgrade(
        db: DatabaseConnection,
        oldVersion: Int,
        newVersion: Int,
    ) {
        val driver = SqlDriver(db as SqlConnection)
        // Only an empty copy of the callbacks is checked, so no callback runs here.
        val copiedCallbacks = callbacks.copyOf(0)
        // Same EmptyCallback cast as in onCreate. It runs before any step, so a failing cast
        // leaves every table as it was.
        schema as EmptyCallback
        val afterVersions = ArrayList<SchemaCallback>()
        if (copiedCallbacks.size > 0) {
            copiedCallbacks[0]
            throw NullPointerException()
        }
        val iterator =
            afterVersions.sortedBy { it.afterVersion }
                .iterator()
        if (iterator.hasNext()) {
            throw IllegalStateException("Unexpected migration callback " + iterator.next())
        }
        // Only a strictly rising range runs any step. With oldVersion equal to or above
        // newVersion, the method ends without touching the file.
        if (oldVersion < newVersion) {
            // Adds OwnAnalyticsEntity in the shape onCreate gives it. This is a plain CREATE
            // TABLE, so the step fails if the file already holds a table of that name.
            if (oldVersion <= 1L && newVersion > 1L) {
                driver.execute(
                        null,
                        "CREATE TABLE OwnAnalyticsEntity (\n" +
                            "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                            "    string_id TEXT NOT NULL,\n" +
                            "    user_id TEXT NOT NULL,\n" +
                            "    status INTEGER NOT NULL,\n" +
                            "    created_time INTEGER NOT NULL,\n" +
                            "    updated_time INTEGER NOT NULL,\n" +
                            "    event_name TEXT NOT NULL,\n" +
                            "    event_params TEXT NOT NULL,\n" +
                            "    session_id TEXT,\n" +
                            "    device_id TEXT,\n" +
                            "    app_version TEXT,\n" +
                            "    sync_status INTEGER NOT NULL,\n" +
                            "    sync_time INTEGER NOT NULL\n" +
                            ")",
                        null,
                    )
            }
            // Creates BrowserHistoryEntity with a screen_shot column that onCreate's definition
            // lacks. The step for 4 later appends screen_shot_path, so a file starting at 2 or
            // below ends with both columns. The UNIQUE(string_id, user_id) rule is the same as on
            // fresh files.
            if (oldVersion <= 2L && newVersion > 2L) {
                driver.execute(
                        null,
                        "CREATE TABLE BrowserHistoryEntity (\n" +
                            "    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  -- 浏览器历史项的唯一标识符\n" +
                            "    string_id TEXT NOT NULL,\n" +
                            "    user_id TEXT NOT NULL,\n" +
                            "    url TEXT NOT NULL,             -- 网页访问的完整URL地址\n" +
                            "    title TEXT NOT NULL,           -- 网页的标题文本\n" +
                            "    last_visit_time INTEGER NOT NULL, -- 最后一次访问时间的时间戳（毫秒级）\n" +
                            "    visit_count INTEGER NOT NULL,   -- 该URL的总访问次数统计\n" +
                            "    typed_count INTEGER NOT NULL,   -- 用户手动输入地址栏直接访问的次数\n" +
                            "    is_tab INTEGER NOT NULL,         -- 标识当前历史项是否为标签页 (1: true, 0: false)\n" +
                            "    is_bookmark INTEGER NOT NULL,   -- 标识当前历史项是否已添加到书签 (1: true, 0: false)\n" +
                            "    is_incognito INTEGER NOT NULL,  -- 标识是否通过无痕浏览模式访问的记录 (1: true, 0: false)\n" +
                            "    is_pinned INTEGER NOT NULL,     -- 标识标签页是否处于固定状态 (1: true, 0: false)\n" +
                            "    is_hidden INTEGER NOT NULL,     -- 标识历史项是否被标记为隐藏 (1: true, 0: false)\n" +
                            "    is_archived INTEGER NOT NULL,   -- 标识历史项是否被归档处理 (1: true, 0: false)\n" +
                            "    is_deleted INTEGER NOT NULL,    -- 标识记录是否被标记为已删除（软删除） (1: true, 0: false)\n" +
                            "    is_favicon_loaded INTEGER NOT NULL DEFAULT 0, -- 标识网页图标是否已完成加载 (1: true, 0: false)\n" +
                            "    screen_shot TEXT NOT NULL DEFAULT '',      -- 网页截图的存储路径或Base64编码数据\n" +
                            "    favicon TEXT NOT NULL ,         -- 网站图标的存储路径或Base64编码数据\n" +
                            "\n" +
                            "    -- 这里声明联合唯一约束\n" +
                            "    UNIQUE(string_id, user_id)\n" +
                            ")",
                        null,
                    )
            }
            // Creates BrowserSettingEntity with the same columns, defaults and CHECK rules as
            // onCreate, so values outside 0 and 1 are rejected on both paths.
            if (oldVersion <= 3L && newVersion > 3L) {
                driver.execute(
                        null,
                        "CREATE TABLE BrowserSettingEntity (\n" +
                            "    -- 主键 ID，自动递增\n" +
                            "    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                            "\n" +
                            "   -- 使用者 ID，用于区分不同用户的设置\n" +
                            "    user_id TEXT NOT NULL,\n" +
                            "\n" +
                            "    -- 是否开启隐私模式：0 代表关闭，1 代表开启\n" +
                            "    is_private_mode INTEGER NOT NULL DEFAULT 0\n" +
                            "        CHECK (is_private_mode IN (0, 1)),\n" +
                            "\n" +
                            "    -- 是否是第一次使用：0 代表不是第一次，1 代表第一次\n" +
                            "    is_first_use INTEGER NOT NULL DEFAULT 1\n" +
                            "        CHECK (is_first_use IN (0, 1)),\n" +
                            "\n" +
                            "    -- 上次使用时间，存储时间戳\n" +
                            "    last_used_timestamp INTEGER  NOT NULL DEFAULT 0,\n" +
                            "\n" +
                            "    -- 浏览器默认首页\n" +
                            "    default_homepage TEXT,\n" +
                            "\n" +
                            "    -- 默认搜索引擎名称/URL\n" +
                            "    default_search_engine TEXT,\n" +
                            "\n" +
                            "    -- 用于记录当前应用版本号（可用于做版本差异配置、升级判断等）\n" +
                            "    current_app_version TEXT\n" +
                            ")",
                        null,
                    )
            }
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
            // every existing history row reads '' here. The column is appended after favicon,
            // while a fresh file has it before favicon. Code that reads columns by position would
            // therefore see different layouts on the two paths.
            if (oldVersion <= 4L && newVersion > 4L) {
                driver.execute(
                        null,
                        "ALTER TABLE BrowserHistoryEntity ADD COLUMN screen_shot_path TEXT NOT NULL DEFAULT ''",
                        null,
                    )
            }
            // Creates BrowserVisitsEntity with the same columns and defaults as onCreate.
            if (oldVersion <= 5L && newVersion > 5L) {
                driver.execute(
                        null,
                        "CREATE TABLE BrowserVisitsEntity (\n" +
                            "  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                            "  user_id TEXT NOT NULL,\n" +
                            "  title TEXT NOT NULL DEFAULT \"\",\n" +
                            "  website_url TEXT NOT NULL,\n" +
                            "  favicon TEXT NOT NULL DEFAULT \"\",\n" +
                            "  visit_count INTEGER NOT NULL DEFAULT 0,\n" +
                            "  last_visit_time INTEGER NOT NULL DEFAULT 0\n" +
                            ")",
                        null,
                    )
            }
            // Every existing upload row reads 0 for task_scene. The step for 7 then rebuilds the
            // table with task_scene nullable and copies these values across. A file already at 7
            // skips this step, so the copy in the step for 7 relies on the column having been
            // added earlier.
            if (oldVersion <= 6L && newVersion > 6L) {
                driver.execute(
                        null,
                        "ALTER TABLE UploadRecordEntity ADD COLUMN task_scene INTEGER NOT NULL DEFAULT 0",
                        null,
                    )
            }
            // Rebuilds UploadRecordEntity in the exact column list and order of a fresh file. The
            // copy has to run before the drop, or the rows would be lost. The new table is created
            // without IF NOT EXISTS, so an UploadRecordEntity_new left from an interrupted run
            // makes this step fail. Any index on the old table goes with it at the drop, and this
            // step creates none on the new one.
            if (oldVersion <= 7L && newVersion > 7L) {
                // 1. Create a new table with the desired schema.
                // 2. Copy data from the old table into the new table.
                driver.execute(
                        null,
                        "CREATE TABLE UploadRecordEntity_new (\n" +
                            "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                            "        string_id TEXT NOT NULL,\n" +
                            "        user_id TEXT NOT NULL,\n" +
                            "        status INTEGER NOT NULL,\n" +
                            "        created_time INTEGER NOT NULL,\n" +
                            "        updated_time INTEGER NOT NULL,\n" +
                            "        task_scene INTEGER ,\n" +
                            "\n" +
                            "        file_path TEXT NOT NULL,\n" +
                            "        file_cover_path TEXT,\n" +
                            "        upload_status INTEGER NOT NULL,\n" +
                            "        file_is_copied_to_internal INTEGER NOT NULL,\n" +
                            "\n" +
                            "        file_id TEXT,\n" +
                            "        file_url TEXT,\n" +
                            "        file_cover_url TEXT,\n" +
                            "        file_md5 TEXT,\n" +
                            "        file_size INTEGER NOT NULL,\n" +
                            "        file_name TEXT NOT NULL,\n" +
                            "\n" +
                            "        success_chunk_index INTEGER NOT NULL,\n" +
                            "        success_bytes_sent_total INTEGER NOT NULL,\n" +
                            "\n" +
                            "        error_type INTEGER,\n" +
                            "        error_message TEXT,\n" +
                            "\n" +
                            "        directory_parent TEXT,\n" +
                            "        directory_policy_id TEXT,\n" +
                            "\n" +
                            "        object_create_date TEXT,\n" +
                            "        object_date TEXT,\n" +
                            "        object_id TEXT,\n" +
                            "        object_name TEXT,\n" +
                            "        object_path TEXT,\n" +
                            "        object_size INTEGER,\n" +
                            "        object_source_enabled INTEGER,\n" +
                            "        object_thumb INTEGER,\n" +
                            "        object_type TEXT,\n" +
                            "\n" +
                            "        policy_file_type TEXT,\n" +
                            "        policy_max_size INTEGER,\n" +
                            "        policy_name TEXT,\n" +
                            "        policy_type TEXT,\n" +
                            "\n" +
                            "        upload_setting_chunk_size INTEGER,\n" +
                            "        upload_setting_expires INTEGER,\n" +
                            "        upload_setting_session_id TEXT\n" +
                            ")",
                        null,
                    )
                // The INSERT and SELECT lists must line up one to one by position. _id is
                // listed, so every copied row keeps its old id.
                // The SELECT reads every listed column from the old table, including
                // task_scene from step 6 and file_is_copied_to_internal, so the statement fails if
                // either is absent.
                driver.execute(
                        null,
                        "INSERT INTO UploadRecordEntity_new (\n" +
                            "    _id, user_id, status, created_time, updated_time,task_scene,\n" +
                            "    file_path, file_cover_path, upload_status,\n" +
                            "    file_id, file_url, file_cover_url, file_md5, file_size, file_name,\n" +
                            "    success_chunk_index, success_bytes_sent_total,\n" +
                            "    error_type, error_message, directory_parent, directory_policy_id,\n" +
                            "    object_create_date, object_date, object_id, object_name, object_path,\n" +
                            "    object_size, object_source_enabled, object_thumb, object_type,\n" +
                            "    policy_file_type, policy_max_size, policy_name, policy_type,\n" +
                            "    upload_setting_chunk_size, upload_setting_expires, upload_setting_session_id,\n" +
                            "    string_id,\n" +
                            "    -- NEW FIELD:\n" +
                            "    file_is_copied_to_internal)\n" +
                            "SELECT\n" +
                            "    _id, user_id, status, created_time, updated_time,task_scene,\n" +
                            "    file_path, file_cover_path, upload_status,\n" +
                            "    file_id, file_url, file_cover_url, file_md5, file_size, file_name,\n" +
                            "    success_chunk_index, success_bytes_sent_total,\n" +
                            "    error_type, error_message, directory_parent, directory_policy_id,\n" +
                            "    object_create_date, object_date, object_id, object_name, object_path,\n" +
                            "    object_size, object_source_enabled, object_thumb, object_type,\n" +
                            "    policy_file_type, policy_max_size, policy_name, policy_type,\n" +
                            "    upload_setting_chunk_size, upload_setting_expires, upload_setting_session_id,\n" +
                            "    string_id,\n" +
                            "    -- NEW FIELD:\n" +
                            "    file_is_copied_to_internal FROM UploadRecordEntity",
                        null,
                    )

                // 3. Drop the old table.
                driver.execute(null, "DROP TABLE UploadRecordEntity", null)

                // 4. Rename the new table to the original table name.
                driver.execute(null, "ALTER TABLE UploadRecordEntity_new RENAME TO UploadRecordEntity", null)
            }

            // Uses four separate ALTERs because SQLite adds one column per ALTER TABLE statement.
            // Existing users read null for the three text columns and 0 for affiliate_level. The
            // step expects UserEntity to exist and to lack these columns, since ADD COLUMN fails
            // on a name that is already present.
            if (oldVersion <= 8L && newVersion > 8L) {
                driver.execute(
                        null, "ALTER TABLE UserEntity ADD COLUMN affiliate_code TEXT", null)
                driver.execute(
                        null, "ALTER TABLE UserEntity ADD COLUMN affiliate_name TEXT", null)
                driver.execute(
                        null, "ALTER TABLE UserEntity ADD COLUMN affiliate_level INTEGER DEFAULT 0", null)
                driver.execute(
                        null, "ALTER TABLE UserEntity ADD COLUMN affiliate_parent_uid TEXT", null)
            }
            // Creates the business configuration tree in an earlier shape. business_config_entity
            // lacks cloud_download_enabled (added by the step for 13), ad_unit_id_entity lacks
            // ad_type and priority (step for 14), and vip_product_entity lacks provider (step for
            // 10). A file starting at 9 or below passes through all of those later steps and ends
            // with the same columns as a fresh file. ad_scene_entity and ad_position_entity
            // already match onCreate here.
            if (oldVersion <= 9L && newVersion > 9L) {
                // 根表
                driver.execute(null,"""
                        CREATE TABLE business_config_entity (
                            id                INTEGER NOT NULL PRIMARY KEY,      -- 一般固定 1
                            ad_global_enabled INTEGER NOT NULL,                  -- ad_config.global.enabled
                            affiliate_enabled INTEGER NOT NULL,                  -- affiliate_config.enabled
                            affiliate_link    TEXT,
                            updated_at        INTEGER NOT NULL                   -- ms since epoch
                        )""".trimIndent(),null)
                // 广告场景
                driver.execute(null,"""
                        CREATE TABLE ad_scene_entity (
                            id                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                            business_config_id     INTEGER NOT NULL
                                REFERENCES business_config_entity(id) ON DELETE CASCADE,

                            scene                  TEXT    NOT NULL,            -- splash / interstitial / native
                            enabled                INTEGER NOT NULL,

                            interval_minutes       INTEGER,                     -- nullable，因 native 用 seconds
                            interval_seconds       INTEGER,
                            max_daily_show         INTEGER,
                            first_show_delay_min   INTEGER
                        )""".trimIndent(),null)
                // 场景下的广告位置
                driver.execute(null,"""
                        CREATE TABLE ad_position_entity (
                            id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                            scene_id           INTEGER NOT NULL
                                REFERENCES ad_scene_entity(id) ON DELETE CASCADE,

                            name               TEXT    NOT NULL,                -- home / pdf …
                            enabled            INTEGER NOT NULL
                        )""".trimIndent(),null)
                // 针对 native 广告 (postion) 或其它非空场景
                driver.execute(null,"""
                        CREATE TABLE ad_unit_id_entity (
                            id             INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                            scene_id       INTEGER NOT NULL
                                REFERENCES ad_scene_entity(id) ON DELETE CASCADE,
                            position_id    INTEGER                             -- NULL 代表非‑native 场景
                                REFERENCES ad_position_entity(id) ON DELETE CASCADE,

                            platform       TEXT    NOT NULL,                   -- android / ios
                            unit_id        TEXT    NOT NULL
                        )""".trimIndent(),null)
                // No unique index is made on this table here. vip_unique_idx first appears in the
                // step for 10, after the provider column exists.
                driver.execute(null,"""
                        CREATE TABLE vip_product_entity (
                            id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                            business_config_id INTEGER NOT NULL
                                REFERENCES business_config_entity(id) ON DELETE CASCADE,

                            category           TEXT    NOT NULL,               -- default / zip / …(可扩充)
                            product_id         TEXT    NOT NULL
                        )""".trimIndent(),null)
                // Matches the index onCreate makes, so after this step both paths allow only one
                // scene name per config row.
                driver.execute(null,"CREATE UNIQUE INDEX IF NOT EXISTS ad_scene_unique_idx\n" +
                        "ON ad_scene_entity(business_config_id, scene)",null)
            }
            // SQLite adds a NOT NULL column only with a non-null default, so every product stored
            // before this step reads provider 'legacy'. Those rows share one provider, so among
            // them the new unique index rests on (category, product_id) alone. Two old rows with
            // the same category and product_id make the CREATE UNIQUE INDEX fail, and with it the
            // upgrade.
            if (oldVersion <= 10L && newVersion > 10L) {
                driver.execute(null, """ALTER TABLE vip_product_entity
      ADD COLUMN provider TEXT NOT NULL DEFAULT 'legacy'""",null)
                // IF EXISTS lets the drop pass on files that never had an index of this name, so
                // the CREATE that follows never collides with an older definition.
                driver.execute(null, "DROP INDEX IF EXISTS vip_unique_idx", null)          // 原来的
                driver.execute(null, """CREATE UNIQUE INDEX vip_unique_idx
ON vip_product_entity(provider, category, product_id)""",null)
            }
            // Creates dialog_stat_entity without user_id. The step for 12 appends that column,
            // after which the table matches onCreate's.
            if (oldVersion <= 11L && newVersion > 11L) {
                driver.execute(
                        null,
                        "CREATE TABLE dialog_stat_entity (\n" +
                            "    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  -- 浏览器历史项的唯一标识符\n" +
                            "    key             TEXT NOT NULL  , -- e.g. \"file_list_enter\"\n" +
                            "    count           INTEGER NOT NULL DEFAULT 0,\n" +
                            "    updated_at      INTEGER NOT NULL           -- epoch millis\n" +
                            ")",
                        null,
                    )
            }
            if (oldVersion <= 12L && newVersion > 12L) {
                // Rows written before this step get the empty default for user_id, which the NOT
                // NULL constraint needs in order for ADD COLUMN to succeed.
                driver.execute(null, "ALTER TABLE dialog_stat_entity ADD COLUMN user_id TEXT NOT NULL DEFAULT \"\"", null)
            }
            // ADD COLUMN always appends, so this step rebuilds the table instead, placing
            // cloud_download_enabled third as in onCreate. The INSERT has no column list, so
            // values land by position, and the SELECT puts the literal 0 third. An old row (1, 1,
            // 1, 'x', 5) becomes (1, 1, 0, 1, 'x', 5). Old ids are copied, so child rows that
            // point at a config id still find their parent.
            if (oldVersion <= 13L && newVersion > 13L) {
                driver.execute(null, "PRAGMA foreign_keys=off", null)
                // Unlike onCreate's definition, cloud_download_enabled here has DEFAULT 0. An
                // insert that omits it succeeds on upgraded files but fails the NOT NULL rule on
                // fresh ones.
                driver.execute(null, """
                    CREATE TABLE business_config_entity_new (
                        id                INTEGER NOT NULL PRIMARY KEY,
                        ad_global_enabled INTEGER NOT NULL,
                        cloud_download_enabled INTEGER NOT NULL DEFAULT 0,
                        affiliate_enabled INTEGER NOT NULL,
                        affiliate_link    TEXT,
                        updated_at        INTEGER NOT NULL
                    )""".trimIndent(), null)
                driver.execute(null, """
                    INSERT INTO business_config_entity_new
                    SELECT id, ad_global_enabled, 0, affiliate_enabled, affiliate_link, updated_at
                    FROM business_config_entity
                """.trimIndent(), null)
                // The drop comes only after the copy. The rename then gives the new table the name
                // that ad_scene_entity, vip_product_entity and later user_guide_page_entity use in
                // their REFERENCES clauses.
                driver.execute(null, "DROP TABLE business_config_entity", null)
                driver.execute(null, "ALTER TABLE business_config_entity_new RENAME TO business_config_entity", null)
                driver.execute(null, "PRAGMA foreign_keys=on", null)
            }
            // Rebuilds ad_unit_id_entity to add ad_type and priority. The positional INSERT fills
            // these with 'admob' and 0 for every existing row, so all older units start with equal
            // priority. Ids, scene links and position links are copied unchanged. The columns end
            // up in the same order as onCreate's definition.
            if (oldVersion <= 14L && newVersion > 14L) {
                driver.execute(null, "PRAGMA foreign_keys=off", null)
                driver.execute(null, """
                    CREATE TABLE ad_unit_id_entity_new (
                        id             INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        scene_id       INTEGER NOT NULL
                            REFERENCES ad_scene_entity(id) ON DELETE CASCADE,
                        position_id    INTEGER                             
                            REFERENCES ad_position_entity(id) ON DELETE CASCADE,
                        platform       TEXT    NOT NULL,                   
                        unit_id        TEXT    NOT NULL,
                        ad_type        TEXT    NOT NULL DEFAULT 'admob',   -- 广告类型（admob/applovin）
                        priority       INTEGER NOT NULL DEFAULT 0          -- 优先级（数字越小优先级越高）
                    )
                """.trimIndent(), null)
                driver.execute(null, """
                    INSERT INTO ad_unit_id_entity_new
                    SELECT id, scene_id, position_id, platform, unit_id, 'admob', 0
                    FROM ad_unit_id_entity
                """.trimIndent(), null)
                driver.execute(null, "DROP TABLE ad_unit_id_entity", null)
                driver.execute(null, "ALTER TABLE ad_unit_id_entity_new RENAME TO ad_unit_id_entity", null)
                driver.execute(null, "PRAGMA foreign_keys=on", null)
            }
            // Thresholds jump from 14 to 17, so a file at 15, 16 or 17 starts at this step. It
            // creates ad_reward_entity and its non-unique index with IF NOT EXISTS, then rebuilds
            // ad_unit_id_entity once more with the same seven columns. That copy selects ad_type
            // and priority by name, so the source table must already have them, either from the
            // step for 14 or from creation.
            if (oldVersion <= 17L && newVersion > 17L) {
                driver.execute(null, """
                    CREATE TABLE IF NOT EXISTS ad_reward_entity (
                        id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        position_id        INTEGER NOT NULL
                            REFERENCES ad_position_entity(id) ON DELETE CASCADE,
                        platform           TEXT    NOT NULL,                -- android / ios
                        reward_type        TEXT    NOT NULL,                -- 奖励类型
                        reward_value       INTEGER NOT NULL                 -- 奖励值
                    )
                """.trimIndent(), null)
                driver.execute(null, """
                    CREATE INDEX IF NOT EXISTS ad_reward_position_platform_idx
                    ON ad_reward_entity(position_id, platform)
                """.trimIndent(), null)
                // IF NOT EXISTS lets this statement pass if ad_unit_id_entity_new is already
                // present.
                driver.execute(null, """
                    CREATE TABLE IF NOT EXISTS ad_unit_id_entity_new (
                        id             INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        scene_id       INTEGER NOT NULL
                            REFERENCES ad_scene_entity(id) ON DELETE CASCADE,
                        position_id    INTEGER                             -- NULL 代表非‑native 场景
                            REFERENCES ad_position_entity(id) ON DELETE CASCADE,
                        platform       TEXT    NOT NULL,                   -- android / ios
                        unit_id        TEXT    NOT NULL,
                        ad_type        TEXT    NOT NULL DEFAULT 'admob',   -- 广告类型（admob/applovin）
                        priority       INTEGER NOT NULL DEFAULT 0          -- 优先级（数字越小优先级越高）
                    )
                """.trimIndent(), null)
                // Copies by position into the same seven-column layout, so every unit keeps its
                // id, scene, position, ad_type and priority.
                driver.execute(null, """
                    INSERT INTO ad_unit_id_entity_new 
                    SELECT id, scene_id, position_id, platform, unit_id, ad_type, priority
                    FROM ad_unit_id_entity
                """.trimIndent(), null)
                driver.execute(null, "DROP TABLE ad_unit_id_entity", null)
                driver.execute(null, "ALTER TABLE ad_unit_id_entity_new RENAME TO ad_unit_id_entity", null)
            }
            // Repeats the ad_reward_entity statements of the step for 17, again with IF NOT
            // EXISTS. A file starting at 18 gets the table and index here. A file that ran the
            // step for 17 in the same upgrade finds both already present, and nothing changes.
            if (oldVersion <= 18L && newVersion > 18L) {
                driver.execute(null, """
                    CREATE TABLE IF NOT EXISTS ad_reward_entity (
                        id                 INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        position_id        INTEGER NOT NULL
                            REFERENCES ad_position_entity(id) ON DELETE CASCADE,
                        platform           TEXT    NOT NULL,                -- android / ios
                        reward_type        TEXT    NOT NULL,                -- 奖励类型
                        reward_value       INTEGER NOT NULL                 -- 奖励值
                    )
                """.trimIndent(), null)
                driver.execute(null, """
                    CREATE INDEX IF NOT EXISTS ad_reward_position_platform_idx
                    ON ad_reward_entity(position_id, platform)
                """.trimIndent(), null)
            }
            // Adds the guide page tree under business_config_entity. Here user_guide_page_entity
            // carries UNIQUE(business_config_id, is_new_user), so one config holds at most two
            // rows, one with is_new_user 0 and one with 1. onCreate's definition has no such
            // constraint, so fresh files accept more. countdown_minutes arrives in the step for
            // 20.
            if (oldVersion <= 19L && newVersion > 19L) {
                driver.execute(null, """
                CREATE TABLE user_guide_page_entity (
                    id                          INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    business_config_id          INTEGER NOT NULL
                        REFERENCES business_config_entity(id) ON DELETE CASCADE,
                    is_new_user                 INTEGER NOT NULL,                -- 0:老用户 1:新用户
                    default_page_limit          INTEGER NOT NULL,
                    enabled                     INTEGER NOT NULL,
                    first_show_delay_minutes    INTEGER,
                    interval_minutes            INTEGER,
                    UNIQUE(business_config_id, is_new_user)
                )
            """.trimIndent(), null)
                // Guide pages belong to one user_guide_page_entity row and are removed with it
                // when foreign key enforcement is on.
                driver.execute(null, """
                CREATE TABLE guide_page_entity (
                    id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    user_guide_page_id  INTEGER NOT NULL
                        REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                    image_url           TEXT NOT NULL,
                    name               TEXT NOT NULL,
                    title              TEXT NOT NULL
                )
            """.trimIndent(), null)
                // Same columns as onCreate's definition. Nothing makes (user_guide_page_id,
                // provider, product_id) unique, so the same product can be listed twice on one
                // page.
                driver.execute(null, """
                CREATE TABLE vip_page_product_entity (
                    id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    user_guide_page_id  INTEGER NOT NULL
                        REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                    provider            TEXT NOT NULL,   -- applepay / googlepay / paypal / stripe
                    product_id          TEXT NOT NULL
                )
            """.trimIndent(), null)
            }
            if (oldVersion <= 20L && newVersion > 20L) {
                // countdown_minutes is nullable with no default, so existing guide rows read null.
                // It is appended after interval_minutes, the position it also has in onCreate, so
                // both paths end with the same column order.
                driver.execute(null, "ALTER TABLE user_guide_page_entity ADD COLUMN countdown_minutes INTEGER", null)

                // UNIQUE(user_guide_page_id, style_name) allows each style name once per guide
                // page. A second 'style0' for page 3 is rejected, while 'style0' for page 4 is
                // accepted. probability is stored as TEXT, so any numeric reading of it depends on
                // the code that parses it.
                driver.execute(null, """
                CREATE TABLE vip_page_styles_entity (
                    id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    user_guide_page_id  INTEGER NOT NULL
                        REFERENCES user_guide_page_entity(id) ON DELETE CASCADE,
                    style_name          TEXT NOT NULL,   -- style0 / style2
                    probability         TEXT,            -- 概率值
                    UNIQUE(user_guide_page_id, style_name)
                )
            """.trimIndent(), null)

                // Rows cascade from their style, and through it from the guide page and config
                // row, when enforcement is on. This is the highest threshold, so with the callback
                // at 21 a file stored at 20 runs only this block.
                driver.execute(null, """
                CREATE TABLE google_play_product_entity (
                    id                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    vip_page_styles_id  INTEGER NOT NULL
                        REFERENCES vip_page_styles_entity(id) ON DELETE CASCADE,
                    offer_id            TEXT NOT NULL,
                    product_uid         TEXT NOT NULL
                )
            """.trimIndent(), null)
            }
        }
    }
}
