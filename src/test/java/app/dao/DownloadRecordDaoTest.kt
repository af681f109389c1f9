package app.dao

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.DownloadRecordEntity
import app.database2.DatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The download list's store as the download tasks use it: DatabaseHolder.downloadRecordDao on the app's database. */
@RunWith(AndroidJUnit4::class)
class DownloadRecordDaoTest {
    private val dao = DatabaseHolder.downloadRecordDao!!

    private fun record(stringId: String, userId: String, time: Long) = DownloadRecordEntity(
        0, stringId, userId, 0, time, time, "file-$stringId", 0, null, null, null, 2_500, "$stringId.bin", 0, 0,
        null, null, null, "/downloads/$stringId.bin",
    )

    @Test fun recordsAreUpdatedByRowAndListedPerUserNewestFirst() {
        val user = "u-${System.nanoTime()}"
        dao.insertDownloadRecord(record("$user-a", user, 1_000))
        dao.insertDownloadRecord(record("$user-b", user, 2_000))
        dao.insertDownloadRecord(record("$user-c", "$user-other", 3_000))
        val a = dao.getDownloadRecordByStringId("$user-a")!!._id

        // Each update takes the row id last in its SQL: values must land on row a only.
        dao.updateDownloadSize(a, 1_000, 3_000)
        dao.updateDownloadStatusError(a, 4, 7, "offline", 4_000)
        dao.updateSessionUrl(a, "http://127.0.0.1/d/a", 9_000, 5_000)
        val updated = dao.getDownloadRecordByStringId("$user-a")!!
        assertEquals(listOf(1_000L, 4L, 7L, "offline", "http://127.0.0.1/d/a", 9_000L, 5_000L), with(updated) {
            listOf(download_size, download_status, download_error_type, download_error_message, file_url, download_expires, updated_time)
        })
        assertEquals(0L, dao.getDownloadRecordByStringId("$user-b")!!.download_size)

        // The user's list: last updated first, other users' rows left out.
        assertEquals(listOf("$user-a", "$user-b"), dao.getDownloadRecordsByUserId(user).map { it.string_id })
        dao.deleteDownloadRecord(a)
        assertNull(dao.getDownloadRecordByStringId("$user-a"))
    }
}
