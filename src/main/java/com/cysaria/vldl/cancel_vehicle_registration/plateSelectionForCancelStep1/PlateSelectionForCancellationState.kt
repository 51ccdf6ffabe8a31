/*
 * Holds the plate-cancellation selections and sheet flags; validate and validateOwned check which
 * selections are present, each with different requirements.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

data class PlateSelectionForCancellationState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean?= null,
    val errorMsg: String = "",
    val selectedPlateReturnType: ShippingMethodCancelRegistrationModel?=null,
    val selectedPlatePaymentTypeForReserve: ShippingMethodCancelRegistrationModel?=null,
    val selectedPlateMissingType: ShippingMethodCancelRegistrationModel?=null,
    var isInsuranceSheetVisible:Boolean =false,
    var isInspectionSheetVisible:Boolean =false
){
    fun validate():Boolean{
        // Tested first so the compiler smart-casts it to non-null for the id lookup in the when
        // below.
        if(selectedPlateReturnType==null){
            return false
        }
        if(selectedPlateMissingType==null){
            return false
        }
        // Reserving the plate also needs a payment type
        return when (selectedPlateReturnType.id){
            "RESERVE"->{
                // Example: a return id of RESERVE with no payment type gives false, and setting
                // any payment type gives true.
                selectedPlatePaymentTypeForReserve != null
            }
            else->{
                true
            }
        }
    }
    fun validateOwned():Boolean{
        // Only the missing type counts here; the return and payment types are ignored.
        if(selectedPlateMissingType==null){
            return false
        }
        return true
    }
}
