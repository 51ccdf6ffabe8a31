/*
 * Forwards the chassis number to the service's same-named member, which Kotlin picks over this
 * extension, so it never recurses.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getVehicleDetailsV2(chassisNumber:String): Response<ManageVehicleCardDetailFullResponse> =
    getVehicleDetailsV2(chassisNumber)
