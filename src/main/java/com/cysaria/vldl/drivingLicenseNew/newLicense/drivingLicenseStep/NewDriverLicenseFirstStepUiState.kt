/*
 * Holds the form for the first step of a new driving licence application, where the user says
 * whether they hold a foreign licence and, if so, enters its origin country, an optional state,
 * categories, dates and yes/no answers. Editable fields are Compose MutableState objects, while
 * the country, category and nationality values are plain properties that change only through copy.
 * Derived states recompute the enabling flags and codes whenever the fields they read change.
 * onCountrySelected has to run when the country changes so that the old state and state list are
 * cleared. The two mapping functions then turn the collected values into the submit request and
 * the summary model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.CountryStateResponse
import com.cysaria.common.dao.user.CountryStatesResponse
import com.cysaria.common.dao.vldl.driverLicense.GlobalDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitForeignDrivingLicenseRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel

data class NewDriverLicenseFirstStepUiState(
    val isHoldingGlobalDrivingLicense: MutableState<YesNoEnum?> = mutableStateOf(null),

    val countriesList: List<CountryResponse>? = null,
    val selectedLicenseOriginalCountry: MutableState<CountryResponse?> = mutableStateOf(null),

    val countryStatesResponse: MutableState<CountryStatesResponse?> = mutableStateOf(null),
    val selectedLicenseOriginalState: MutableState<CountryStateResponse?> = mutableStateOf(null),

    val selectedNationality: CountryResponse? = null,

    val globalLicenseCategories: List<GlobalDriverLicenseCategoryResponse>? = null,
    val selectedGlobalLicenseCategories: MutableState<List<GlobalDriverLicenseCategoryResponse>?> = mutableStateOf(null),
    val matchingRtaLicenseCategories: List<RtaDriverLicenseCategoryResponse>? = null,

    val licenseIssueDate: MutableState<String?> = mutableStateOf(null),
    val licenseExpiryDate: MutableState<String?> = mutableStateOf(null),
    val isLicenseInYourPossession: MutableState<YesNoEnum?> = mutableStateOf(null),
    val isLicenseRestricted: MutableState<YesNoEnum?> = mutableStateOf(null),

    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Only commonUiState is replaced; copy passes the same MutableState instances to the new
     * object, so field edits are shared between the old and new instances.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

    /**
     * Proceed stays blocked until the first yes/no question is answered, and a NO answer needs
     * nothing else. With YES every field must be set, and a state is required only when the chosen
     * country's state list has entries. For example, a country with an empty states list passes
     * with no state selected, but countryStatesResponse must still be non-null. The lambda reads
     * isShowLicenseOriginalStateOption, which is declared below; this works because derivedStateOf
     * evaluates on first read, after construction.
     */
    private val isProceedButtonEnabledState = derivedStateOf {
        when (isHoldingGlobalDrivingLicense.value) {
            null -> false
            YesNoEnum.YES -> {
                selectedLicenseOriginalCountry.value != null &&
                        countryStatesResponse.value != null &&
                        (if (isShowLicenseOriginalStateOption) selectedLicenseOriginalState.value != null else true) &&
                        selectedNationality != null &&
                        selectedGlobalLicenseCategories.value?.isNotEmpty() == true &&
                        licenseIssueDate.value.isNullOrEmpty().not() &&
                        licenseExpiryDate.value.isNullOrEmpty().not() &&
                        isLicenseInYourPossession.value != null &&
                        isLicenseRestricted.value != null
            }

            YesNoEnum.NO -> true
        }
    }
    val isProceedButtonEnabled: Boolean by isProceedButtonEnabledState

    private val selectedLicenseOriginalCountryCodeState = derivedStateOf {
        selectedLicenseOriginalCountry.value?.countryCode
    }
    val selectedLicenseOriginalCountryCode: String? by selectedLicenseOriginalCountryCodeState

    private val selectedLicenseOriginalStateCodeState = derivedStateOf {
        selectedLicenseOriginalState.value?.code
    }
    val selectedLicenseOriginalStateCode: String? by selectedLicenseOriginalStateCodeState

    private val isShowLicenseOriginalStateOptionState = derivedStateOf {
        // The state picker is shown only for a non-empty states list; a null response or an empty
        // list hides it.
        !countryStatesResponse.value?.states.isNullOrEmpty()
    }
    val isShowLicenseOriginalStateOption: Boolean by isShowLicenseOriginalStateOptionState

    /**
     * Categories become selectable once a country is chosen and its state list is present, plus a
     * chosen state when that list has entries.
     */
    private val isGlobalLicenseCategoriesFieldEnabledState = derivedStateOf {
        if (selectedLicenseOriginalCountry.value != null && countryStatesResponse.value != null) {
            if (countryStatesResponse.value?.states.isNullOrEmpty() ||
                selectedLicenseOriginalState.value != null
            ) true
            else false
        } else false
    }
    val isGlobalLicenseCategoriesFieldEnabled: Boolean by isGlobalLicenseCategoriesFieldEnabledState

    /**
     * Categories whose code is null are dropped, so the list can be shorter than the selection.
     */
    private val selectedGlobalLicenseCategoryCodesState = derivedStateOf {
        selectedGlobalLicenseCategories.value?.mapNotNull { it.code }
    }
    val selectedGlobalLicenseCategoryCodes by selectedGlobalLicenseCategoryCodesState

    /**
     * The state and state list are reset for the new country, which disables proceed and the
     * category field until a new state list is set.
     */
    fun onCountrySelected(country: CountryResponse) {
        selectedLicenseOriginalCountry.value = country
        selectedLicenseOriginalState.value = null
        countryStatesResponse.value = null
    }

    /**
     * Missing values become empty strings or an empty list, while the state code and both yes/no
     * answers are passed on as nullable.
     */
    fun toSubmitForeignDrivingLicenseRequest(applicationReferenceNo: String): SubmitForeignDrivingLicenseRequest {
        return SubmitForeignDrivingLicenseRequest(
            applicationReferenceNo = applicationReferenceNo,
            originLicenseCountryCode = selectedLicenseOriginalCountryCode ?: "",
            originLicenseStateCode = selectedLicenseOriginalStateCode,
            globalLicenseCategoryCodes = selectedGlobalLicenseCategoryCodes ?: listOf(),
            licenseIssueDate = licenseIssueDate.value ?: "",
            licenseExpiryDate = licenseExpiryDate.value ?: "",
            nationalityCode = selectedNationality?.countryCode ?: "",
            isLicenseInYourPossession = isLicenseInYourPossession.value,
            isLicenseRestricted = isLicenseRestricted.value
        )
    }

    /**
     * A missing possession answer is shown as NO, categories without a name are skipped, and
     * attachments are left null.
     */
    fun toForeignDrivingLicenseInfoSummaryModel(): ForeignDrivingLicenseInfoSummaryModel {
        return ForeignDrivingLicenseInfoSummaryModel(
            issuanceCountry = selectedLicenseOriginalCountry.value?.countryName ?: "",
            issuanceState = selectedLicenseOriginalState.value?.name,
            foreignLicenseCategories = selectedGlobalLicenseCategories.value?.mapNotNull { it.name }
                ?: listOf(),
            isLicenseInPossession = isLicenseInYourPossession.value ?: YesNoEnum.NO,
            drivingLicenseIssueDate = licenseIssueDate.value ?: "",
            userNationality = selectedNationality?.countryName ?: "",
            attachments = null
        )
    }
}
