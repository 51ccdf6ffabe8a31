/*
 * Handles the result of a vehicle phase lookup. The loader is hidden first. A success navigates to
 * the select-source screen with a VehicleRegistrationExtra built from the response, and a failure
 * goes to the view model's error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.VehiclePhaseInfoResponse
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectSourceScreenRoute
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.flow.FlowCollector

 class  VehiclePhaseCollector(val vm: SelectServiceVM,
                              val basketRefNum: String?,
): FlowCollector<NetworkResult<VehiclePhaseInfoResponse>> {
    override suspend fun emit(value: NetworkResult<VehiclePhaseInfoResponse>) {
        Log.d("loadVehicleActivePhase", value.toString())
        vm.updateLoaderState(false)

        if (value is NetworkResult.Success) {
            Log.d("loadVehicleActivePhase", value.data.toString())

            // Missing data or missing flags default to false, so a success with null data still
            // navigates. The service is always vehicle registration, and the basket reference is
            // passed on unchanged, including null.
            VehicleRegistrationSelectSourceScreenRoute.navigateTo(
                vm.navController,
                VehicleRegistrationExtra(
                    spaExists = value.data?.spaExists ?: false,
                    ownershipVehiclesExists =value.data?.ownershipVehiclesExists ?:false,
                    basketRefNo =basketRefNum,
                    serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                )
            )
        } else {
            vm.updateErrorState( value.asErrorEntity(),true)
        }



    }
}
