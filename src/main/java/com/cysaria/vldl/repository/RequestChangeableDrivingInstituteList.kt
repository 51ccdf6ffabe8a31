package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse
import retrofit2.Response

/**
 * Requests to get the list of available changeable driving institutes.
 *
 * @param auth The required authorisation information.
 * @param appReferenceNo The required application reference number.
 */
suspend fun IssueNewDriverLicenseRepository.requestChangeableDrivingInstituteList(
    auth: LicensingAuth,
    appReferenceNo: String
): Response<DrivingSchoolsResponse> {

    // The headers come from auth alone; the reference number is passed separately.
    val headersMap = auth.toHeadersMap()

    // The raw Response is returned, so callers handle a failure status and any empty institute
    // list themselves.
    return apiService.getChangeableDrivingInstituteList(
        headersMap,
        appReferenceNo
    )
}
