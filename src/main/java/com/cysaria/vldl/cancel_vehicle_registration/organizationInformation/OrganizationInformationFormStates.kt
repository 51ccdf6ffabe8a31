/*
 * Holds one snapshot of an organization information form, covering loading and sheet flags,
 * company and contact fields, and the check for whether the entered details are complete.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import com.cysaria.common.utils.isValidEmail

/**
 * Fields declared with var can change on an existing instance, while val fields change only
 * through copy.
 */
data class OrganizationInformationFormStates(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = "",
    val companyNameInEnglish: String = "",
    val companyNameInArabic: String = "",
    val companyNameLicenseTrade: String = "",
    var searchCountryCode: String = "",
    var phoneCode: String = "+971",
    var phoneNumber: String = "",
    val email: String = "",
    val companyAddress: String = "",
    var isInsuranceSheetVisible: Boolean = false,
    var isInspectionSheetVisible: Boolean = false,
) {

    fun isFieldValidate(): Boolean {
        // All conditions must hold, so a 19-character trade license value fails. searchCountryCode
        // and phoneCode are not checked here.
        return (
            companyNameInEnglish.isNotEmpty() &&
            companyNameInArabic.isNotEmpty() &&
            companyNameLicenseTrade.isNotEmpty() &&
            companyNameLicenseTrade.length >= 20 &&
            phoneNumber.isNotEmpty() &&
            email.isValidEmail() &&
            companyAddress.isNotEmpty()
            )
    }
}
