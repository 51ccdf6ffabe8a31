/*
 * Handles each result of a basket load by moving the journey on or updating screen state in
 * SelectServiceVM. Every emission hides the loader first. A success whose active phase is one of
 * three listed phases goes to the redirect, any other success opens the cancel-journey bottom
 * sheet, and a failure becomes the error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class  LoadBasketCollector(private val vm: SelectServiceVM): FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        vm.updateLoaderState(false)
        if(value is NetworkResult.Success){
            Log.d("LoadBasketByReferenceNumber", value.data?.activePhase.toString())
            // The string activePhase is compared with enum names, so null data or a null phase
            // matches none of the three and leads to the bottom sheet.
            if(
                (value.data?.activePhase == VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name)||
                (value.data?.activePhase == VehicleRegistrationActivePhase.PLATE_DELIVERY.name)||
                (value.data?.activePhase ?: null == VehicleRegistrationActivePhase.VEHICLE_INFORMATION.name)
            ){
                vm.redirectVehicleRegistrationStep(value.data ?: null)
            }else{
                vm._uiState.update { current ->
                    current.copy(showCancelJourneyBottomSheet = true, loadeBasketResponse =value.data?: null)
                }
            }
        }else{
            Log.d("LoadBasketByReferenceNumber", "error ${value.message.toString()}")
            vm.updateErrorState( value.asErrorEntity(),true)
        }
    }

}
