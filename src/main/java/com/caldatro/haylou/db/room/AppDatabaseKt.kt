/*
 * Holds the database file name, the versioned migrations and the seeding routine that
 * AppDatabase's callbacks call. Each migration from version 2 onward only deletes one fixed card
 * row by id and leaves the table structure as it is. Seeding copies the default card list and
 * inserts it on a GlobalScope IO coroutine.
 */
@file:JvmName("AppDatabaseKt")

package com.caldatro.haylou.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.ui.main.mine.bean.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 数据库名称
 */
const val DATABASE_NAME = "haylow.db"

/**
 * 1->2 版本号升级，无表结构变更
 */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * 删除无用的数据
 */
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM card_list WHERE id = 2")
    }
}

/**
 * 删除无用的数据
 */
val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM card_list WHERE id = 2")
    }
}

/**
 * 删除无用的数据
 */
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM card_list WHERE id = 5")
    }
}

/**
 * 初始化card表数据
 */
internal fun initCardTableData() {
    val list: MutableList<Card> = mutableListOf()
    list.addAll(Card.getDefaultCardList())
    // 使用IO协程
    GlobalScope.launch(Dispatchers.IO) {
        val appDatabase = AppDatabase.getInstance(HyApplication.mApp)
        val cardDao = appDatabase.cardDao()
        // insertCard ignores conflicts, so default cards that clash with rows already present are
        // skipped and existing cards are not overwritten.
        cardDao.insertCard(list)
    }
}
