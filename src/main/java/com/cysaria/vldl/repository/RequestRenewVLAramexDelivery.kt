/*
 * Routes an Aramex delivery request to the service's renew VL method, keeping the same arguments
 * in the same order.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import retrofit2.Response

 /**
  * Nothing is retried or validated here; any exception thrown by the service call propagates
  * straight to the caller.
  */
 suspend fun AramexRepository.requestRenewVLAramexDelivery(setDeliveryAramexRequest:SetDeliveryAramexRequest,licencingAuthType: String,licencingAuthPayload: String): Response<SetDeliveryAramexResponse> =
    service.setAramexRenewVLDelivery(setDeliveryAramexRequest, licencingAuthType, licencingAuthPayload)
