/*
 * A sealed set of two bottom-sheet variants, each holding one string, so an exhaustive `when` must
 * handle both.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

sealed class VehicleDriverDetailBottomSheetScreen {
    data class EmiratesBottomSheet(
        val emirates: String,
    ) : VehicleDriverDetailBottomSheetScreen()

    data class NationalityBottomSheet(val country: String) :
        VehicleDriverDetailBottomSheetScreen()
}
