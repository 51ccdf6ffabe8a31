/*
 * Request body holding only the chassis number of the vehicle.
 */
package com.cysaria.vldl.dao.plates.thirdPlate

data class CreateJourneyThirdPlateRequest(
    val chassisNo: String
)
