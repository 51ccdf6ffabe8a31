package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverRequest
import retrofit2.Response

// The service's leading parameter keeps its default value.
internal suspend fun VLDLCommonRepository.selectDestinationReceiver(request: SelectReceiverRequest): Response<SelectDestinationCountryResponse> = service.selectDestinationReceiver(payload = request)
