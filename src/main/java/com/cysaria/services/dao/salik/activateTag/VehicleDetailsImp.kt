/*
 * Holds the chosen make, year, color, category and model entries plus a chassis number; each
 * defaults to null or empty, so partial state is valid.
 */
package com.cysaria.services.dao.salik.activateTag

data class VehicleDetailsImp(
    val selectedVehicleMake: VehicleMakeResponse? = null,
    val selectedVehicleYear: VehicleYearResponse? = null,
    val selectedVehicleColor: VehicleColorResponse? = null,
    val selectedCategory: VehicleCategoryResponse? = null,
    val selectedVehicleModel: VehicleModelResponse? = null,
    val chassisNumber: String = "",
)
