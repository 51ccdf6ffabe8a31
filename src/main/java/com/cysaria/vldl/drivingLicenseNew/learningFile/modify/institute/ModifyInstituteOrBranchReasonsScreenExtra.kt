/*
 * Parcelable screen argument holding the auth, the application reference number and an eligibility
 * response. Callers read only two text fields from that response.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import android.os.Parcelable
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyInstituteOrBranchReasonsScreenExtra(
    val licensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    private val checkEligibilityResponse: GetCheckEligibilityResponse,
) : Parcelable {
    /**
     * Getters are recomputed on every read, and null values become empty strings.
     */
    val drivingInstituteName get() = checkEligibilityResponse.drivingInstitute.orEmpty()
    val branchTradeLicenseNo get() = checkEligibilityResponse.branchTradeLicenseNo.orEmpty()
}
