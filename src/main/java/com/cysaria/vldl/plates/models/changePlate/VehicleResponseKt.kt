/*
 * Builds a plain vehicle detail model from a VehicleResponse, without the review wrapper or expiry
 * flag.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp

/**
 * Unlike the member conversion, brandName holds only the manufacturer. PlateInfoDataForPMS is
 * given no plateId, logo or size, so those take its constructor defaults.
 */
fun VehicleResponse.toPlateVehicleDetailDataImp(): PlateVehicleDetailDataImp {
    return PlateVehicleDetailDataImp(
        brandName = vehicleInfo?.manufacturer ?: "",
        expiryDate = vehicleInfo?.expiryDate ?: "",
        model = vehicleInfo?.modelYear?.toString() ?: "",
        color = vehicleInfo?.colorEn ?: "",
        plateDetails = PlateInfoDataForPMS(
            plateNumber = vehicleInfo?.plateInfo?.plateNumberDetails?.plateNumber ?: "",
            plateCategoryCode = vehicleInfo?.plateInfo?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                ?: "",
            plateCode = vehicleInfo?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                ?: "",
        ),
        chassisNumber = vehicleInfo?.chassisNumber ?: "",
    )
}
