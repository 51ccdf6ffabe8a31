/*
 * Fetches the receipt for an application reference number from the service and returns its
 * Response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.ReceiptResponse
import retrofit2.Response

suspend fun PlatesRepository.downloadReceipt(
    applicationReferenceNo: String,
): Response<ReceiptResponse> = service.downloadReceipt(applicationReferenceNo)
