/*
 * Requests an invoice certificate for an application reference through the service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

/**
 * Auth may be null here, and toHeadersMap accepts a nullable receiver.
 */
suspend fun VehicleLicenseRepository.createInvoiceVehicleLicenseCertificate(
    licensingAuth: LicensingAuth?,
    applicationReferenceNo: String?
) = service.createInvoiceVehicleLicenseCertificate(
    licensingAuth.toHeadersMap(),
    applicationReferenceNo = applicationReferenceNo
)
