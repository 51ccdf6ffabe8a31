/*
 * Submits the doctor's health-certificate decision for an application and returns the server's
 * typed response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationRequest
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationResponse
import retrofit2.Response

/**
 * Unlike its siblings, this one accepts a nullable LicensingAuth and hands it straight to
 * toHeadersMap. The body is built from appReferenceNo and hasHealthIssue in that constructor
 * order, so the argument order must match the request class.
 */
suspend fun IssueNewDriverLicenseRepository.callDoctorHealthCertificateSubmitApplication(licensingAuth: LicensingAuth?, appReferenceNo: String, hasHealthIssue: Boolean): Response<DoctorHealthCertificateSubmitApplicationResponse> = apiService.callDoctorHealthCertificateSubmitApplication(licensingAuth.toHeadersMap(), DoctorHealthCertificateSubmitApplicationRequest(appReferenceNo, hasHealthIssue))
