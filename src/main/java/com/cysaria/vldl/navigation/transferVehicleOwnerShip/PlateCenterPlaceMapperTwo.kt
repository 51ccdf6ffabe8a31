/*
 * Maps each plate center response to a common place model, keeping list order and size.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import android.content.Context

import com.cysaria.common.R
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse

class PlateCenterPlaceMapperTwo(
    private val context: Context
) : (List<GetPlateCenterListResponse>) -> List<CommonPlaceModel> {
    override fun invoke(result: List<GetPlateCenterListResponse>): List<CommonPlaceModel> =
        result.map {
            CommonPlaceModel(
                it.tradeLicenseNumber.toString(),
                it.locationNameLocal.toString(),
                it.locationName?.ar ?: "",
                it.locationName?.en ?: "",
                context.getString(R.string.common_working_hours) + " " + (it.times?.firstOrNull()?.time ?: ""),
                longitude = it.lng?.toDoubleOrNull(),
                latitude = it.lat?.toDoubleOrNull()
            )
        }

}
