/*
 * Models which vehicle-detail bottom sheet is shown, each variant holding one string; being
 * sealed, a `when` over it can be exhaustive.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

internal sealed class VehicleBottomSheetScreen {
    /**
     * Unlike its siblings, this variant names its string `vehicleMake` rather than `value`.
     */
    data class VehicleMakeBottomSheet(val vehicleMake: String) : VehicleBottomSheetScreen()
    data class VehicleModelBottomSheet(val value: String) : VehicleBottomSheetScreen()
    data class VehicleModelYearBottomSheet(val value: String) : VehicleBottomSheetScreen()
    data class VehicleColorBottomSheet(val value: String) : VehicleBottomSheetScreen()
}
