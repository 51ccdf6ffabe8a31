/*
 * Action callback whose invoke ignores both the action name and the payload.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

object PlateNumberTransferPreviewOnAction : (String, Any?) -> Unit {
    override fun invoke(action: String, payload: Any?) {
    }
}
