/*
 * Gives the UI access to user records and goods records by forwarding each call unchanged to one
 * of two repositories: user calls go to UserRepo, goods calls to SubscribeRepo. The suspend
 * methods must be called from a coroutine, and the observe methods return LiveData that the caller
 * subscribes to; nothing is cached or transformed here.
 */
package ej.easyjoy.toolsoundtest.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ej.easyjoy.toolsoundtest.repo.SubscribeRepo
import ej.easyjoy.toolsoundtest.repo.UserRepo
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods

/**
 * Both repositories default to the instances from get(), so Kotlin also generates a no-argument
 * constructor that a default ViewModel factory can call, while tests can pass their own
 * repositories.
 */
class UserViewModel(
    private val userRepo: UserRepo = UserRepo.get(),
    private val subscribeRepo: SubscribeRepo = SubscribeRepo.get()
): ViewModel() {

    suspend fun addUser(user: User) {
        userRepo.addUser(user)
    }

    suspend fun addUserGoods(userGoods: List<UserGoods>) {
        subscribeRepo.addUserGoods(userGoods)
    }

    suspend fun deleteUserByToken(token: String) {
        userRepo.deleteUserByToken(token)
    }

    suspend fun deleteUserGoodsByToken(token: String) {
        subscribeRepo.deleteUserGoodsByToken(token)
    }

    suspend fun getUserByToken(token: String): User? {
        return userRepo.getUserByToken(token)
    }

    suspend fun getUserByUserId(userId: String): User? {
        return userRepo.getUserByUserId(userId)
    }

    suspend fun getUserGoodsByToken(token: String): List<UserGoods> {
        return subscribeRepo.getUserGoodsByToken(token)
    }

    suspend fun getUserGoodsByTokenAndId(
        token: String,
        userId: Int
    ): UserGoods? {
        return subscribeRepo.getUserGoodsByTokenAndId(token, userId)
    }

    suspend fun getUserToken(token: String): String? {
        return userRepo.getUserToken(token)
    }

    /**
     * The LiveData itself may be null, as returned by the repository, so callers must check it
     * before observing.
     */
    fun observeUserByToken(token: String): LiveData<User?>? {
        return userRepo.observeUserByToken(token)
    }

    fun observeUserGoods(): LiveData<List<UserGoods>> {
        return subscribeRepo.observeUserGoods()
    }

    fun observeUserGoodsByToken(token: String): LiveData<List<UserGoods>> {
        return subscribeRepo.observeUserGoodsByToken(token)
    }

    /**
     * The result may be null like observeUserByToken's, so it needs the same null check before
     * observing.
     */
    fun observeUserGoodsByTokenAndId(
        token: String,
        userId: Int
    ): LiveData<UserGoods?>? {
        return subscribeRepo.observeUserGoodsByTokenAndId(token, userId)
    }

    fun observeUsers(): LiveData<List<User>> {
        return userRepo.observeUsers()
    }

    suspend fun updateUser(user: User) {
        userRepo.updateUser(user)
    }

}
