/*
 * Holds the form state for a profile-details screen with an individual variant and a company
 * variant, keeping each field as a Compose MutableState that the UI reads and writes. The
 * derivedStateOf values recompute whenever a field they read changes, yielding email-error flags,
 * Next-button enablement and mapped IndividualProfile or CompanyProfile objects. The phone
 * builders are plain functions, so they read the current field values only when called.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.isValidEmail
import com.cysaria.services.dao.salik.activateTag.CompanyProfile
import com.cysaria.services.dao.salik.activateTag.IndividualProfile
import com.cysaria.services.dao.salik.activateTag.LandlineNumber
import com.cysaria.services.dao.salik.activateTag.MobileNumber
import com.cysaria.services.dao.salik.activateTag.PhoneNumber
import com.cysaria.services.dao.salik.activateTag.PreferLanguage

/**
 * copy() passes the same MutableState objects to the new instance, so a copy and its source share
 * every field and both see each other's edits.
 */
data class UserProfileDetailState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val individualCustomerName: MutableState<String> = mutableStateOf(""),
    val individualEmail: MutableState<String> = mutableStateOf(""),
    val individualPhoneNumber: MutableState<String> = mutableStateOf(""),
    val userPreferLang: MutableState<PreferLanguage> = mutableStateOf(PreferLanguage.None),
    val companyName: MutableState<String> = mutableStateOf(""),
    val companyContactPersonName: MutableState<String> = mutableStateOf(""),
    val companyEmail: MutableState<String> = mutableStateOf(""),
    val contactPersonNumber: MutableState<String> = mutableStateOf(""),
    val workNumber: MutableState<String> = mutableStateOf(""),
    val companyPreferLang: MutableState<PreferLanguage> = mutableStateOf(PreferLanguage.None),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val isRequiredOtpValidation: MutableState<Boolean> = mutableStateOf(false)
){
    // True when a non-empty email has been entered that is not valid
    val isValidIndividualEmail = derivedStateOf {
        individualEmail.value.isNotEmpty() && !individualEmail.value.isValidEmail()
    }

    // True when a non-empty company email has been entered that is not valid
    val isValidIndividualCompanyEmail = derivedStateOf {
        companyEmail.value.isNotEmpty() && !companyEmail.value.isValidEmail()
    }

    /**
     * Only PreferLanguage.English maps preferLanguage to true, so None and any other choice both
     * give false.
     */
    val toIndividualProfile = derivedStateOf {
        IndividualProfile(
            individualCustomerName.value,
            email = individualEmail.value,
            preferLanguage = userPreferLang.value==PreferLanguage.English
        )
    }

    val toCompanyProfile = derivedStateOf {
        CompanyProfile(
            companyName.value,
            companyEmail.value,
            preferLanguage =companyPreferLang.value==PreferLanguage.English,
            contactPersonName = companyContactPersonName.value
        )
    }
    /**
     * Reads contactPersonNumber and workNumber on each call, so each call returns a new object
     * rather than an observed state.
     */
    fun toLandLineNumber()=LandlineNumber(
            "",
            "971",
            contactPersonNumber.value,
            workNumber.value,
        )
    fun toPrivateNumber(): PhoneNumber =MobileNumber(
        "",
        "971",
        individualPhoneNumber.value,
    )

    val isIndividualProfileNextEnable = derivedStateOf {

        // Despite its name, this flag also requires a non-blank name, and the blank checks run
        // before isValidEmail, so an empty email fails without calling it.
        val isEmailValid=(individualCustomerName.value.isNotBlank() && individualEmail.value.isNotBlank() && individualEmail.value.isValidEmail())
        isEmailValid && individualPhoneNumber.value.isNotBlank()
                && (userPreferLang.value!=PreferLanguage.None)
    }

    /**
     * workNumber is not checked here, so Next can be enabled while it is still empty, for example
     * with name, contact person, valid email and contact number all filled.
     */
    val isCompanyProfileNextEnable = derivedStateOf {
        companyName.value.isNotBlank() && companyContactPersonName.value.isNotBlank() &&
                (companyEmail.value.isNotBlank() && companyEmail.value.isValidEmail()) && contactPersonNumber.value.isNotBlank()
                && companyPreferLang.value!=PreferLanguage.None
    }
}
