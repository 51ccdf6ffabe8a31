/*
 * Turns a driving schools network result into one whose institutes carry their first available
 * appointment date, and turns any non-success result into a generic error result.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse

// Fills each institute's first available branch from the response's lookup map, keyed by trade license.
internal fun mapDrivingSchoolsResult(result: NetworkResult<DrivingSchoolsResponse>) =
    if (result is NetworkResult.Success) {
        val response = result.dataModel
        // A null institute list stays null, and an institute gets null when the lookup map is null
        // or has no entry for its trade license.
        val drivingInstitutes = response.drivingInstituteList?.map { institute ->
            val firstAvailableBranch =
                response.firstAvailableInstitute?.get(institute.tradeLicense)
            institute.copy(firstAvailableAppointmentDate = firstAvailableBranch)
        }
        response.copy(drivingInstituteList = drivingInstitutes)
            .toSuccessResult()
    } else {
        result.toGenericErrorResult()
    }
