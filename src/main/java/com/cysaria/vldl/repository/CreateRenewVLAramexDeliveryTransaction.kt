/*
 * Forwards a renew VL delivery-transaction request to the repository's service in one suspend
 * call.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import retrofit2.Response

/**
 * Unlike the renew and replace functions, this one takes the licensing auth values before the
 * application reference, and the service call keeps that order.
 */
suspend fun AramexRepository.createRenewVLAramexDeliveryTransaction(
    licencingAuthType: String,
    licencingAuthPayload: String,
    applicationRef: String,
): Response<CreateAramexDeliveryTransactionResponse> =
    service.createDeliveryTransactionRenewVLAramex(
        licencingAuthType, licencingAuthPayload, applicationRef
    )
