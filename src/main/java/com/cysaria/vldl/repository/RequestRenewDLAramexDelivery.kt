/*
 * Sends the renew DL variant of the Aramex delivery request through the repository's service,
 * passing both licencing auth values along.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import retrofit2.Response

/**
 * Must be called from a coroutine; the service's Response is returned as is, with no status check
 * or mapping.
 */
suspend fun AramexRepository.requestRenewDLAramexDelivery(setDeliveryAramexRequest:SetDeliveryAramexRequest,licencingAuthType: String,licencingAuthPayload: String): Response<SetDeliveryAramexResponse> =
    service.setRenewAramexDelivery(setDeliveryAramexRequest, licencingAuthType, licencingAuthPayload)
