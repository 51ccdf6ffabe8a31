/*
 * Saves the chosen delivery centre for an international licence by sending the request and auth
 * headers to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import retrofit2.Response

/**
 * The Response body is a Boolean flag, and the request is passed on unchanged beside the header
 * map built from the auth.
 */
suspend fun DriverLicenseRepository.requestSaveInternationalLicenseDeliveryCentre(
    guestLicensingAuth: LicensingAuth,
    requestCreateDeliveryTransaction: RequestCreateDeliveryTransaction
): Response<Boolean> =
    service.saveInternationalLicenseDeliveryCentre(
        guestLicensingAuth.toHeadersMap(),
        requestCreateDeliveryTransaction
    )
