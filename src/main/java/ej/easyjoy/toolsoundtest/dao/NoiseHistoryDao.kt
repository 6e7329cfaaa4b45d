/*
 * Room queries for the history table: an insert that reports its row id, one-shot reads of all
 * rows or of one row by id, and a LiveData stream ordered newest first.
 */
package ej.easyjoy.toolsoundtest.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ej.easyjoy.toolsoundtest.vo.NoiseHistory

@Dao
interface NoiseHistoryDao : BaseDao<NoiseHistory> {

    /**
     * Returns the rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNoiseHistory(noiseHistory: NoiseHistory): Long

    @Query("SELECT * FROM history")
    suspend fun getNoiseHistories(): MutableList<NoiseHistory>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM history WHERE id = :id")
    suspend fun getNoiseHistory(id: Long): NoiseHistory?

    @Query("SELECT * FROM history ORDER BY id DESC")
    fun observeNoiseHistories(): LiveData<List<NoiseHistory>>

}
