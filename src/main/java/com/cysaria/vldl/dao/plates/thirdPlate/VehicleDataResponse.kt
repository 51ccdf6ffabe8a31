/*
 * Holds nullable vehicle, plate and licence data and flattens it into a display model, replacing
 * each missing value with an empty string.
 */
package com.cysaria.vldl.dao.plates.thirdPlate

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.VehicleSummaryInfo
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.vldl.dao.plates.plateReplacement.PlateInfo

data class VehicleDataResponse(
    val vehicleInfo: VehicleSummaryInfo? = null,
    val plateInfo: PlateInfo? = null,
    val licenseExpiryDate: String? = null,
    val oldPlateDesign: Boolean? = null,
    val hasBusinessRule: Boolean? = null
) {
    /**
     * Every safe-call chain ends in an elvis fallback, so any null link yields an empty string for
     * that field.
     */
    fun toPlateVehicleDetailDataImp(): PlateVehicleDetailDataImp {
        return PlateVehicleDetailDataImp(
            brandName = vehicleInfo?.manufacturer?.name ?: "",
            expiryDate = licenseExpiryDate ?: "",
            model = vehicleInfo?.manufacturer?.model?.name ?: "",
            color = vehicleInfo?.color?.firstOrNull()?.name ?: "",
            plateDetails = PlateInfoDataForPMS(
                plateCategoryCode = plateInfo?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                    ?: "",
                plateCode = plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                    ?: "",
                plateNumber = plateInfo?.plateNumberDetails?.plateNumber ?: "",
            ),
            chassisNumber = vehicleInfo?.chassisNumber ?: ""
        )
    }
}
