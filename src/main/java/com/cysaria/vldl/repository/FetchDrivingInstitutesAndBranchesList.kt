/*
 * Requests the driving institutes and branches for one application through the repository's API
 * service, sending the auth as headers and the reference number wrapped in a
 * GeneralJourneyRequest.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

internal suspend fun fetchDrivingInstitutesAndBranchesList(
    repository: IssueNewDriverLicenseRepository,
    licensingAuth: LicensingAuth,
    appReferenceNo: String
) =
    repository.apiService.getDrivingInstitutesAndBranchesList(
        licensingAuth.toHeadersMap(),
        GeneralJourneyRequest(appReferenceNo)
    )
