/*
 * Delegates a replace delivery-transaction request to the repository's service, with the same
 * argument order as the renew variant.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import retrofit2.Response

/**
 * Nothing is validated here, so empty strings reach the service as given.
 */
suspend fun AramexRepository.createAramexReplaceDeliveryTransaction(
    applicationRef: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<CreateAramexDeliveryTransactionResponse> =
    service.createDeliveryReplaceTransactionAramex(
        applicationRef, licencingAuthType, licencingAuthPayload
    )
