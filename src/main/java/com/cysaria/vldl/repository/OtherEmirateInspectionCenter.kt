/*
 * Forwards the application reference to the service's same-named member, which Kotlin picks over
 * this extension, so it never recurses.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getOtherEmirateInspectionCenter(applicationRef:String): Response<InspectionCenterResponse> =
    getOtherEmirateInspectionCenter(applicationRef)
