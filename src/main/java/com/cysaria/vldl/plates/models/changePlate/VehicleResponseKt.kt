package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp

/**
 * Unlike the member mapper, this uses the manufacturer alone without the model. Plate id, logo and
 * size are not set here.
 */
fun VehicleResponse.toPlateVehicleDetailDataImp(): PlateVehicleDetailDataImp {
    return PlateVehicleDetailDataImp(
        manufacturerJodNumber = vehicleInfo?.manufacturer ?: "",
        expiryDate = vehicleInfo?.expiryDate ?: "",
        year = vehicleInfo?.modelYear.toString(),
        color = vehicleInfo?.colorEn ?: "",
        plateParam = PlateInfoDataForPMS(
            plateFixedKey = vehicleInfo?.plateInfo?.plateNumberDetails?.plateNumber ?: "",
            plateCategoryCode = vehicleInfo?.plateInfo?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                ?: "",
            plateCodeKey = vehicleInfo?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                ?: "",
        ),
        chasisNumber = vehicleInfo?.chassisNumber ?: "",
    )
}
