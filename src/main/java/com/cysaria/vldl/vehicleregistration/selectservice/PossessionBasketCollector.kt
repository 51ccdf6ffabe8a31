/*
 * Handles each result of a possession basket load for a non-registered vehicle, following the same
 * order as the ordinary basket load. The loader is hidden first. A success in one of three listed
 * phases goes to the possession redirect, any other success opens the cancel-journey bottom sheet,
 * and a failure becomes the error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class  PossessionBasketCollector( val vm: SelectServiceVM): FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        vm.updateLoaderState(false)
        if(value is NetworkResult.Success){

            Log.d("LoadPossessionBasketByReferenceNumber", value.data?.activePhase.toString())
            if(
                (value.data?.activePhase == VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name)||
                (value.data?.activePhase == VehicleRegistrationActivePhase.PLATE_DELIVERY.name)||
                (value.data?.activePhase ?: null == VehicleRegistrationActivePhase.VEHICLE_INFORMATION.name)
                ){
                vm.redirectPossessionNonRegisteredStep(loadeBasketResponse = value.data ?: null)
            }else{
                // Every other phase, and also a success with null data, stays on this screen: the
                // sheet flag is set and the response, which may be null, is stored in UI state.
                vm._uiState.update { current ->
                    current.copy(showCancelJourneyBottomSheet = true, loadeBasketResponse =value.data?: null)
                }
            }
            }else{
            Log.d("LoadPossessionBasketByReferenceNumber", "error ${value.message.toString()}")
            vm.updateErrorState( value.asErrorEntity(),true)
        }
    }

}
