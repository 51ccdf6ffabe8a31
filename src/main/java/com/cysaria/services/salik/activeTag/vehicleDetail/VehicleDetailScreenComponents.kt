/*
 * Keys the dropdown flag map held in the vehicle-detail state.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

enum class VehicleDetailScreenComponents {
    VehicleType, VehicleMake, VehicleModel, Color, Year, ChassisNumber
}
