/*
 * Delegates a renew delivery-transaction request straight to the repository's service, passing the
 * application reference and both licensing auth values unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import retrofit2.Response

/**
 * Retrofit's Response is returned as is, so checking the HTTP status is left to the caller.
 */
suspend fun AramexRepository.createAramexRenewDeliveryTransaction(
    applicationRef: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<CreateAramexDeliveryTransactionResponse> =
    service.createDeliveryRenewTransactionAramex(
        applicationRef, licencingAuthType, licencingAuthPayload
    )
