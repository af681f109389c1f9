package app.dao

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.callbacks2.AppDatabase
import app.credentials.DriverFactory
import app.database.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The signed-in user's store (DatabaseHolder, UserDao) on the app's own database file. */
@RunWith(AndroidJUnit4::class)
class UserDaoTest {
    private val database = AppDatabase(DriverFactory(ApplicationProvider.getApplicationContext<Context>()).createDriver())
    private val holder = DatabaseHolder(database)

    private fun user(userId: String, nickname: String) = UserEntity(
        0, userId, nickname, "$userId@example.com", null, nickname, null, 0, 0, "token-$userId", null, null, null, 0,
        1_000, 1_000, 0, 0, 0, null, null, 0, null,
    )

    @Test fun savedUsersAreReadBackAndOneIsActive() {
        holder.insertUser(user("u1", "alice"))
        holder.insertUser(user("u2", "bob"))
        holder.setActiveUser("u2")
        holder.updateUser(user("u1", "carol"))

        assertEquals("carol", holder.getUser("u1")!!.nickname)
        assertEquals(0L, holder.getUser("u1")!!.isActive)
        assertEquals(1L, holder.getUser("u2")!!.isActive)
        // The app reads the active user as the signed-in one on start, not the first row saved.
        assertEquals("u2", holder.queries.selectById(1L).executeAsOne().userId)
        holder.logOut("u2")
        assertEquals(0L, holder.getUser("u2")!!.isActive)
        assertNull(holder.getUser("nobody"))

        // The user's storage figures: stored once, then updated in place.
        val storage = UserDao(database)
        storage.insert("s1", "u1", 10, 100, 90, 1_000)
        storage.update(20, 100, 80, 2_000, "u1")
        assertEquals(20L, storage.findUser("u1")!!.storageFree)
        assertNull(storage.findUser("u2"))
    }
}
