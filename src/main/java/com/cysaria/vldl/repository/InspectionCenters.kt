/*
 * Forwards an inspection center lookup to the service, passing the three strings in the same order
 * and returning the raw Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getInspectionCenters(licencingAuthType:String,licencingAuthPayload:String,appReference:String): Response<InspectionCenterResponse> = getListInspectonCenter(licencingAuthType,licencingAuthPayload,appReference)
