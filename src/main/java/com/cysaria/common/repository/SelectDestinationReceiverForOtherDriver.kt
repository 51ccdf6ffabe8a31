package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForAnotherDriver
import retrofit2.Response

// The service's leading parameter keeps its default value.
internal suspend fun VLDLCommonRepository.selectDestinationReceiverForOtherDriver(request: SelectReceiverForAnotherDriver): Response<SelectDestinationCountryResponse> = service.selectDestinationReceiverForOtherDriver(payload = request)
