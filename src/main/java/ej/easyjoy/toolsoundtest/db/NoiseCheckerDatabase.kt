/*
 * Room database holding users, user goods and noise history, reached through a lazily built
 * process-wide singleton that hands out the three DAOs. It is schema version 1 with export off,
 * and the builder registers no migrations.
 */
package ej.easyjoy.toolsoundtest.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ej.easyjoy.toolsoundtest.ToolApplication
import ej.easyjoy.toolsoundtest.dao.NoiseHistoryDao
import ej.easyjoy.toolsoundtest.dao.UserDao
import ej.easyjoy.toolsoundtest.dao.UserGoodsDao
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods

@Database(entities = [User::class, UserGoods::class, NoiseHistory::class], version = 1, exportSchema = false)
abstract class NoiseCheckerDatabase : RoomDatabase() {

    abstract fun getUserGoodsDao(): UserGoodsDao

    abstract fun getUserDao(): UserDao

    abstract fun getNoiseHistoryDao(): NoiseHistoryDao

    companion object {
        /**
         * Volatile makes the published instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: NoiseCheckerDatabase? = null
        private const val DB_NAME = "lemon_locker.db"

        // 双重检查：仅在尚未创建时加锁
        fun get(): NoiseCheckerDatabase {
            return instance ?: synchronized(this) {
                // This second check, inside the lock, stops two racing first callers from building
                // two databases.
                instance ?: run {
                    // Uses the application context so the singleton holds no activity.
                    val context = ToolApplication.getInstance().applicationContext
                    Room.databaseBuilder(context,
                        NoiseCheckerDatabase::class.java, DB_NAME).build().also { instance = it }
                }
            }
        }
    }
}
