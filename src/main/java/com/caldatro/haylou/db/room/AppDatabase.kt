/*
 * Builds and hands out one shared Room database that holds the Card and GpsFile tables, with one
 * DAO for each table. getInstance creates the database lazily, so every caller gets the same
 * object. The builder registers the 2→3, 3→4 and 4→5 migrations. For any version path these do not
 * cover, it drops and recreates the tables. Both a first-time create and such a destructive
 * rebuild reseed the card table with the default cards.
 */
package com.caldatro.haylou.db.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caldatro.haylou.module.gps.GpsFile
import com.caldatro.haylou.ui.main.mine.bean.Card

@Database(
    entities = [Card::class, GpsFile::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao

    abstract fun gpsFileDao(): GpsFileDao

    companion object {
        /**
         * 使用单例模式
         * @Volatile 禁止指令重排序-> volatile变量在访问时保证是不会与其他内存操作一起重新排序的,保证数据的可见性
         * 该关键字表示变量存储在主存中，一次修改后，其他线程可立即得到最新值
         */
        @Volatile
        private var mInstance: AppDatabase? = null

        /**
         * 调用方式 : AppDatabase.getInstance(context).cardDao()
         * 返回AppDatabase的单例对象
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // The unlocked check skips locking once an instance exists. The second check inside
            // the lock stops two threads that both saw null from building two databases.
            if (mInstance == null) {
                //为空时加锁
                synchronized(this) {
                    // 一个线程进入时判断是否已存在实例,如果存在别的线程已经进来过这里，并且对实例进行了初始化
                    // 则这里不会再初始化，直接返回单例数据库对象
                    if (mInstance == null) {
                        // 初始化，具体代码在下面
                        mInstance = buildDatabase(context)
                    }
                }
            }
            return mInstance!!
        }

        /**
         * 只执行一次，创建数据库
         */
        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .addMigrations(
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5
                )
                .addCallback(object : Callback() {
                    //创建数据库时的回调函数
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        //用作初始化CARD表里的数据
                        initCardTableData()
                    }

                    // 数据库表重新被创建时的回调函数, 比如数据库升级导致表被重建
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        // The reseed runs on a separate IO coroutine that fetches the database
                        // through getInstance, so the insert happens outside this callback's own
                        // work.
                        initCardTableData()
                    }
                })
                .build()
        }

    }
}
