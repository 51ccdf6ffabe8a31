/*
 * Delegates the old-plate action choice in a vehicle ownership change to the repository's service
 * and returns the journey-info Response untouched.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectPlateActionForSellVehicleRequest
import retrofit2.Response

/**
 * The request is passed positionally and unchanged, and any error reported in the Response is left
 * to the caller.
 */
internal suspend fun VLDLCommonRepository.selectOldActionPlateForChangeVehicle(request: SelectPlateActionForSellVehicleRequest): Response<JourneyInfoForVehicleOwnershipTransferResponse> = service.selectOldActionPlateForChangeVehicle(request)
