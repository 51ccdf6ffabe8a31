/*
 * Holds the plate-detail screen's loading and error flags plus three optional plate choices, with
 * checks that decide whether the required choices are complete.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

data class PlateDetailChangeOwnerShipViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,

    val selectedPlateReturnType: ShippingMethodChangeOwnerShip? = null,
    val selectedPlatePaymentTypeForReserve: ShippingMethodChangeOwnerShip? = null,
    val selectedPlateMissingType: ShippingMethodChangeOwnerShip? = null,

    ) {

    /**
     * Needs both the return and missing types; if the return type's id is RESERVE, a payment type
     * is also needed, so RESERVE without payment returns false.
     */
    fun validate():Boolean{
        if(selectedPlateReturnType==null){
            return false
        }
        if(selectedPlateMissingType==null){
            return false
        }
        if(selectedPlateReturnType.id=="RESERVE" && selectedPlatePaymentTypeForReserve==null){
            return false
        }
        return true
    }

    /**
     * Only the missing type is checked here.
     */
    fun validateIfOwned():Boolean{
        if(selectedPlateMissingType==null){
            return false
        }
        return true
    }
}
