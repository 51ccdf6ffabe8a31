package com.cysaria.services.salik.filter

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.utils.RegexUtils
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.trips.TripsHistoryTypesTabs

/**
 * Immutable snapshot of the filter sheet; the Apply button's state is derived from it on every
 * read, so a fresh copy is needed for each change to show.
 */
data class FilterOptionState(
    var loading: Boolean = false,
    val timeRangeSelection: TimeRangeSelection = TimeRangeSelection.Hour24,
    val dateTo: String = "",
    val dateFrom: String = "",
    val invalidDateMessage: String? = null,
    val searchTripsBy: SearchTripsBy = SearchTripsBy.All,
    val selectedTypeOfTrip: TypesOfTrips = TypesOfTrips.All,
    val filterBundle: FilterBundle = FilterBundle(),
    var countriesList: List<CodeDescriptionModel> = emptyList(),
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val emiratesList: List<SalikIdDescriptionModel> = emptyList(),
    val categoriesList: List<SalikPlate> = emptyList(),
    val plateCodesList: List<SalikPlate> = emptyList(),
    val selectedCountryItem: CodeDescriptionModel = CodeDescriptionModel(),
    val selectedEmirateItem: SalikIdDescriptionModel = SalikIdDescriptionModel(),
    val selectedCategoryItem: SalikPlate = SalikPlate(),
    val selectedPlateCodeItem: SalikPlate = SalikPlate(),
    val plateNumberTF: String = "",
    val tagNumberTF: String = "",
    val selectedViolationStatus: ViolationFilterStatus = ViolationFilterStatus.Paid,
    val userSelectedSheet: PlateLookUpTypes? = null,
    val tollLookResponse: PlateLookUpResponseModel = PlateLookUpResponseModel()
) {
    /*
    This variable used to enable "Apply" Button based on selected options.
     */
    private val isEnableApply: Boolean
        get() = when (searchTripsBy) {
            // Apply validity follows the search mode: All checks only the time, Tag adds the tag
            // number, and Plate adds the country and plate fields.
            SearchTripsBy.All -> isAllSearchValid()
            SearchTripsBy.Tag -> isTagSearchValid()
            SearchTripsBy.Plate -> isPlateSearchValid()
        }

    /**
     * This block checks All trip search condition.
     * @return [Boolean]
     *   true -> All search conditions met
     *  false -> All search conditions not met
     */
    private fun isAllSearchValid(): Boolean {
        return when (timeRangeSelection) {
            TimeRangeSelection.CustomRange -> {
                // A custom range needs both ends set; with just one date the button stays off.
                dateFrom.isNotEmpty() && dateTo.isNotEmpty()
            }

            else -> {
                // A preset range counts as chosen only when its value string is non-empty.
                timeRangeSelection.value.isNotEmpty()
            }
        }
    }

    /**
     * This block checks Tag trip search condition.
     * @return [Boolean]
     *   true -> Tag search conditions met
     *  false -> Tag search conditions not met
     */
    private fun isTagSearchValid(): Boolean {
        // An empty tag is rejected before the regex runs, so the regex alone never decides an
        // empty input.
        val isTagNumberValid =
            tagNumberTF.isNotEmpty() && RegexUtils.TAG_NUMBER_REGEX.matches(input = tagNumberTF)
        return when (timeRangeSelection) {
            TimeRangeSelection.CustomRange -> {
                dateFrom.isNotEmpty() && dateTo.isNotEmpty() && isTagNumberValid
            }

            else -> {
                timeRangeSelection.value.isNotEmpty() && isTagNumberValid
            }
        }
    }

    /**
     * This block checks Plate  trip search condition.
     * @return [Boolean]
     *   true -> Plate search conditions met
     *  false -> Plate search conditions not met
     */
    private fun isPlateSearchValid(): Boolean {
        val isTimeSelected = when (timeRangeSelection) {
            TimeRangeSelection.CustomRange -> {
                dateFrom.isNotEmpty() && dateTo.isNotEmpty()
            }

            else -> {
                timeRangeSelection.value.isNotEmpty()
            }
        }
        // A country counts as chosen only when its description is non-empty, and the plate number
        // must also be entered, so this single flag covers two fields.
        val isSelectedCountryValid =
            selectedCountryItem.description.isNullOrEmpty().not() && plateNumberTF.isNotEmpty()

        //When country is "UAE" each field is mandatory to search trips... Fields are Time Selection, Selected Country, Emirate, Category & Plate Number
        if (selectedCountryItem.code == "AE") {
            val isEmiratesSelected = selectedEmirateItem.description.isNullOrEmpty().not()
            val isCategorySelected = selectedCategoryItem.description.isNullOrEmpty().not()
            return isTimeSelected && isSelectedCountryValid && isEmiratesSelected && isCategorySelected
        }

        //When country is not "UAE" each field is mandatory to search trips... Fields are Time Selection, Selected Country & Plate Number
        return isTimeSelected && isSelectedCountryValid
    }

    /**
     * This block decides to enable or not a "Apply" button.
     * @return [Boolean]
     *   true -> Enable "Apply" button
     *  false -> Disable "Apply" button
     */
     fun isEnabled() =
        when (filterBundle.filterType) {
            // Trips and pending trips share the same rules; any other trips tab keeps Apply
            // disabled.
            FilterType.Trips -> {
                when (filterBundle.tripsDetails.tripsType) {
                    TripsHistoryTypesTabs.Trips -> isEnableApply
                    TripsHistoryTypesTabs.PendingTrips -> isEnableApply
                    else -> false
                }
            }

            // Violations ignore the search mode and the country, and need a time range other than
            // None plus an emirate, a category and a plate number.
            FilterType.Violations -> isEnableViolation
            // Dispute filters have no required fields, so Apply is always enabled here.
            FilterType.Dispute -> true
        }

    /**
     * This block used to check the condition [TimeRangeSelection],[selectedEmirateItem], [selectedCategoryItem] and [plateNumberTF]
     * @return [Boolean]
     *   true -> Enable "Apply" button
     *  false -> Disable "Apply" button
     */
    private val isEnableViolation: Boolean
        get() = (timeRangeSelection != TimeRangeSelection.None
                && selectedEmirateItem.description.isNullOrEmpty().not()
                && selectedCategoryItem.description.isNullOrEmpty().not()
                && plateNumberTF.isNotEmpty())
}
