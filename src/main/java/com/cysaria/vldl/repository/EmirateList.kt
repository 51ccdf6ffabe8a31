/*
 * Forwards to the service's emirate list call; Kotlin resolves the same-named member before this
 * extension, so the call never recurses.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.vldl.network.VehicleInspectionService
import retrofit2.Response

internal suspend fun VehicleInspectionService.getEmirateList(): Response<List<GetFinePlateSource>> = getEmirateList()
