/*
 * Maps an integer index to one fixed action on a single argument: it calls a supplied emitter with
 * a table name, binds the value 1 into a statement, or reads column 0 of a cursor as a Long. The
 * index is fixed at construction, so one instance always performs the same action. invoke returns
 * whatever that action yields, which is Unit from an emitter call and the Long from a cursor
 * branch.
 */
package app.database

import app.db.schema.SqlCursor
import app.db.schema.Statement

// Shared callback selected by index: emits affected table names, binds a statement, or reads the first column of a cursor.
class TableNameEmitter(
    val index: Int,
) : (Any) -> Any {
    /**
     * The index decides what arg must be. Indices 5, 14, 15, 18 and 20 expect Statement or SqlCursor, and all
     * others expect a (String) -> Unit. A mismatched arg fails the cast with ClassCastException.
     */
    override fun invoke(arg: Any): Any = when (index) {
        // Each emitter branch calls emit exactly once per invoke, with one name.
        0 -> {
            val emit = arg as (String) -> Unit
            emit("BrowserHistoryEntity")
        }

        // Indices 1 through 3 have identical bodies, so editing one of them does not change the
        // others.
        1 -> {
            val emit = arg as (String) -> Unit
            emit("BrowserVisitsEntity")
        }

        2 -> {
            val emit = arg as (String) -> Unit
            emit("BrowserVisitsEntity")
        }

        3 -> {
            val emit = arg as (String) -> Unit
            emit("BrowserVisitsEntity")
        }

        4 -> {
            val emit = arg as (String) -> Unit
            emit("business_config_entity")
        }

        // Index 5 is the only Statement branch. It binds the constant 1 at parameter 0 and touches
        // no other parameter.
        5 -> {
            val statement = arg as Statement
            statement.bindLong(0, 1L)
        }

        6 -> {
            val emit = arg as (String) -> Unit
            emit("vip_product_entity")
        }

        7 -> {
            val emit = arg as (String) -> Unit
            emit("vip_page_styles_entity")
        }

        8 -> {
            val emit = arg as (String) -> Unit
            emit("ad_unit_id_entity")
        }

        9 -> {
            val emit = arg as (String) -> Unit
            emit("ad_scene_entity")
        }

        10 -> {
            val emit = arg as (String) -> Unit
            emit("ad_position_entity")
        }

        11 -> {
            val emit = arg as (String) -> Unit
            emit("guide_page_entity")
        }

        // Index 12 emits the same table name as index 6.
        12 -> {
            val emit = arg as (String) -> Unit
            emit("vip_product_entity")
        }

        13 -> {
            val emit = arg as (String) -> Unit
            emit("vip_page_product_entity")
        }

        14 -> {
            val cursor = arg as SqlCursor
            // The !! throws NullPointerException when cursor.getLong(0) is null, so this branch never
            // returns null. Branches 15, 18 and 20 behave the same.
            val first = cursor.getLong(0)
            first!!
        }

        15 -> {
            val cursor = arg as SqlCursor
            val second = cursor.getLong(0)
            second!!
        }

        16 -> {
            val emit = arg as (String) -> Unit
            emit("ad_reward_entity")
        }

        17 -> {
            val emit = arg as (String) -> Unit
            emit("user_guide_page_entity")
        }

        18 -> {
            // Index 18 reads column 0 exactly as indices 14, 15 and 20 do, and these branches
            // differ only by their index.
            val cursor = arg as SqlCursor
            val third = cursor.getLong(0)
            third!!
        }

        19 -> {
            val emit = arg as (String) -> Unit
            emit("google_play_product_entity")
        }

        20 -> {
            val cursor = arg as SqlCursor
            val fourth = cursor.getLong(0)
            fourth!!
        }

        // Indices 21 through 27 all emit the same name from seven separate branches with identical
        // bodies.
        21 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        22 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        23 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        24 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        25 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        26 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        27 -> {
            val emit = arg as (String) -> Unit
            emit("DownloadRecordEntity")
        }

        // Index 28 and the else branch below emit the same name. Every index not listed, including
        // negative values and anything above 28, therefore behaves like 28.
        28 -> {
            val emit = arg as (String) -> Unit
            emit("dialog_stat_entity")
        }

        else -> {
            val emit = arg as (String) -> Unit
            emit("dialog_stat_entity")
        }
    }
}
