package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForMySelfRequest
import retrofit2.Response

// The service's leading parameter keeps its default value.
internal suspend fun VLDLCommonRepository.selectDestinationReceiverForMySelf(request: SelectReceiverForMySelfRequest): Response<SelectDestinationCountryResponse> = service.selectDestinationReceiverForMySelf(payload = request)
