/*
 * Creates an invoice for an application reference through the service, passing auth type and
 * payload as separate strings.
 */
package com.cysaria.vldl.repository

suspend fun VehicleLicenseRepository.createInvoice(
    licencingAuthType: String,
    licencingAuthPayload: String,
    applicationReferenceNo: String
) = service.createInvoice(
    licencingAuthType = licencingAuthType,
    licencingAuthPayload = licencingAuthPayload,
    applicationReferenceNo = applicationReferenceNo
)
