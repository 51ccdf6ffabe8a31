/*
 * Handles the result of a basket submit. The loader is hidden first, and a success reloads the
 * basket through the view model call that matches the service type. A failure is passed to the
 * error state instead.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.flow.FlowCollector

 class  SubmitBasketCollector(val vm: SelectServiceVM,
                               val serviceVehicleRegistration: ServiceVehicleRegistration,
                              val ref:String?): FlowCollector<NetworkResult<SubmitBasketResponse>> {
    override suspend fun emit(value: NetworkResult<SubmitBasketResponse>) {
        vm.updateLoaderState(false)
        if(value is NetworkResult.Success){
            // Only the two named service types start a reload, and every other value ends the
            // success with no follow-up. Both branches send a null ref as an empty string.
            when(serviceVehicleRegistration){
                ServiceVehicleRegistration.VEHICLE_REGISTRATION ->
                    vm.loadBasketByReferenceNumber(ref?.let { ref } ?: "")
                ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE ->
                    vm.loadPossessionBasketByReferenceNumber(ref ?: "")
                else -> {}
            }
        }else{
            vm.updateErrorState( value.asErrorEntity(),true)
        }
    }
}
