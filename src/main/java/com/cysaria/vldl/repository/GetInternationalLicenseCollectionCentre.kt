/*
 * Fetches the list of international licence collection centres, needing only the guest licensing
 * auth converted to headers; the Response is returned without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import retrofit2.Response

suspend fun DriverLicenseRepository.getInternationalLicenseCollectionCentre(guestLicensingAuth: LicensingAuth): Response<List<ResponseCollectionCentreItem>> {
    return service.getInternationalLicenseCollectionCentre(
        guestLicensingAuth.toHeadersMap()
    )
}
