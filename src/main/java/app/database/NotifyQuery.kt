/*
 * Acts as a one-argument callback whose behaviour is picked by an integer kind. Most kinds treat
 * the argument as a listener that takes a table name, and call it with one fixed name. Kinds 10,
 * 17, 20 and 21 instead treat it as a SqlCursor: they read one row column by column and pass the
 * values to a row mapper from EntityRowMappers. Kind 28 always throws, and any kind not listed
 * only casts the argument to DownloadTask and returns Unit.
 */
package app.database

import app.db.schema.SqlCursor
import com.cloud.sophon.android.android.models.views.DownloadTask
import kotlin.text.MatchResult

class NotifyQuery(private val kind: Int) : (Any?) -> Any {

    /**
     * The result is whatever the chosen branch returns: Unit from a listener call, or the mapper's
     * object for the cursor kinds.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        // Kind 0 reports the dialog_stat_entity table; at runtime the cast only checks that the
        // argument is a one-argument function.
        0 -> (p1 as (String) -> Unit)("dialog_stat_entity")

        1,
        2,
            -> (p1 as (String) -> Unit)("OwnAnalyticsEntity")

        3,
        4,
        5,
        6,
            -> (p1 as (String) -> Unit)("PdfSignaturesEntity")

        7,
        8,
        9,
            -> (p1 as (String) -> Unit)("UploadChunkRecordEntity")

        // Kinds 10 and 17 are absent from this group because they are cursor reads further down;
        // branch order does not matter, since each kind matches exactly one branch.
        11,
        12,
        13,
        14,
        15,
        16,
        18,
        19,
            -> (p1 as (String) -> Unit)("UploadRecordEntity")

        22,
        23,
        24,
        25,
            -> (p1 as (String) -> Unit)("UserEntity")

        26,
        27,
            -> (p1 as (String) -> Unit)("UserStorageEntity")

        // Reads columns 0 through 38 in order, which gives 39 values in the positions the mapper
        // expects. A null in any column read with !! throws NullPointerException before the mapper
        // runs.
        10 -> EntityRowMappers.DOWNLOAD_RECORD_MAPPER.invoke(
            *arrayOf<Any?>(
                (p1 as SqlCursor).getLong(0)!!,
                p1.getString(1)!!,
                p1.getString(2)!!,
                // the long read first is kept and also handed to the read of the next column
                *p1.getLong(3).let { arrayOf<Any?>(it, p1.getLong(4)!!) },
                p1.getLong(5)!!,
                p1.getLong(6),
                p1.getString(7)!!,
                p1.getString(8),
                *p1.getLong(9).let { arrayOf<Any?>(it, p1.getLong(10)!!) },
                p1.getString(11),
                p1.getString(12),
                p1.getString(13),
                p1.getString(14),
                p1.getLong(15)!!,
                p1.getString(16)!!,
                *p1.getLong(17).let { arrayOf<Any?>(it, p1.getLong(18)!!) },
                p1.getLong(19),
                p1.getString(20),
                p1.getString(21),
                p1.getString(22),
                p1.getString(23),
                p1.getString(24),
                p1.getString(25),
                p1.getString(26),
                p1.getString(27),
                p1.getLong(28),
                p1.getLong(29),
                p1.getLong(30),
                p1.getString(31),
                p1.getString(32),
                p1.getLong(33),
                p1.getString(34),
                p1.getString(35),
                p1.getLong(36),
                p1.getLong(37),
                p1.getString(38),
            ),
        )

        // This is the same 39-column read as kind 10; only the mapper that receives the values
        // differs.
        17 -> EntityRowMappers.DOWNLOAD_RECORD_BY_ID_MAPPER.invoke(
            *arrayOf<Any?>(
                (p1 as SqlCursor).getLong(0)!!,
                p1.getString(1)!!,
                p1.getString(2)!!,
                *p1.getLong(3).let { arrayOf<Any?>(it, p1.getLong(4)!!) },
                p1.getLong(5)!!,
                p1.getLong(6),
                p1.getString(7)!!,
                p1.getString(8),
                *p1.getLong(9).let { arrayOf<Any?>(it, p1.getLong(10)!!) },
                p1.getString(11),
                p1.getString(12),
                p1.getString(13),
                p1.getString(14),
                p1.getLong(15)!!,
                p1.getString(16)!!,
                *p1.getLong(17).let { arrayOf<Any?>(it, p1.getLong(18)!!) },
                p1.getLong(19),
                p1.getString(20),
                p1.getString(21),
                p1.getString(22),
                p1.getString(23),
                p1.getString(24),
                p1.getString(25),
                p1.getString(26),
                p1.getString(27),
                p1.getLong(28),
                p1.getLong(29),
                p1.getLong(30),
                p1.getString(31),
                p1.getString(32),
                p1.getLong(33),
                p1.getString(34),
                p1.getString(35),
                p1.getLong(36),
                p1.getLong(37),
                p1.getString(38),
            ),
        )

        // Reads 23 columns, 0 through 22. Only column 0 is asserted non-null, and every other
        // value is passed on as possibly null.
        20 -> EntityRowMappers.USER_ENTITY_BY_ID_MAPPER.invoke(
            *arrayOf<Any?>(
                (p1 as SqlCursor).getLong(0)!!,
                p1.getString(1),
                p1.getString(2),
                p1.getString(3),
                p1.getString(4),
                p1.getString(5),
                p1.getString(6),
                p1.getLong(7),
                p1.getLong(8),
                p1.getString(9),
                p1.getLong(10),
                p1.getString(11),
                p1.getString(12),
                p1.getLong(13),
                p1.getLong(14),
                p1.getLong(15),
                p1.getLong(16),
                p1.getLong(17),
                p1.getLong(18),
                p1.getString(19),
                p1.getString(20),
                p1.getLong(21),
                p1.getString(22),
            ),
        )

        // The column read is identical to kind 20, but the values go to USER_ENTITY_MAPPER
        // instead.
        21 -> EntityRowMappers.USER_ENTITY_MAPPER.invoke(
            *arrayOf<Any?>(
                (p1 as SqlCursor).getLong(0)!!,
                p1.getString(1),
                p1.getString(2),
                p1.getString(3),
                p1.getString(4),
                p1.getString(5),
                p1.getString(6),
                p1.getLong(7),
                p1.getLong(8),
                p1.getString(9),
                p1.getLong(10),
                p1.getString(11),
                p1.getString(12),
                p1.getLong(13),
                p1.getLong(14),
                p1.getLong(15),
                p1.getLong(16),
                p1.getLong(17),
                p1.getLong(18),
                p1.getString(19),
                p1.getString(20),
                p1.getLong(21),
                p1.getString(22),
            ),
        )

        // Kind 28 takes a MatchResult, not a cursor: it was a lambda of ktor's auth header parser, which the
        // served ktor keeps private.
        28 -> throw UnsupportedOperationException("ktor auth header lambda: ${p1 as MatchResult}")
        else -> {
            // Any kind without its own branch, such as a negative kind or one above 28, only
            // checks the argument's type; a value that is not a DownloadTask throws
            // ClassCastException.
            p1 as DownloadTask
            Unit
        }
    }
}
