package com.cysaria.services.dao.salik.activateTag

/**
 * Api response for - activate tag - vehicle details
 * */
data class VehicleTypesResponseModel(
    val vehicleCategoryList: List<VehicleCategoryResponse>? = emptyList(),
    val vehicleColorsList: List<VehicleColorResponse>? = emptyList(),
    val vehicleYearList: List<VehicleYearResponse>? = emptyList(),
    val vehicleMakeList: List<VehicleMakeResponse>? = emptyList(),
    val vehicleModelList: List<VehicleModelResponse>? = emptyList()
)
