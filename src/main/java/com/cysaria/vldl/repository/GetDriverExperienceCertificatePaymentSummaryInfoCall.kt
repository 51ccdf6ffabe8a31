/*
 * Requests the payment summary for a driver experience certificate. invoke() sends
 * LicensingAuth-derived headers plus the stored request body and returns the invoice summary type
 * from the common DAO package.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.driverExperience.DriverExperiencePaymentSummaryRequest
import retrofit2.Response

class GetDriverExperienceCertificatePaymentSummaryInfoCall (
    private val repository: DriverLicenseRepository,
    private val licensingAuth: LicensingAuth,
    private val requestBody: DriverExperiencePaymentSummaryRequest) {
    suspend operator fun invoke(): Response<DrivingLicenseInvoiceSummaryResponse> {
        // A new network request is made on every invoke(); no result is cached in this class.
        return repository.service.getDriverExperienceCertificatePaymentSummaryInfo(
            licenseAuthHeaders = licensingAuth.toHeadersMap(),
            requestBody = requestBody)
    }
}
