/*
 * Suspending ParkingRepository extension that returns the response of
 * parkingServices.getPodPermitsDetails untyped, as Response<Any>.
 */
package com.cysaria.parking.repository

import retrofit2.Response

suspend fun ParkingRepository.fetchPodPermitsCards(): Response<Any> {
    return parkingServices.getPodPermitsDetails()
}
