/*
 * Passes each action name and payload unchanged to the view model's onClick method.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

class PlateNumberToTransferOnClickRef(private val vm: PlateNumberToTransferViewModel) : (String, Any?) -> Unit {
    override fun invoke(action: String, payload: Any?) = vm.onClick(action, payload)
}
