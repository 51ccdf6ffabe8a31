/*
 * Room DAO over two tables. add_new_vehicle rows are saved and watched as a flow; fav_zone rows
 * are saved, removed by zone code, and watched as a list of codes only.
 */
package com.cysaria.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.database.entities.FavZoneEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ParkingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLocalVehicle(vehicle: AddNewVehicleEntity): Long

    /**
     * Highest id first; the plus sign does not alter ordering.
     */
    @Query("SELECT * FROM add_new_vehicle ORDER BY + id DESC")
    fun getLocalVehicles(): Flow<List<AddNewVehicleEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveFavZone(favZone: FavZoneEntity): Long

    /**
     * Removes every row with this code, so duplicate codes go together.
     */
    @Query("DELETE FROM fav_zone WHERE zoneCode = :zoneCode")
    suspend fun deleteFavZoneByZoneCode(zoneCode: String)

    /**
     * Emits a fresh list whenever fav_zone changes.
     */
    @Query("SELECT zoneCode FROM fav_zone")
    fun getAllZoneCodes(): Flow<List<String>>
}
