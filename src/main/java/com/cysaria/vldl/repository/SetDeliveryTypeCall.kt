/*
 * Sets the delivery type through the service and gets back a basket response, as the
 * plate-selection call does.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import retrofit2.Response

suspend fun VehicleRegistrationRepository.setDeliveryTypeCall(
    setDeliveryRequest: SetDeliveryRequest
): Response<LoadBasketResponse> {
    return service.setDeliveryType(setDeliveryRequest)
}
