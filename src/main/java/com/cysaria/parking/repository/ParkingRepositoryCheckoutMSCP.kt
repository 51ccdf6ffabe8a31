/*
 * Sends the MSCP checkout request to parkingServices and returns its Response, whose body is a
 * list of checkout results.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.CheckOutRequestMSCP
import com.cysaria.parking.dao.parking.CheckOutResponseMSCP
import retrofit2.Response

suspend fun ParkingRepository.checkoutMSCP(request: CheckOutRequestMSCP): Response<List<CheckOutResponseMSCP>> {
    return parkingServices.checkoutMSCP(request)
}
