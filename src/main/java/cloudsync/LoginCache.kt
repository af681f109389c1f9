package cloudsync

import app.database.UserEntity
import app.download.UserRepository

/** The signed-in user as the browser reads it: UserRepository's cached user. */
object LoginCache {
    fun getCurrentUser(): UserEntity? = UserRepository.currentUser
}
