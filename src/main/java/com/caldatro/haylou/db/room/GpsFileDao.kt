/*
 * Reads every stored GpsFile row and writes GpsFile lists, where a row that clashes with an
 * existing key replaces it, and each insert returns the row ids.
 */
package com.caldatro.haylou.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.caldatro.haylou.module.gps.GpsFile

@Dao
abstract class GpsFileDao {

    @Query("SELECT * FROM GpsFile")
    abstract suspend fun loadAllGpsFile():  List<GpsFile>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertGpsFile(gpsFileList: List<GpsFile>): List<Long>

}
