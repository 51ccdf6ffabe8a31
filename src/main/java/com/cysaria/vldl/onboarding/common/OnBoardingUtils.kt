/*
 * Picks the LicensingAuth to send for licensing services. Passport-type auth is replaced by an
 * auth built from the CheckUserResponse profile when one is available. The built auth uses a
 * traffic-file number if the profile has one, and otherwise an Emirates ID.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.utils.isNullOrZero
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.utils.IdentityVerificationDateTab

fun getProperLicensingAuthModelForLicensingServices(
    response: CheckUserResponse?,
    licensingAuth: LicensingAuth?,
): LicensingAuth? {
    // A null licensingAuth goes to the else branch and returns null.
    return when (licensingAuth?.licensingAuthType) {
        IdentityVerificationDateTab.PASSPORT.apiValue -> {
            if (response != null)
                // Falls back to the original passport auth if the conversion gives null.
                response.toLicensingAuthModel() ?: licensingAuth
            else
                licensingAuth
        }

        else -> licensingAuth
    }
}

fun CheckUserResponse.toLicensingAuthModel(): LicensingAuth? {
    val unifiedNo: Long? = trpProfileVM?.summaryInfo?.rtaUnifiedNo
    return when {
        // Example: rtaUnifiedNo 12345 gives a TRAFFIC_FILE auth with rtaUnifiedNo "12345". The
        // birthdate is used as given, or "" if it is missing.
        !isNullOrZero(unifiedNo) -> {
            trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let { trafficNo ->
                LicensingAuth(
                    licensingAuthType = IdentityVerificationDateTab.TRAFFIC_FILE.apiValue,
                    licensingAuthJsonPayload = LicensingAuthPayload(
                        birthdate = trpProfileVM?.summaryInfo?.birthdate ?: "",
                        rtaUnifiedNo = trafficNo.toString()
                    ).toJsonWithNonNullValues()
                )
            }
        }

        else -> {
            // When there is no usable unified number, the profile's Emirates ID number is used,
            // and a missing expiry date becomes "".
            LicensingAuth(
                licensingAuthType = IdentityVerificationDateTab.EMIRATES_ID.apiValue,
                licensingAuthJsonPayload = LicensingAuthPayload(
                    nationalId = trpProfileVM?.customerInfo?.categoryInfo?.eidNumber.toString(),
                    nationalIdExpiryDate = trpProfileVM?.customerInfo?.eidExpiryDate
                        ?: ""
                ).toJsonWithNonNullValues()
            )
        }
    }
}
