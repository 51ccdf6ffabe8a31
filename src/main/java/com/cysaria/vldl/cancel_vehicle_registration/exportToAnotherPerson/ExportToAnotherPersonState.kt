/*
 * Holds a person-details form (names, nationality, passport, contact, address, birth date, gender)
 * plus a date range, loading and error flags, and a country list for nationality lookup, with a
 * completeness check over the required fields.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse

/**
 * Fields declared val can only change by building a new instance with copy, while var fields can
 * also be changed in place.
 */
data class ExportToAnotherPersonState(
    var fullName: String = "",
    var fullNameArabic: String = "",
    val nationality: String = "",
    var searchNationality: String = "",
    var passportNumber: String = "",
    val passportExpiryDate: String = "",
    var mobileNumber: String = "",
    var email: String = "",
    var residentialAddress: String = "",
    val birthDate: String = "",
    var dateFrom: String = "",
    var dateTo: String = "",
    var invalidDateMessage: String = "",
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = "",
    val gender: String = "",
    val selectedGender: String = "",
    var nationalitiesCodeList: ArrayList<CountryCodeResponse> = arrayListOf(),
    var selectedCountry: NationalityCountryCode? = null
) {
    fun validate(): Boolean {
        // Only emptiness is checked, so a single space counts as filled; passportExpiryDate,
        // selectedGender, dateFrom and dateTo are never checked.
        return fullName.isNotEmpty() &&
                fullNameArabic.isNotEmpty() &&
                nationality.isNotEmpty() &&
                passportNumber.isNotEmpty() &&
                mobileNumber.isNotEmpty() &&
                email.isNotEmpty() &&
                residentialAddress.isNotEmpty() &&
                birthDate.isNotEmpty() &&
                gender.isNotEmpty()

    }
}
