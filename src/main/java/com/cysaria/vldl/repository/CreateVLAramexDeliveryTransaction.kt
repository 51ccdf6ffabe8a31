/*
 * Forwards a VL delivery-transaction request to the repository's service, with the licensing auth
 * values first and the application reference last, exactly as received.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import retrofit2.Response

suspend fun AramexRepository.createVLAramexDeliveryTransaction(
    licencingAuthType: String,
    licencingAuthPayload: String,
    applicationRef: String,
): Response<CreateAramexDeliveryTransactionResponse> =
    service.createDeliveryTransactionVLAramex(
        licencingAuthType, licencingAuthPayload, applicationRef
    )
