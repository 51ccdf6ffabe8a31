/*
 * Fetches the full driver customer info through the renew and replace service, sending only the
 * licensing auth as a header map and returning the raw Retrofit response unchecked.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import retrofit2.Response

suspend fun fetchFullDriverCustomerInfo(
    service: RenewReplaceDriverLicenseService,
    licensingAuth: LicensingAuth
): Response<FullDriverCustomerInfoResponse> =
    service.getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(licensingAuth.toHeadersMap())
