/*
 * Holds and edits the state of a filter screen for paid trips, pending trips, violations and
 * disputes. It restores a previously saved filter from the repository and saves the applied one
 * back. setController must run first: it stores the navigation controller and bundle, then
 * restores fields for the filter type, which may launch coroutine fetches of countries, emirates,
 * plate categories and plate codes. Each fetch writes its list, and optionally a preselected item,
 * into one MutableStateFlow, and network errors go to an error sheet. UI callbacks update fields
 * and clear dependent plate selections, and apply saves the filter, hands it to the previous
 * back-stack entry and pops.
 */
package com.cysaria.services.salik.filter

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.getFormattedDate
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.trips.TripsHistoryTypesTabs

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Injected with the repository, which both supplies the lookup lists and holds the saved filter
 * data read on restore and written on apply or reset.
 */
@HiltViewModel
class FilterOptionVM @Inject constructor(
    private val tollRepository: SalikRepository
) : ViewModel() {

    companion object {
        /**
         * Description paired with code "AE" when violations preselect the country; the other
         * country checks in this class compare the code "AE", not this name.
         */
        private const val UAE_NAME = "United Arab Emirates"
    }

    /**
     * Private copy of the bundle from setController; onClickApplyFilter reads the trips type from
     * it, so calling apply before setController throws on this lateinit.
     */
    private lateinit var filterBundle: FilterBundle

    /**
     * Public and lateinit; onClickApplyFilter checks isInitialized before navigating, so without a
     * controller the filter is still saved but the screen is not popped.
     */
    lateinit var navController: NavController

    /**
     * Single state holder; every writer reads the current value and copies it, so fields a writer
     * does not name keep whatever earlier writers, including the coroutine fetches, stored.
     */
    private val _uiState = MutableStateFlow(FilterOptionState())
    val uiState: StateFlow<FilterOptionState> = _uiState

    fun setController(
        controller: NavController,
        detailArgument: FilterBundle
    ) {
        navController = controller
        filterBundle = detailArgument

        // The bundle goes into state before restoring because every restore branch reads the
        // filter type and trips type from uiState rather than from the argument.
        _uiState.value = uiState.value.copy(
            filterBundle = detailArgument,
        )
        restoreFilterState()
    }

    private fun restoreFilterState() {
        // Dispute filters have nothing saved to restore, so they keep the default state.
        when (uiState.value.filterBundle.filterType) {
            FilterType.Trips -> restoreTripsFilterState()
            FilterType.Violations -> restoreViolationsFilterState()
            FilterType.Dispute -> {}
        }

    }

    private fun restoreTripsFilterState() {
        // Paid and pending trips keep separate saved filters; a null saved filter leaves the
        // defaults untouched, and statements restore nothing.
        when (uiState.value.filterBundle.tripsDetails.tripsType) {
            TripsHistoryTypesTabs.Trips -> tollRepository.paidTripsFiltersData?.let { data ->
                restoreCommonFilterState(data)
            }

            TripsHistoryTypesTabs.PendingTrips -> tollRepository.pendingTripsFilterData
                ?.let { data ->
                    restoreCommonFilterState(data)
                }

            TripsHistoryTypesTabs.Statements -> {}
        }
    }

    private fun restoreCommonFilterState(restore: TripsFiltersData) {
        // Lookups are fetched only when restoring a plate search and at least one of the four
        // lists is still empty; restoring any other search mode makes no network calls.
        if (restore.tagPlateDetails == SearchTripsBy.Plate
            && (uiState.value.countriesList.isEmpty() || uiState.value.emiratesList.isEmpty() ||
                    uiState.value.categoriesList.isEmpty() || uiState.value.plateCodesList
                    .isEmpty())
        ) {
            // Each call launches its own coroutine, so the four requests run concurrently and
            // finish in any order; each writes only its own list, its own selected item and the
            // loading flag.
            getCountries(isRestore = true, selectedId = restore.plateCountryCode)
            // Ids are passed as strings because the emirate, category and plate code fetches match
            // with id.toString(); a saved emirate id 3 becomes "3" and selects the entry whose id
            // prints as "3".
            getEmirates(isRestore = true, selectedId = restore.plateEmirateId.toString())
            getPlateCategory(isRestore = true, selectedId = restore.plateCategoryId.toString())
            getPlateCodes(isRestore = true, selectedId = restore.plateCodeId.toString())
        }

        // Runs right after the launches without waiting for them; because each fetch copies the
        // state current when it finishes, these restored fields survive whichever fetch completes
        // last.
        _uiState.value = uiState.value.copy(
            timeRangeSelection = restore.dateTime,
            searchTripsBy = restore.tagPlateDetails,
            dateFrom = restore.startDate,
            dateTo = restore.endDate,
            tagNumberTF = restore.tagNumber,
            plateNumberTF = restore.plateNumber,
        )
    }

    private fun restoreViolationsFilterState() {
        // Violations start with the country whose code is "AE", the only code for which
        // getSheetList offers emirates, categories and plate codes.
        _uiState.value = uiState.value.copy(
            selectedCountryItem = CodeDescriptionModel(
                code = "AE",
                description = UAE_NAME
            )
        )
        val filterData = tollRepository.violationFilterData
        // A saved filter's fields are always restored; its lookups are restored only with a known
        // emirate, otherwise the lookups are loaded with defaults
        if (filterData != null) {
            _uiState.value = uiState.value.copy(
                timeRangeSelection = filterData.dateTime,
                searchTripsBy = filterData.tagPlateDetails,
                dateFrom = filterData.startDate,
                dateTo = filterData.endDate,
                tagNumberTF = filterData.tagNumber,
                plateNumberTF = filterData.plateNumber,
                selectedViolationStatus = filterData.selectedViolationStatus
            )
        }
        // Needs both a non-empty emirate name and a non-zero emirate id; a saved filter with id 0
        // takes the default branch instead. Countries are not fetched here because the country was
        // set above.
        if (!filterData?.plateEmirate.isNullOrEmpty() && filterData != null && filterData.plateEmirateId != 0) {
            getEmirates(isRestore = true, selectedId = filterData.plateEmirateId.toString())
            getPlateCategory(isRestore = true, selectedId = filterData.plateCategoryId.toString())
            getPlateCodes(isRestore = true, selectedId = filterData.plateCodeId.toString())
        } else if (uiState.value.countriesList.isEmpty() || uiState.value.emiratesList.isEmpty() ||
            uiState.value.categoriesList.isEmpty() || uiState.value.plateCodesList.isEmpty()
        ) {
            // Only the time range is written here: with a saved filter it keeps that filter's
            // range, and with none it falls back to None.
            _uiState.value = uiState.value.copy(
                timeRangeSelection = filterData?.dateTime ?: TimeRangeSelection.None,
            )
            // With no saved filter, the emirate whose id is "1" is preselected by default.
            getEmirates(isRestore = filterData == null, selectedId = "1")
            // Called with defaults, so the category and plate code selections are cleared once
            // their lists arrive.
            getPlateCategory()
            getPlateCodes()
        }
    }

    /**
     * A null choice is stored as None, so isResetEnabled and the saved filter always see a
     * concrete value.
     */
    fun onChangedDate(it: TimeRangeSelection?) {
        _uiState.value = uiState.value.copy(
            timeRangeSelection = it ?: TimeRangeSelection.None
        )
    }

    /**
     * Each bound is handled on its own; a missing start or end is stored as an empty string, the
     * same value the reset paths write.
     */
    fun onSelectedCustomDate(startDate: Long?, endDate: Long?) {
        _uiState.value = uiState.value.copy(
            dateTo = endDate?.let { getFormattedDate(it) } ?: "",
            dateFrom = startDate?.let { getFormattedDate(it) } ?: ""
        )
    }

    /**
     * Maps the chosen label back to a SearchTripsBy value; an unmatched label leaves state
     * unchanged. Switching to plate search loads the lookups when any list is still empty.
     */
    fun selectedOption(selectedString: String, searchTripsByStrings: List<String>) {
        val option = myNonComposableFunction(searchTripsByStrings, selectedString)
        option?.let {
            _uiState.value = uiState.value.copy(searchTripsBy = it)
            if (it == SearchTripsBy.Plate && (uiState.value.countriesList.isEmpty() || uiState
                    .value.emiratesList.isEmpty() ||
                        uiState.value.categoriesList.isEmpty() || uiState.value.plateCodesList
                        .isEmpty())
            ) {
                // With no country chosen and no list loaded, the fetch preselects code "AE";
                // otherwise it runs without restore and clears the current country selection when
                // it completes.
                if (uiState.value.selectedCountryItem.code.isNullOrEmpty() && uiState.value
                        .countriesList.isEmpty()
                ) {
                    getCountries(isRestore = true, selectedId = "AE")
                } else {
                    getCountries()
                }
                getEmirates()
                getPlateCategory()
                getPlateCodes()
            }
        }
    }

    @SuppressLint("SuspiciousIndexOfInList")
    private fun myNonComposableFunction(searchTripsByStrings: List<String>, selectedString: String): SearchTripsBy? {
        // Precondition: the labels must follow the enum's declaration order and cover every
        // constant, since each constant reads the label at its own ordinal; a shorter list throws
        // IndexOutOfBoundsException. A match at index 2 returns the constant with ordinal 2.
        return SearchTripsBy.values().firstOrNull {
            searchTripsByStrings[it.ordinal] == selectedString
        }
    }

    /**
     * Same ordinal mapping as selectedOption, applied to TypesOfTrips; an unmatched label changes
     * nothing.
     */
    fun selectedTypeOfTrip(it: String, typeList: List<String>) {
        val option = getTripsType(typeList, it)
        option?.let {
            _uiState.value = uiState.value.copy(selectedTypeOfTrip = it)
        }
    }

    @SuppressLint("SuspiciousIndexOfInList")
    private fun getTripsType(searchTripsByStrings: List<String>, selectedString: String): TypesOfTrips? {
        // Same precondition as myNonComposableFunction: the labels follow TypesOfTrips declaration
        // order, with at least one per constant.
        return TypesOfTrips.values().firstOrNull {
            searchTripsByStrings[it.ordinal] == selectedString
        }
    }

    /**
     * The four lookup fetches share one pattern: set loading, take the first result from the
     * repository flow, clear loading, then store the list or report the error.
     */
    private fun getCountries(isRestore: Boolean = false, selectedId: String? = null) {
        _uiState.value = uiState.value.copy(
            loading = true,
        )
        viewModelScope.launch {
            try {
                // first() takes a single result and stops collecting, so later emissions from the
                // repository do not reach this screen.
                val response = tollRepository.getSalikCountries().first()
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
                when (response) {
                    is NetworkResult.Success, is NetworkResult.NoContent,
                    is NetworkResult.EmptySuccess -> {
                        // NoContent and EmptySuccess count as success; a null payload becomes an
                        // empty list, so the stored list is never null.
                        val list = response.data ?: listOf()
                        _uiState.value = uiState.value.copy(
                            selectedCountryItem = if (isRestore)
                                list.firstOrNull { it.code == selectedId } ?:
                                CodeDescriptionModel() else CodeDescriptionModel(),
                            countriesList = list
                        )
                    }

                    else -> {
                        // Non-success results open the error sheet; thrown exceptions only clear
                        // loading and show no message.
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
            }
        }
    }

    private fun getEmirates(isRestore: Boolean = false, selectedId: String? = null) {
        _uiState.value = uiState.value.copy(
            loading = true,
        )
        viewModelScope.launch {
            try {
                val response = tollRepository.getEmirates().first()
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
                when (response) {
                    is NetworkResult.Success, is NetworkResult.NoContent,
                    is NetworkResult.EmptySuccess -> {
                        val list = response.data ?: listOf()
                        _uiState.value = uiState.value.copy(
                            selectedEmirateItem = if (isRestore)
                                list.firstOrNull { it.id.toString() == selectedId.toString() } ?:
                                SalikIdDescriptionModel() else SalikIdDescriptionModel(),
                            emiratesList = list
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
            }
        }
    }

    private fun getPlateCategory(isRestore: Boolean = false, selectedId: String? = null) {
        _uiState.value = uiState.value.copy(
            loading = true,
        )
        viewModelScope.launch {
            try {
                val response = tollRepository.getPlateCategory().first()
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
                when (response) {
                    is NetworkResult.Success, is NetworkResult.NoContent,
                    is NetworkResult.EmptySuccess -> {
                        val list = response.data ?: listOf()
                        // Categories are stored for every emirate; getSheetList later narrows them
                        // to the selected emirate.
                        _uiState.value = uiState.value.copy(
                            selectedCategoryItem = if (isRestore)
                                list.firstOrNull { it.id.toString() == selectedId.toString() } ?:
                                SalikPlate() else SalikPlate(),
                            categoriesList = list
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
            }
        }
    }

    private fun getPlateCodes(isRestore: Boolean = false, selectedId: String? = null) {
        _uiState.value = uiState.value.copy(
            loading = true,
        )
        viewModelScope.launch {
            try {
                val response = tollRepository.getPlateCode().first()
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
                when (response) {
                    is NetworkResult.Success, is NetworkResult.NoContent,
                    is NetworkResult.EmptySuccess -> {
                        val list = response.data ?: listOf()
                        // Plate codes are stored for every emirate as well and are narrowed in
                        // getSheetList.
                        _uiState.value = uiState.value.copy(
                            plateCodesList = list,
                            selectedPlateCodeItem = if (isRestore)
                                list.firstOrNull { it.id.toString() == selectedId.toString() } ?:
                                SalikPlate() else SalikPlate()
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    loading = false,
                )
            }
        }
    }

    /**
     * Reads errorDescription from a JSON error body and opens the error sheet; a null body changes
     * nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                // A JSON body without errorDescription still opens the sheet, with an empty
                // message.
                val message = if (!jsonObject.has("errorDescription")) {
                    ""
                } else {
                    jsonObject.getString("errorDescription") ?: ""
                }
                _uiState.value = uiState.value.copy(
                    remoteErrorMessage = message,
                    isRemoteErrorSheetVisible = true,
                    isError = true
                )
            } catch (e: JSONException) {
                // When the body cannot be parsed as JSON, the raw body is shown as the message.
                _uiState.value = uiState.value.copy(
                    remoteErrorMessage = networkResponse,
                    isRemoteErrorSheetVisible = true,
                    isError = true
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the labels for a lookup sheet; null descriptions become empty strings, so each label
     * keeps the position of its entry in the source list.
     */
    fun getSheetList(sheetType: PlateLookUpTypes): List<String> {
        val listOfSheetValues: List<String>
        when (sheetType) {
            PlateLookUpTypes.Country -> {
                listOfSheetValues = uiState.value.countriesList.map {
                    it.description ?: ""
                }
            }

            PlateLookUpTypes.Emirate -> {
                // Emirate, category and plate code options exist only while the selected country
                // code is "AE"; any other or empty code gives an empty sheet.
                listOfSheetValues = if (uiState.value.selectedCountryItem.code == "AE") {
                    uiState.value.emiratesList.map {
                        it.description ?: ""
                    }
                } else {
                    listOf()
                }
            }

            PlateLookUpTypes.Category -> {
                listOfSheetValues = if (uiState.value.selectedCountryItem.code == "AE") {
                    // Only entries for the selected emirate are offered; with emirate id 2
                    // selected, a category whose plateEmirateId is 3 is left out.
                    uiState.value.categoriesList.filter {it.plateEmirateId == uiState.value
                    .selectedEmirateItem.id}
                        .map {
                        it.description ?: ""
                    }
                } else {
                    listOf()
                }
            }

            PlateLookUpTypes.PlateCode -> {
                listOfSheetValues = if (uiState.value.selectedCountryItem.code == "AE") {
                    uiState.value.plateCodesList.filter {it.plateEmirateId == uiState.value
                        .selectedEmirateItem.id}
                        .map {
                            it.description ?: ""
                        }
                } else {
                    listOf()
                }
            }
        }
        return listOfSheetValues
    }

    /**
     * Sheet choices are matched back by description, so the first entry with that label wins and
     * an unknown label stores an empty model. Each choice clears what depends on it: country
     * clears emirate, category and plate code; emirate clears category and plate code; category
     * clears plate code.
     */
    fun onListSelectionClicked(selectedValue: String, sheetType: PlateLookUpTypes) {
        when (sheetType) {
            PlateLookUpTypes.Country -> {
                _uiState.value = uiState.value.copy(
                    selectedCountryItem = uiState.value.countriesList
                        .find { it.description == selectedValue } ?: CodeDescriptionModel(),
                    selectedEmirateItem = SalikIdDescriptionModel(),
                    selectedCategoryItem = SalikPlate(),
                    selectedPlateCodeItem = SalikPlate()
                )
            }

            PlateLookUpTypes.Emirate -> {
                _uiState.value = uiState.value.copy(
                    selectedEmirateItem = uiState.value.emiratesList.find {
                        it.description == selectedValue
                    } ?: SalikIdDescriptionModel(),
                    selectedCategoryItem = SalikPlate(),
                    selectedPlateCodeItem = SalikPlate()
                )
            }

            PlateLookUpTypes.Category -> {
                _uiState.value = uiState.value.copy(
                    selectedCategoryItem =
                    uiState.value.categoriesList.find { it.description == selectedValue } ?:
                    SalikPlate(),
                    selectedPlateCodeItem = SalikPlate()
                )
            }

            PlateLookUpTypes.PlateCode -> {
                _uiState.value = uiState.value.copy(
                    selectedPlateCodeItem =
                    uiState.value.plateCodesList.find { it.description == selectedValue } ?:
                    SalikPlate()
                )
            }
        }
    }

    /**
     * Stores which lookup sheet is open; null, written by resetSelectedLookUpSheet, means none is
     * open.
     */
    fun currentLookUpSheetType(selectedType: PlateLookUpTypes) {
        _uiState.value = uiState.value.copy(userSelectedSheet = selectedType)
    }

    fun resetSelectedLookUpSheet() {
        _uiState.value = uiState.value.copy(userSelectedSheet = null)
    }

    /**
     * Same effect as choosing a category from the sheet, but with the object given directly; the
     * plate code is cleared as on the sheet path.
     */
    fun selectedCategory(selectedCategory: SalikPlate) {
        _uiState.value = uiState.value.copy(
            selectedCategoryItem = selectedCategory,
            selectedPlateCodeItem = SalikPlate()
        )
    }

    fun onPlateNumberChanged(it: String) {
        _uiState.value = uiState.value.copy(plateNumberTF = it)
    }

    fun onTagNumberChanged(it: String) {
        // Input longer than 9 characters is rejected and the previous text kept; typing a tenth
        // digit after "123456789" leaves "123456789".
        if (it.length > 9) {
            _uiState.value = uiState.value.copy(tagNumberTF = uiState.value.tagNumberTF)
            return
        }
        _uiState.value = uiState.value.copy(tagNumberTF = it)
    }

    /**
     * Resets the fields and deletes the saved filter for the current type, so the next restore
     * finds nothing; statements and disputes are left as they are.
     */
    fun onClickResetFilter() {
        when (uiState.value.filterBundle.filterType) {
            FilterType.Trips -> {
                when (uiState.value.filterBundle.tripsDetails.tripsType) {
                    TripsHistoryTypesTabs.Trips -> {
                        paidTripsDefault()
                        // The flag picks which saved trips filter is deleted: true for paid trips,
                        // false for pending trips.
                        tollRepository.deleteTripsFilter(true)
                    }
                    TripsHistoryTypesTabs.Statements -> {}
                    TripsHistoryTypesTabs.PendingTrips -> {
                        tollRepository.deleteTripsFilter(false)
                        pendingTripsDefault()
                    }
                }
            }

            FilterType.Dispute -> {}
            FilterType.Violations -> {
                violationDefaultState()
                tollRepository.deleteViolationFilterData()
            }
        }
    }

    private fun paidTripsDefault() {
        setDefaultTripsState()
    }

    private fun pendingTripsDefault() {
        setDefaultTripsState()
    }

    /**
     * These values are exactly what isResetEnabled treats as untouched for trips: search mode All
     * with the Hour24 range.
     */
    private fun setDefaultTripsState() {
        _uiState.value = uiState.value.copy(
            dateFrom = "",
            dateTo = "",
            timeRangeSelection = TimeRangeSelection.Hour24,
            searchTripsBy = SearchTripsBy.All,
            tagNumberTF = "",
            plateNumberTF = "",
            selectedEmirateItem = SalikIdDescriptionModel(),
            selectedCategoryItem = SalikPlate(),
            selectedPlateCodeItem = SalikPlate(),
            selectedCountryItem = CodeDescriptionModel(),
        )
    }

    /**
     * Country, tag number and search mode are not changed here, and the violation status returns
     * to Paid.
     */
    private fun violationDefaultState() {
        _uiState.value = uiState.value.copy(
            dateFrom = "",
            dateTo = "",
            timeRangeSelection = TimeRangeSelection.None,
            plateNumberTF = "",
            selectedEmirateItem = SalikIdDescriptionModel(),
            selectedCategoryItem = SalikPlate(),
            selectedPlateCodeItem = SalikPlate(),
            selectedViolationStatus = ViolationFilterStatus.Paid
        )
    }

    /**
     * Reports whether the filter differs from its default. Trips with search All but a range other
     * than Hour24 enable reset; statements never do, and disputes always do.
     */
    fun isResetEnabled(): Boolean {
        when (uiState.value.filterBundle.filterType) {
            FilterType.Trips -> {
                when (uiState.value.filterBundle.tripsDetails.tripsType) {
                    TripsHistoryTypesTabs.Trips, TripsHistoryTypesTabs.PendingTrips -> {
                        return !(uiState.value.searchTripsBy == SearchTripsBy.All &&
                                uiState.value.timeRangeSelection == TimeRangeSelection.Hour24)
                    }

                    TripsHistoryTypesTabs.Statements -> {
                        return false
                    }
                }
            }
            FilterType.Dispute -> return true
            FilterType.Violations -> {
                // Reset stays disabled only when there is no time range and emirate, category,
                // plate code and plate number are all empty; any other combination enables it.
                return !(uiState.value.timeRangeSelection ==
                        TimeRangeSelection.None && uiState.value
                    .selectedEmirateItem.description.isNullOrEmpty() && uiState.value.selectedCategoryItem.description.isNullOrEmpty() && uiState.value.selectedPlateCodeItem.description.isNullOrEmpty() &&
                        uiState.value.plateNumberTF.isEmpty())
            }
        }
    }

    fun onClickApplyFilter() {
        // Arguments are positional, so their order must follow the TripsFiltersData constructor; a
        // missing country code or emirate name becomes an empty string, while ids are passed as
        // they are.
        val tripsFilterData = TripsFiltersData(
            uiState.value.timeRangeSelection,
            uiState.value.searchTripsBy,
            filterBundle.tripsDetails.tripsType,
            uiState.value.tagNumberTF,
            uiState.value.dateFrom,
            uiState.value.dateTo,
            uiState.value.plateNumberTF,
            uiState.value.selectedCountryItem.code ?: "",
            uiState.value.selectedEmirateItem.description ?: "",
            uiState.value.selectedEmirateItem.id,
            uiState.value.selectedCategoryItem.id,
            uiState.value.selectedPlateCodeItem.id,
            uiState.value.selectedViolationStatus
        )
        // Statements and disputes are not saved, but the filter is still handed to the previous
        // screen below.
        when (uiState.value.filterBundle.filterType) {
            FilterType.Trips -> {
                when (uiState.value.filterBundle.tripsDetails.tripsType) {
                    TripsHistoryTypesTabs.Trips -> tollRepository.saveFilterState(tripsFilterData)
                    TripsHistoryTypesTabs.Statements -> {}
                    TripsHistoryTypesTabs.PendingTrips -> tollRepository.saveFilterState(tripsFilterData)
                }
            }

            FilterType.Dispute -> {}
            FilterType.Violations -> {
                tollRepository.saveViolationFilterData(tripsFilterData)
            }
        }
        if (!::navController.isInitialized) return
        // The previous back-stack entry gets the filter under "filterBackStackKey" before this
        // screen is popped, so that screen can read it when it returns.
        navController.previousBackStackEntry?.savedStateHandle?.set("filterBackStackKey",
        tripsFilterData)
        navController.popBackStack()
    }

    /**
     * Closes the error sheet; visibility goes to null rather than false, and the message is
     * cleared.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(
            isRemoteErrorSheetVisible = null,
            isError = false,
            remoteErrorMessage = "")
    }

    /**
     * The chosen status is saved with the violation filter on apply, and the violation reset sets
     * it back to Paid.
     */
    fun updateViolationFilterStatus(selected: ViolationFilterStatus) {
        _uiState.value = uiState.value.copy(selectedViolationStatus = selected)
    }
}
