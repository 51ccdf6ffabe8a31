/*
 * Wraps a single PersonInfoDTO in an immutable data class.
 */
package com.cysaria.common.dao.vehicle

data class VehicleToUserDetailsResponse(
    val personInfoDTO: PersonInfoDTO,
)
