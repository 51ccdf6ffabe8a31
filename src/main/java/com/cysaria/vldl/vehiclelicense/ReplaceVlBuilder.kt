/*
 * Starts a replacement application: sets loading, clears the error, and passes the selected
 * vehicle's chassis number with a delivery option to the callback.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.vehicle.DeliveryOption
import com.cysaria.vldl.dao.vehicle.VLCreateApplication

class ReplaceVlBuilder(private val onRequest:(VLCreateApplication) -> Unit,private val licenseServiceTabMethodType: LicenseServiceTabMethodType) :(RenewReplaceVehicleState.Builder) -> Unit{
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.loader = true
        builder.errorMessage = null
        val chassisNumber = VehicleManager.instance.selectedVehicle.vehicleSummaryInfo?.chassisNumber
        // Kiosk maps to DIGITAL_CARD, and every other tab method value maps to COURIER.
        val deliveringOption = when(licenseServiceTabMethodType) {
                LicenseServiceTabMethodType.Kiosk -> {
                    DeliveryOption.DIGITAL_CARD
                }
            else -> {
                DeliveryOption.COURIER
            }
        }
        // A missing chassis number becomes an empty string through orEmpty before the request is
        // built.
        onRequest(VLCreateApplication(chassisNumber.orEmpty(), deliveringOption))
    }
}
