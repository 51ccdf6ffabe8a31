/*
 * Plain data holder that carries vehicle, plate-selection and tag-activation details to the tag
 * activation success screen; unlike the plate extra it is not Parcelable, and happinessMeterData
 * may be null.
 */
package com.cysaria.navigation.servicesRoutes

import com.cysaria.common.happiness.HappinessMeterData

data class ActiveTagSuccessExtra(
    val plateNumber: String,
    val chassisNumber: String,
    val vehicleType: String,
    val tagId: String,
    val selectedEmirateId: Int,
    val selectedCategoryId: Int,
    val selectedPlateCode: String,
    val vehicleModel: String,
    val tagActivationRequestId: Int,
    val happinessMeterData: HappinessMeterData?
)
