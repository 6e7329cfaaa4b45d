/*
 * Gives the rest of the app one shared access point to stored user goods, forwarding every call
 * unchanged to the user-goods DAO taken from the database singleton. The LiveData methods return
 * streams from the DAO, and the suspend methods must run inside a coroutine.
 */
package ej.easyjoy.toolsoundtest.repo

import androidx.lifecycle.LiveData
import ej.easyjoy.toolsoundtest.dao.UserGoodsDao
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.vo.UserGoods

class SubscribeRepo private constructor(private val userGoodsDao: UserGoodsDao) {

    fun observeUserGoods(): LiveData<List<UserGoods>> {
        return userGoodsDao.observeUserGoods()
    }

    fun observeUserGoodsByToken(token: String): LiveData<List<UserGoods>> {
        return userGoodsDao.observeUserGoodsByToken(token)
    }

    fun observeUserGoodsByTokenAndId(token: String, goodId: Int): LiveData<UserGoods?> {
        return userGoodsDao.observeUserGoodsByTokenAndId(token, goodId)
    }

    suspend fun getUserGoodsByToken(token: String): List<UserGoods> {
        return userGoodsDao.getUserGoodsByToken(token)
    }

    suspend fun getUserGoodsByTokenAndId(token: String, goodId: Int): UserGoods? {
        return userGoodsDao.getUserGoodsByTokenAndId(token, goodId)
    }

    suspend fun deleteUserGoodsByToken(token: String) {
        userGoodsDao.deleteUserGoodsByToken(token)
    }

    suspend fun addUserGoods(list: List<UserGoods>) {
        userGoodsDao.insertList(list)
    }

    companion object {

        private var INSTANCE: SubscribeRepo? = null

        /**
         * Creates the repository on the first call and returns that same one afterwards; the lock
         * on the companion stops two threads from each building an instance.
         */
        fun get(): SubscribeRepo {
            synchronized(this) {
                return INSTANCE ?: SubscribeRepo(NoiseCheckerDatabase.get().getUserGoodsDao())
                    .also { INSTANCE = it }
            }
        }
    }
}
