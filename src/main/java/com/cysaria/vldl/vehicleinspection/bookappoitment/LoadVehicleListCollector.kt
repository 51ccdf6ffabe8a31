/*
 * Collects vehicle list responses: clears the loader, and on success maps each vehicle detail into
 * an AppointmentVehicleInfo, stores that list on VehicleInspectionManager and puts the raw list
 * into state through LoadVehicleListResult. Failures go to viewModel.parseErrorMessage and skip
 * both stores.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.common.dao.vldl.AppointmentPlateInfo
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.dao.vldl.Model
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import kotlinx.coroutines.flow.FlowCollector

internal class LoadVehicleListCollector(
    private val viewModel: BookAppoitmentViewModel
) : FlowCollector<NetworkResult<LoadVehicleResponse>> {
    override suspend fun emit(result: NetworkResult<LoadVehicleResponse>) {
        // The loader goes off first, so it clears whichever branch runs.
        viewModel._uiState.value = (viewModel.uiState.value as BookAppointmentState)
            .build(LoadVehicleListStopLoader)
        // A fresh list is built on each emission, so successive successes replace rather than
        // append.
        val vehiclesInfo = arrayListOf<AppointmentVehicleInfo>()
        when(result) {
            is NetworkResult.Success -> {
                Log.e("vehiclesDetails", "${result.data}")
                // Null data or a null list skips the loop, and the empty list still overwrites the
                // manager's list below.
                result.data?.vehicleDetailsList?.forEach {
                    // Absent text fields become empty strings; ownerRtaUnifiedNo, statusDetails
                    // and ownedPlate get fixed values, and vehicleClassName repeats vehicleClass.
                    vehiclesInfo.add(AppointmentVehicleInfo(
                        chassisNumber = it.vehicleInfo.chassisNumber ?: "",
                        ownerRtaUnifiedNo = 0,
                        expiryDate = it.vehicleInfo.expiryDate ?: "",
                        manufacturer = it.vehicleInfo.manufacturer ?: "",
                        model = Model(
                            code = it.vehicleInfo.model?.code,
                            name = it.vehicleInfo.model?.name,
                            year = it.vehicleInfo.model?.year
                        ),
                        mortgaged = it.vehicleInfo.mortgaged,
                        color = it.vehicleInfo.color,
                        vehicleClass = it.vehicleInfo.vehicleClass,
                        vehicleClassName = it.vehicleInfo.vehicleClass,
                        plateInfo = AppointmentPlateInfo(
                            plateNumberDetails = it.vehicleInfo.plateInfo?.plateNumberDetails,
                            metalPlateDetails = it.vehicleInfo.plateInfo?.metalPlateDetails
                        ),
                        statusDetails = null,
                        ownedPlate = false
                    ))
                }
                VehicleInspectionManager.getInstance().vehicleInfoList = vehiclesInfo
                // State gets the unmapped response list, while the manager keeps the mapped copy.
                viewModel._uiState.value = (viewModel.uiState.value as BookAppointmentState)
                    .build(LoadVehicleListResult(result))
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
