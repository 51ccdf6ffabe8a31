/*
 * Forwards the application reference number unchanged to the service's receipt-transfer download
 * and returns its Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.ReceiptResponse
import retrofit2.Response

suspend fun PlatesRepository.downloadReceiptTransfer(applicationReferenceNo: String): Response<ReceiptResponse> =
    service.downloadReceiptTransfer(applicationReferenceNo)
