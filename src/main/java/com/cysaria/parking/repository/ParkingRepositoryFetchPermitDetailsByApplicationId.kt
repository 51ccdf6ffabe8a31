/*
 * Passes the string argument type to the service's permit-details-by-application-id lookup and
 * returns that response.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetPermitDetailsResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchPermitDetailsByApplicationId(type :String): Response<GetPermitDetailsResponse>    {
    return  parkingServices.getPermitDetailsByApplicationId(type)
}
