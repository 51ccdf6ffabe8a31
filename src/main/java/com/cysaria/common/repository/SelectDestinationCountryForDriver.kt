package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToCountryForDriverRequest
import retrofit2.Response

// The service's leading parameter keeps its default value.
internal suspend fun VLDLCommonRepository.selectDestinationCountryForDriver(request: ToCountryForDriverRequest): Response<ApplicationResponseCancelRegistration> = service.selectDestinationCountryForDriver(payload = request)
