/*
 * Fetches the languages offered for a theory test without a translator by delegating to the
 * repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import retrofit2.Response

/**
 * The auth becomes request headers, and the list is read from the returned Response's body.
 */
suspend fun DriverLicenseRepository.fetchTheoryTestLanguagesWithoutTranslator(
    licensingAuth: LicensingAuth
): Response<List<GetAppointmentLanguageResponse>> =
    service.getTheoryTestLanguagesWithoutTranslator(licensingAuth.toHeadersMap())
