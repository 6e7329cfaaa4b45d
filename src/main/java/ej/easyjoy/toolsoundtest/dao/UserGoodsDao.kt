/*
 * Room access to user_goods rows filtered by token, and optionally by goodsTypeId. The same
 * queries are offered as LiveData streams, suspend reads and blocking Sync reads, and the DAO also
 * has two token-based deletes.
 */
package ej.easyjoy.toolsoundtest.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import ej.easyjoy.toolsoundtest.vo.UserGoods

@Dao
interface UserGoodsDao : BaseDao<UserGoods> {

    @Query("SELECT * FROM user_goods")
    fun observeUserGoods(): LiveData<List<UserGoods>>

    @Query("SELECT * FROM user_goods WHERE token= :token")
    fun observeUserGoodsByToken(token: String): LiveData<List<UserGoods>>

    /**
     * Room maps the first matching row, or null when none match.
     */
    @Query("SELECT * FROM user_goods WHERE token= :token AND goodsTypeId= :goodsTypeId")
    fun observeUserGoodsByTokenAndId(token: String, goodsTypeId: Int): LiveData<UserGoods?>

    @Query("SELECT * FROM user_goods WHERE token= :token AND goodsTypeId= :goodsTypeId")
    suspend fun getUserGoodsByTokenAndId(token: String, goodsTypeId: Int): UserGoods?

    @Query("SELECT * FROM user_goods WHERE token= :token AND goodsTypeId= :goodsTypeId")
    fun getUserGoodsByTokenAndIdSync(token: String, goodsTypeId: Int): UserGoods?

    @Query("SELECT * FROM user_goods WHERE token= :token")
    suspend fun getUserGoodsByToken(token: String): List<UserGoods>

    /**
     * Blocks the caller; returns an empty list, not null, when the token has no goods.
     */
    @Query("SELECT * FROM user_goods WHERE token= :token")
    fun getUserGoodsByTokenSync(token: String): List<UserGoods>

    @Query("DELETE FROM users WHERE token= :token")
    suspend fun deleteUserByToken(token: String)

    /**
     * Clears every goods row stored under the token.
     */
    @Query("DELETE FROM user_goods WHERE token= :token")
    suspend fun deleteUserGoodsByToken(token: String)

}
