/*
 * Pairs a vehicle license response with customer info in one immutable value, and both are
 * required.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.vldl.dao.driver.createrenewjourney.CustomerInfo

data class VehicleLicenseCardDetailResponse(
    val vehicle: VehicleLicenseResponse, val customerInfo: CustomerInfo
)
