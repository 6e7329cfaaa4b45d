/*
 * Room access to the users table, looked up by token, account or user_id. LiveData streams re-emit
 * whenever the table changes; the other lookups are one-shot suspend or blocking reads.
 */
package ej.easyjoy.toolsoundtest.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import ej.easyjoy.toolsoundtest.vo.User

@Dao
interface UserDao : BaseDao<User> {

    @Query("SELECT * FROM users")
    fun observeUsers(): LiveData<List<User>>

    /**
     * Removes every row with that token; if none match, nothing is deleted.
     */
    @Query("DELETE FROM users WHERE token= :token")
    suspend fun deleteUserByToken(token: String)

    @Query("SELECT token FROM users WHERE account= :account")
    suspend fun getUserToken(account: String): String

    /**
     * Emits null while no row has that token.
     */
    @Query("SELECT * FROM users WHERE token= :token")
    fun observeUserByToken(token: String): LiveData<User?>

    @Query("SELECT * FROM users WHERE token= :token")
    fun getUserByTokenSync(token: String): User?

    @Query("SELECT * FROM users WHERE token= :token")
    suspend fun getUserByToken(token: String): User?

    @Query("SELECT * FROM users WHERE user_id= :userId")
    suspend fun getUserByUserId(userId: String): User?
}
