/*
 * Fetches the buyer invoice for a vehicle ownership change.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import retrofit2.Response

/**
 * The payload string is passed to the service as the reference number.
 */
suspend fun VLDLCommonRepository.getBuyerInvoiceForChangeVehicle(payload: String): Response<TransactionResponseForChangeVehicleOwnership> =
    service.getBuyerInvoiceForChangeVehicle(referenceNo = payload)
