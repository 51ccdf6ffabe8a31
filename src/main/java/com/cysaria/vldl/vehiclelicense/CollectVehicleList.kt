/*
 * Copies each emitted vehicle list into the shared VehicleManager singleton, selecting its first
 * entry.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import kotlinx.coroutines.flow.Flow

internal suspend fun collectVehicleList(vehicleListFlow: Flow<List<VehicleLicenseResponse>?>) {
	vehicleListFlow.collect { list ->
		VehicleManager.getInstance().vehicleList = list ?: arrayListOf()
		if (VehicleManager.getInstance().vehicleList.isNotEmpty()) {
			VehicleManager.getInstance().selectedVehicle = VehicleManager.getInstance().vehicleList[0]
		}
	}
}
