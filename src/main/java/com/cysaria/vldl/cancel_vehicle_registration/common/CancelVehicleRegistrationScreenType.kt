/*
 * Lists four screen variants used when cancelling a vehicle's registration.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class CancelVehicleRegistrationScreenType {
    EXPORT_TO_OTHER_EMIRATES,
    EXPORT_OUTSIDE,
    POSSESSIONS,
    EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE
}
