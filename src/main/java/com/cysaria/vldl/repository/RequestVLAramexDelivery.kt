/*
 * Passes an Aramex delivery request and licencing auth values to the service's VL delivery method
 * and returns its result.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import retrofit2.Response

/**
 * Shares its request and response types with the three sibling functions; only the service method
 * it calls differs.
 */
suspend fun AramexRepository.requestVLAramexDelivery(setDeliveryAramexRequest:SetDeliveryAramexRequest,licencingAuthType: String,licencingAuthPayload: String): Response<SetDeliveryAramexResponse> =
    service.setAramexVLDelivery(setDeliveryAramexRequest, licencingAuthType, licencingAuthPayload)
