/*
 * Enumerates a single option, CHANGE_VEHICLE_OWNERSHIP, which carries no data.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

enum class VehicleOwnershipOption {
    CHANGE_VEHICLE_OWNERSHIP
}
