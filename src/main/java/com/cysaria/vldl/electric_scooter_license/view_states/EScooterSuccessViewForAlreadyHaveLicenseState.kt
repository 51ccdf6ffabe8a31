/*
 * Holds state for the screen shown when the user already has a licence, deriving the card's text
 * from the loaded permit details.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.PermitDetails

data class EScooterSuccessViewForAlreadyHaveLicenseState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    val permitInfoSuccess: PermitDetails? = null
) {
    // The licence card's fields, read from the stored permit; each is empty until it is loaded.
    val ownerNameArabic: String get() = permitInfoSuccess?.customerInfo?.arabicFullName.orEmpty()
    val ownerNameEnglish: String get() = permitInfoSuccess?.customerInfo?.englishFullName.orEmpty()
    /**
     * The unified number and permit number are converted with toString; a null anywhere in the
     * chain yields an empty string.
     */
    val ownerNumber: String get() = permitInfoSuccess?.customerInfo?.rtaUnifiedNo?.toString().orEmpty()
    val licenceNumber: String get() = permitInfoSuccess?.permitInfo?.permitNo?.toString().orEmpty()
    /**
     * Dates are passed through as stored, without reformatting.
     */
    val issueDate: String get() = permitInfoSuccess?.permitInfo?.issueDate.orEmpty()
    val expiryDate: String get() = permitInfoSuccess?.permitInfo?.expiryDate.orEmpty()
    val emirateName: String get() = permitInfoSuccess?.permitInfo?.emirateName.orEmpty()
}
