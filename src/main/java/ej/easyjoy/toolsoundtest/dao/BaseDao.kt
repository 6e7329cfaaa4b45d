/*
 * Generic Room DAO base that gives each entity replace-on-conflict inserts and updates plus a
 * delete. Suspend variants run in coroutines; the Sync variants block the calling thread.
 */
package ej.easyjoy.toolsoundtest.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {

    /**
     * A duplicate primary key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSync(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(list: List<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListSync(list: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSync(obj: T)

    @Delete
    fun delete(obj: T)
}
