/*
 * Suspending ParkingRepository extension that passes parkingUId to
 * parkingServices.getPredicationChart and returns its Retrofit response without inspecting its
 * status or body.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchPredicationChart(
    parkingUId: String
): Response<GetPredicationChartResponse> {
    return parkingServices.getPredicationChart(parkingUId)
}
