/*
 * Like InspectionCenter, but centerName is a plain string and there is no distance field.
 */
package com.cysaria.common.dao.vldl

import androidx.annotation.Keep

@Keep
data class InspectionCenterAppointmentResponse(
    @Keep
    val Id: Int = 0,
    @Keep
    val longitude: String = "0.0",
    @Keep
    val latitude: String = "0.0",
    @Keep
    val centerName: String = "",
)
