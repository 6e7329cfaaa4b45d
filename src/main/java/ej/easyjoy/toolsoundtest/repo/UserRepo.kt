/*
 * Forwards user lookups, updates, inserts and deletions unchanged to the user DAO of the shared
 * database, held as one lazily built instance. Users can be watched as LiveData, or read once from
 * a coroutine by token or user id.
 */
package ej.easyjoy.toolsoundtest.repo

import androidx.lifecycle.LiveData
import ej.easyjoy.toolsoundtest.dao.UserDao
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.vo.User

class UserRepo private constructor(private val userDao: UserDao) {

    fun observeUsers(): LiveData<List<User>> {
        return userDao.observeUsers()
    }

    fun observeUserByToken(token: String): LiveData<User?> {
        return userDao.observeUserByToken(token)
    }

    suspend fun getUserByToken(token: String): User? {
        return userDao.getUserByToken(token)
    }

    suspend fun getUserByUserId(userId: String): User? {
        return userDao.getUserByUserId(userId)
    }

    /**
     * Takes a user string and returns the matching token, or null when the DAO finds none.
     */
    suspend fun getUserToken(user: String): String? {
        return userDao.getUserToken(user)
    }

    suspend fun updateUser(user: User) {
        userDao.update(user)
    }

    suspend fun deleteUserByToken(token: String) {
        userDao.deleteUserByToken(token)
    }

    suspend fun addUser(user: User) {
        userDao.insert(user)
    }

    companion object {

        private var INSTANCE: UserRepo? = null

        /**
         * Builds the single repository lazily under the companion's lock, so concurrent first
         * calls share one instance.
         */
        fun get(): UserRepo {
            synchronized(this) {
                return INSTANCE ?: UserRepo(NoiseCheckerDatabase.get().getUserDao())
                    .also { INSTANCE = it }
            }
        }
    }
}
