/*
 * Forwards an application reference number to cancel a plate payment request.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelPaymentRequestPlateRequest(applicationReferenceNo: String) =
    service.cancelPaymentRequestPlate(applicationReferenceNo)
