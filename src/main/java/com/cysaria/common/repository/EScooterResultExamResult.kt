/*
 * Forwards a reference number to the service's e-scooter exam result call.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getEScooterResultExamResult(referenceNo: String) = service.getEScooterResultExamResult(referenceNo)
