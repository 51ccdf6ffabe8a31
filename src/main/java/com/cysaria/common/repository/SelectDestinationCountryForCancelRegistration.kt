package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import retrofit2.Response

// The service's leading parameter keeps its default value.
internal suspend fun VLDLCommonRepository.selectDestinationCountryForCancelRegistration(request: SelectDestinationCountryRequest): Response<SelectDestinationCountryResponse> = service.selectDestinationCountryForCancelRegistration(payload = request)
