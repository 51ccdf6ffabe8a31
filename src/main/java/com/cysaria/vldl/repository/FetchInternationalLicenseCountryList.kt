/*
 * Fetches the international licence country list as PlaceOfBirth entries by delegating to the
 * repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth
import retrofit2.Response

/**
 * The auth is sent only as headers, and the whole Response comes back so callers check its status.
 */
suspend fun DriverLicenseRepository.fetchInternationalLicenseCountryList(
    guestLicensingAuth: LicensingAuth
): Response<List<PlaceOfBirth>> =
    service.getInternationalLicenseCountryList(guestLicensingAuth.toHeadersMap())
