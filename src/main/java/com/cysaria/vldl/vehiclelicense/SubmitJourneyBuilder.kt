/*
 * Submits the basket journey: sets loading, clears the error, and sends the stored application
 * reference with a delivery option string to the callback.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.manager.DeliveryManager

class SubmitJourneyBuilder(private val onRequest:(BasketJourneyRequest) -> Unit,private val licenseServiceTabMethodType: LicenseServiceTabMethodType) :(RenewReplaceVehicleState.Builder) -> Unit{
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.loader = true
        builder.errorMessage = null
        val refNum = DeliveryManager.instance.applicationReferenceNo
        // DigitalCard yields "DIGITAL_CARD"; any other tab method, such as Kiosk, yields
        // "COURIER".
        val deliveringOption = when(licenseServiceTabMethodType) {
                LicenseServiceTabMethodType.DigitalCard -> {"DIGITAL_CARD"}
            else -> {
                "COURIER"
            }
        }
        // If DeliveryManager holds no reference number, orEmpty sends an empty string.
        onRequest(BasketJourneyRequest(refNum.orEmpty(), deliveringOption))
    }
}
