/*
 * Passes vehicle and favourite-zone storage calls straight to ParkingDao with no added logic;
 * saves suspend and return the DAO's Long, and reads return its Flows.
 */
package com.cysaria.parking.repository

import com.cysaria.database.dao.ParkingDao
import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.database.entities.FavZoneEntity
import kotlinx.coroutines.flow.Flow

class ParkingLocalRepository(
    private val parkingDao: ParkingDao
) {

    suspend fun saveLocalVehicle(vehicle: AddNewVehicleEntity): Long {
        return parkingDao.saveLocalVehicle(vehicle)
    }

    fun getLocalVehicles(): Flow<List<AddNewVehicleEntity>> {
        return parkingDao.getLocalVehicles()
    }

    suspend fun saveFavZone(favZoneEntity: FavZoneEntity): Long {
        return parkingDao.saveFavZone(favZoneEntity)
    }

    /**
     * Exposes only zone codes rather than whole FavZoneEntity rows; the same code is the key that
     * deleteFavZoneByZoneCode takes.
     */
    fun getFavZoneList(): Flow<List<String>> {
        return parkingDao.getAllZoneCodes()
    }

    suspend fun deleteFavZoneByZoneCode(zoneCode: String) {
        parkingDao.deleteFavZoneByZoneCode(zoneCode = zoneCode)
    }
}
