/*
 * Forwards an Aramex delivery request, with its licencing auth type and payload, to the
 * repository's service as a suspending call.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import retrofit2.Response

/**
 * The retrofit2 Response comes back unchanged, so callers must check its status and body
 * themselves.
 */
suspend fun AramexRepository.requestAramexDelivery(setDeliveryAramexRequest:SetDeliveryAramexRequest,licencingAuthType: String,licencingAuthPayload: String): Response<SetDeliveryAramexResponse> =
    service.setAramexDelivery(setDeliveryAramexRequest, licencingAuthType, licencingAuthPayload)
