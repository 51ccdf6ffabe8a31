/*
 * Exposes the service's booked-appointment call under a repository-side name and returns the
 * Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.BookAppointment
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getAvailableAppointment(): Response<List<BookAppointment>> = getBookedAppointment()
