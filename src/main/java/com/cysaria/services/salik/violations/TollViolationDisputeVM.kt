package com.cysaria.services.salik.violations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.getDateViolation
import com.cysaria.common.utils.getDaysAgo
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.violation.FetchViolationsRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberRequest
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.filter.FilterBundle
import com.cysaria.services.salik.filter.FilterType
import com.cysaria.services.salik.filter.TimeRangeSelection
import com.cysaria.services.salik.filter.TripsFiltersData
import com.cysaria.services.salik.filter.ViolationFilterStatus
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TollViolationDisputeVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val tollRepository: SalikRepository
) :
    ViewModel() {

    private val _uiState = MutableStateFlow(TollViolationDisputeState())
    val uiState: StateFlow<TollViolationDisputeState> = _uiState
    lateinit var navController: NavController
    private var backStackEntry: TripsFiltersData? = null
    private var currentViolationPage = 1
    var currentTabIndex = 0

    companion object {
        private const val BUNDLE_ARGUMENT = "bundleArgument"
        private const val FILTER_ARGUMENT = "detailArgument"
        private const val DATE_FORMAT = "MM/dd/yyyy"
        private const val DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy"
    }

    /**
     * Switches to the given tab if it is not already the current one.
     *
     * @param currentPage The index of the tab to show.
     */
    fun changeTabs(currentPage: Int) {
        // The state flow is compared, not the public field, so a tab that is already shown is a
        // no-op. The two values are kept equal here.
        if (uiState.value.currentTabIndex != currentPage) {
            currentTabIndex = currentPage
            _uiState.value = uiState.value.copy(currentTabIndex = currentPage)
        }
    }

    /**
     * Stores the navigation controller and the filter data, then loads the data for the
     * current user flow.
     *
     * @param controller The navigation controller used for screen navigation.
     * @param backStackEntry The filter data passed from the filter screen, if any.
     */
    fun setController(controller: NavController, backStackEntry: TripsFiltersData?) {
        navController = controller
        // This must be stored before loading, because getViolationRequest reads it when building
        // the first request.
        this.backStackEntry = backStackEntry
        currentUserLoginStatus()
    }

    /**
     * Initializes and checks the current user's login status. Depending on the user's login status,
     * this method fetches the necessary data for the guest flow, such as emirates, plate categories,
     * and plate codes, or fetches violations otherwise.
     *
     * This method also manages the UI state to reflect the correct user flow (logged-in vs. guest)
     * and determines whether filters should be applied based on the available data.
     */
    private fun currentUserLoginStatus() {
        // The login, TFN and profile flows are collected in coroutines that run on, so later
        // emissions keep updating the state for the ViewModel's lifetime. Each call starts a new
        // set of collectors.
        getCurrentUserStatus()
        // the flow is chosen on the stored login and profile, read first (the collectors above land later)
        viewModelScope.launch {
        _uiState.value = uiState.value.copy(isUserLogin = AtomicBoolean(rtaDataStore.getIsUserLoggedin().first()),
            isLinkedToSalik = rtaDataStore.getUserProfile().first()?.isLinkedToSalik() == true)
        if (uiState.value.isFollowGuestFlow) {
            // These three requests run at the same time. Each one clears isLoading when it
            // finishes, so the flag can turn false while the others are still running.
            getEmirates()
            getPlateCategory()
            getPlateCodes()
        } else {

            // With no filter data, the existing list and page counter are kept, and
            // fetchViolations will only append if more violations remain.
            backStackEntry?.let { data ->
                currentViolationPage = 1
                // TimeRangeSelection.None means no date range was chosen, so the violation filter
                // is reported as inactive even when filter data is stored.
                val disableDates: Boolean = data.dateTime == TimeRangeSelection.None
                _uiState.value = uiState.value.copy(
                    isVisibleViolationsForGuest = !uiState.value.isUserLogin.get(),
                    totalViolationsCount = 0,
                    violations = emptyList(),
                    isBadgeVisible = tollRepository.violationFilterData != null && !disableDates
                )
            }
            fetchViolations()
        }
        }
    }

    /**
     * Fetches the current user's login status and updates the UI state accordingly.
     *
     * This method performs the following tasks:
     * - Collects the user's login status from `rtaDataStore` and updates `isUserLogin` in the UI state.
     * - Collects the TFN from `rtaDataStore` and updates `tfn` in the UI state.
     * - Calls `getUserProfile()` to fetch additional user profile details.
     *
     * This ensures the UI state reflects the correct user login status and profile information.
     */
    private fun getCurrentUserStatus() {
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect {
                _uiState.value = uiState.value.copy(
                    isUserLogin = AtomicBoolean(it)
                )
            }
        }
        viewModelScope.launch {
            rtaDataStore.getTFN().collect {
                _uiState.value = uiState.value.copy(
                    trafficFileNumber = it
                )
            }
        }
        getUserProfile()
    }

    /**
     * Fetches the user profile and updates the UI state to indicate whether the user is linked to Salik.
     *
     * This method retrieves the user profile from `rtaDataStore` and observes any changes
     * to the profile. It then updates the `isLinkedWithSalik` flag in the UI state based on
     * whether the user is linked to a Salik account.
     *
     * - If the user profile is available and linked, `isLinkedWithSalik` is set to `true`.
     * - If the user is not linked or the profile is unavailable, `isLinkedWithSalik` is set to `false`.
     */
    private fun getUserProfile() {
        val userProfileFlow = rtaDataStore.getUserProfile()
        viewModelScope.launch {
            userProfileFlow.collect {
                _uiState.value = uiState.value.copy(
                    isLinkedToSalik = it?.isLinkedToSalik() == true
                )
            }
        }
    }

    /**
     * Fetches the list of emirates and updates the UI state accordingly.
     *
     * Sets the loading state to `true` before making an API request, and resets it once the
     * request is complete.
     *
     * When successful ([NetworkResult.Success], [NetworkResult.EmptySuccess] or [NetworkResult.NoContent]),
     * the emirates list is updated in the UI state.
     *
     * If the request fails, an error message is parsed and handled accordingly.
     */
    private fun getEmirates() {
        _uiState.value = uiState.value.copy(
            isLoading = true
        )
        viewModelScope.launch {
            try {
                // Only the first emission is used. Any exception clears the loading flag without
                // showing an error, while a non-success result goes through parseErrorMessage.
                val response = tollRepository.getEmirates().first()
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
                when (response) {
                    is NetworkResult.Success, is NetworkResult.EmptySuccess, is NetworkResult.NoContent -> {
                        _uiState.value = uiState.value.copy(
                            emiratesList = response.data ?: emptyList()
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Fetches the categories and updates the UI state accordingly.
     *
     * Sets the loading state to `true` before making an API request, and resets it once the
     * request is complete.
     *
     * When successful ([NetworkResult.Success], [NetworkResult.EmptySuccess] or [NetworkResult.NoContent]),
     * the categories list is updated in the UI state.
     *
     * If the request fails, an error message is parsed and handled accordingly.
     */
    private fun getPlateCategory() {
        _uiState.value = uiState.value.copy(
            isLoading = true
        )
        viewModelScope.launch {
            try {
                val response = tollRepository.getPlateCategory().first()
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
                when (response) {
                    is NetworkResult.Success,is NetworkResult.EmptySuccess,  is NetworkResult.NoContent -> {
                        _uiState.value = uiState.value.copy(
                            categoriesList = response.data ?: emptyList()
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Fetches the plate codes and updates the UI state accordingly.
     *
     * Sets the loading state to `true` before making an API request, and resets it once the
     * request is complete.
     *
     * When successful ([NetworkResult.Success], [NetworkResult.EmptySuccess] or [NetworkResult.NoContent]),
     * the plate codes list is updated in the UI state.
     *
     * If the request fails, an error message is parsed and handled accordingly.
     */
    private fun getPlateCodes() {
        _uiState.value = uiState.value.copy(
            isLoading = true
        )
        viewModelScope.launch {
            try {
                val response = tollRepository.getPlateCode().first()
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
                when (response) {
                    is NetworkResult.Success,is NetworkResult.EmptySuccess,  is NetworkResult.NoContent -> {
                        _uiState.value = uiState.value.copy(
                            plateCodesList = response.data ?: emptyList()
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Returns a list of string values representing the sheet content based on the given `sheetType`.
     *
     * The function filters and retrieves the appropriate list based on the state of the application
     * and the type of sheet to be displayed:
     *
     * - For [PlateLookUpTypes.Emirate]: If the selected country is "AE" (UAE), the emirate descriptions are returned.
     *   Otherwise, an empty list is returned.
     *
     * - For [PlateLookUpTypes.Category]: If the selected country is "AE", the categories are filtered by
     *   the selected emirate ID, and their descriptions are returned. Otherwise, an empty list is returned.
     *
     * - For [PlateLookUpTypes.PlateCode]: If the selected country is "AE", the plate codes are filtered by
     *   the selected emirate ID, and their descriptions are returned. Otherwise, an empty list is returned.
     *
     *
     * @param sheetType The type of sheet to display (Emirate, Category, or PlateCode).
     * @return A list of strings representing the relevant sheet content.
     */
    fun getSheetList(sheetType: PlateLookUpTypes): List<String> = when (sheetType) {
        // Emirate, category and plate code lookups only apply to the "AE" country code. Any other
        // country gets empty sheets.
        PlateLookUpTypes.Emirate -> if (uiState.value.selectedCountryItem.code == "AE") {
            // A null description is shown as an empty string. onListSelectionClicked matches by
            // description, so a blank entry can only match an item whose description equals that
            // string.
            uiState.value.emiratesList.map { it.description ?: "" }
        } else {
            emptyList()
        }

        PlateLookUpTypes.Category -> if (uiState.value.selectedCountryItem.code == "AE") {
            // Categories and plate codes are limited to the selected emirate. Before an emirate is
            // chosen, the match is against the default model's id.
            uiState.value.categoriesList.filter { it.plateEmirateId == uiState.value.selectedEmirateItem.id }
                .map { it.description ?: "" }
        } else {
            emptyList()
        }

        PlateLookUpTypes.PlateCode -> if (uiState.value.selectedCountryItem.code == "AE") {
            uiState.value.plateCodesList.filter { it.plateEmirateId == uiState.value.selectedEmirateItem.id }
                .map { it.description ?: "" }
        } else {
            emptyList()
        }
        else -> emptyList()
    }

    /**
     * Handles user selection from a list and updates the UI state accordingly based on the selected
     * sheet type.
     *
     * The function updates different lists in the UI state based on the given `sheetType`:
     *
     * - If the sheet type is [PlateLookUpTypes.Emirate]: The selected emirate is updated, and other selections
     *   (category, plate code) are reset to default values.
     *
     * - If the sheet type is [PlateLookUpTypes.Category]: The selected category is updated, and the
     *   plate code selection is reset to its default value.
     *
     * - If the sheet type is [PlateLookUpTypes.PlateCode]: Only the selected plate code is updated.
     *
     *
     * @param selectedValue The value selected by the user from the list.
     * @param sheetType The type of sheet being interacted with (Emirate, Category, or PlateCode).
     */
    fun onListSelectionClicked(selectedValue: String, sheetType: PlateLookUpTypes) {
        _uiState.value = when (sheetType) {
            // Choosing an emirate clears the category and plate code, because both lists depend on
            // the emirate. A value that is not found falls back to the default model.
            PlateLookUpTypes.Emirate -> uiState.value.copy(
                selectedEmirateItem = uiState.value.emiratesList.find { it.description == selectedValue }
                    ?: SalikIdDescriptionModel(),
                selectedCategoryItem = SalikPlate(),
                selectedPlateCodeItem = SalikPlate()
            )

            // Choosing a category clears the plate code, but the emirate is kept.
            PlateLookUpTypes.Category -> uiState.value.copy(
                selectedCategoryItem = uiState.value.categoriesList.find { it.description == selectedValue }
                    ?: SalikPlate(),
                selectedPlateCodeItem = SalikPlate()
            )

            PlateLookUpTypes.PlateCode -> uiState.value.copy(
                selectedPlateCodeItem = uiState.value.plateCodesList.find { it.description == selectedValue }
                    ?: SalikPlate()
            )
            else -> {
                // Other sheet types leave the state untouched.
                return
            }
        }
    }

    /**
     * Handles the change of plate number in the UI state.
     *
     * The function updates the `plateNumberTF` with the new value provided.
     *
     * @param it The new plate number entered by the user.
     */
    fun onPlateNumberChanged(it: String) {
        _uiState.value = uiState.value.copy(plateNumberTF = it)
    }

    /**
     * Triggers a search for a dispute number based on the current state of `disputeNumberTF`.
     *
     * This function calls `searchDisputeNumber` with the current dispute number value stored in the UI state.
     */
    fun searchByDisputeNumber() {
        searchDisputeNumber(uiState.value.disputeNumberTF)
    }

    /**
     * Handles changes in the dispute number text field.
     *
     * This function updates the `disputeNumberTF` in the UI state with the new value provided by the user.
     *
     * @param it The new dispute number input by the user.
     */
    fun onDisputeChange(it: String) {
        _uiState.value = uiState.value.copy(disputeNumberTF = it)
    }

    /**
     * Builds the request used to fetch violations.
     *
     * In the guest flow, the request is built from `backStackEntry` when it is provided, otherwise
     * from the plate details entered in the UI state.
     *
     * Otherwise, the request is built from `backStackEntry` and the stored violation filter, converting
     * the selected time range into dates. Without filter data, a request with default values is used.
     */
    private fun getViolationRequest(): FetchViolationsRequest {
        return if (uiState.value.isFollowGuestFlow) {
            backStackEntry?.let {
                // The current page counter is used, so later pages of a filtered guest search move
                // forward. Custom range dates arrive as dd/MM/yyyy and are sent as MM/dd/yyyy.
                FetchViolationsRequest(
                    endDate = if (it.endDate.isEmpty()) "" else formatDate(it.endDate, DAY_MONTH_YEAR_FORMAT, DATE_FORMAT),
                    pageId = currentViolationPage,
                    pageSize = 100,
                    plateCategoryId = it.plateCategoryId,
                    plateCodeId = it.plateCodeId,
                    plateEmirateId = it.plateEmirateId,
                    plateNumber = it.plateNumber,
                    showPaidViolations = it.selectedViolationStatus == ViolationFilterStatus.Paid,
                    startDate = if (it.startDate.isEmpty()) "" else formatDate(it.startDate, DAY_MONTH_YEAR_FORMAT, DATE_FORMAT)
                )
            } ?: run {
                // Without filter data, the guest request uses the current page counter and the
                // plate fields the user selected. An unselected field sends its model's default
                // id.
                FetchViolationsRequest(
                    endDate = "",
                    pageId = currentViolationPage,
                    pageSize = 100,
                    plateCategoryId = uiState.value.selectedCategoryItem.id,
                    plateCodeId = uiState.value.selectedPlateCodeItem.id,
                    plateEmirateId = uiState.value.selectedEmirateItem.id,
                    plateNumber = uiState.value.plateNumberTF,
                    showPaidViolations = false,
                    startDate = ""
                )
            }
        } else {
            backStackEntry?.let { data ->
                if (tollRepository.violationFilterData == null) {
                    FetchViolationsRequest(
                        endDate = "",
                        pageId = currentViolationPage,
                        pageSize = 100,
                        plateCategoryId = 0,
                        plateCodeId = 0,
                        plateEmirateId = 0,
                        plateNumber = "",
                        showPaidViolations = false,
                        startDate = ""
                    )
                } else {
                    // These stay empty for TimeRangeSelection.None, so no date bounds are sent in
                    // that case.
                    var endDate: String? = ""
                    var startDate: String? = ""
                    when (data.dateTime) {
                        TimeRangeSelection.Days30 -> {
                            // This is the date 30 days back in MM/dd/yyyy form. The
                            // DAY_MONTH_YEAR_FORMAT dates from a custom range are converted into
                            // this same format.
                            endDate = getDaysAgo(DATE_FORMAT, 30)
                            startDate = getDateViolation()
                        }

                        TimeRangeSelection.Day7 -> {
                            endDate = getDaysAgo(DATE_FORMAT, 7)
                            startDate = getDateViolation()

                        }

                        TimeRangeSelection.Hour24 -> {
                            endDate = getDaysAgo(DATE_FORMAT, 1)
                            startDate = getDateViolation()

                        }

                        TimeRangeSelection.CustomRange -> {
                            // Custom range dates arrive as dd/MM/yyyy and are sent as MM/dd/yyyy.
                            // For example, 25/12/2024 becomes 12/25/2024.
                            endDate = formatDate(data.startDate, DAY_MONTH_YEAR_FORMAT, DATE_FORMAT)
                            startDate = formatDate(data.endDate, DAY_MONTH_YEAR_FORMAT, DATE_FORMAT)
                        }

                        TimeRangeSelection.None -> {}
                    }
                    FetchViolationsRequest(
                        endDate = startDate ?: "",
                        pageId = currentViolationPage,
                        pageSize = 100,
                        plateCategoryId = data.plateCategoryId,
                        plateCodeId = data.plateCodeId,
                        plateEmirateId = data.plateEmirateId,
                        plateNumber = data.plateNumber,
                        showPaidViolations = data.selectedViolationStatus == ViolationFilterStatus.Paid,
                        startDate = endDate ?: ""
                    )
                }
            } ?: run {
                // With no filter data in the logged-in flow, all plate fields are zero or empty
                // and no dates are sent, which requests the unfiltered list.
                FetchViolationsRequest(
                    endDate = "",
                    pageId = currentViolationPage,
                    pageSize = 100,
                    plateCategoryId = 0,
                    plateCodeId = 0,
                    plateEmirateId = 0,
                    plateNumber = "",
                    showPaidViolations = false,
                    startDate = ""
                )
            }
        }
    }

    /**
     * Fetches violations from the repository and updates the UI state.
     *
     * This function performs the following actions:
     * - Checks whether it should fetch violations based on the current state and pagination.
     * - Sends a request to get violations using the `getViolationRequest` method.
     * - Handles the response from the repository and updates the UI state accordingly:
     *   - If successful, appends new violations to the existing list and updates the current page count.
     *   - Otherwise, delegates error parsing to the `parseErrorMessage` method.
     */
    fun fetchViolations() {
        // This stops paging once everything is loaded or while a request is running. Example: with
        // 100 of 100 violations held, the call returns early. The check only applies once the list
        // is non-empty, so the first page is always requested, even while isLoading is set by
        // another call.
        if (uiState.value.violations.isNotEmpty() && (uiState.value.violations.size >= uiState.value.totalViolationsCount || uiState.value.isLoading)) {
            return
        }
        _uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            try {
                val response =
                    tollRepository.fetchViolations(getViolationRequest()).first()
                _uiState.value = uiState.value.copy(isLoading = false)
                when (response) {
                    is NetworkResult.Success -> {
                        response.data?.let {
                            _uiState.value = uiState.value.copy(
                                violations = uiState.value.violations.plus(it.violations.filterNotNull()),
                                totalViolationsCount = it.totalViolationsCount,
                                isVisibleViolationsForGuest = uiState.value.isFollowGuestFlow
                            )
                            // The page counter only advances after a non-null successful page, so
                            // a failed request retries the same page on the next call. New results
                            // are appended, so callers that restart from page 1 must clear the
                            // violations list first, or the list will hold duplicates.
                            currentViolationPage++
                        }
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }


    /**
     * Searches for a dispute by its dispute number and updates the UI state with the result.
     *
     * This function performs the following actions:
     * - Initiates a loading state by setting `isLoading` to `true`.
     * - Sends a request to search for the dispute number using the `SearchByDisputeNumberRequest`.
     * - Handles the response from the repository and updates the UI state accordingly:
     *   - If successful, stores the dispute data and navigates to the dispute details screen.
     *   - In case of errors, delegates error parsing to the `parseErrorMessage` method.
     *
     * @param disputeNumber The dispute number to search for.
     */
    private fun searchDisputeNumber(disputeNumber: String) {
        _uiState.value = uiState.value.copy(isLoading = true)
        // Only the first 10 disputed violations are requested for a dispute number.
        val request = SearchByDisputeNumberRequest(
            disputeNumber = disputeNumber, pageId = 1, pageSize = 10
        )
        viewModelScope.launch {
            try {
                val response =
                    tollRepository.searchByDisputeNumber(request).first()
                _uiState.value = uiState.value.copy(isLoading = false)
                when (response) {
                    is NetworkResult.Success -> {
                        response.data?.let {

                            _uiState.value = uiState.value.copy(
                                searchByDisputeNumResponse = it
                            )
                            // The elvis operator binds tighter than <=, so this reads as (size ?:
                            // 0) <= 1. A null list or a list of 0 or 1 entries counts as a single
                            // item.
                            val hasOnlyOneItem = it.disputedViolationList?.size ?: 0 <= 1
                            // Every disputed violation carries the same flag. The copy with the
                            // flagged list goes into the navigation bundle, while
                            // disputeNumberData keeps the unflagged original.
                            val list = it.disputedViolationList?.map {
                                it?.copy(hasOnlyOneItem = hasOnlyOneItem)
                            }
                            // Until setController has run, a successful search only updates
                            // disputeNumberData and does not navigate.
                            if (::navController.isInitialized) {
                                navController.let { controller ->
                                    controller.currentBackStackEntry?.savedStateHandle?.set(
                                        BUNDLE_ARGUMENT, it.copy(disputedViolationList = list)
                                    )
                                    controller.navigate(ServicesDirection.disputedViolationDetails.destination)
                                }
                            }
                        }
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Parses and handles error messages from the network response, updating the UI state accordingly.
     *
     * This function attempts to extract an error message from the provided JSON response.
     * If the response contains an error description, it updates the UI state with the message.
     * If the response is malformed, it handles the error by setting a generic error message.
     *
     * @param networkResponse The network response string, typically in JSON format, containing the error details.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                // A null response is ignored entirely, so no error is flagged. Valid JSON without
                // errorDescription flags an error with an empty message.
                val errorJson = JSONObject(networkResponse)
                val errorMessage =
                    if (errorJson.has("errorDescription")) errorJson.getString("errorDescription") else ""
                _uiState.value = uiState.value.copy(
                    isDisplayErrorSheet = true, errorMessage = errorMessage
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                _uiState.value = uiState.value.copy(
                    isDisplayErrorSheet = true, errorMessage = networkResponse
                )
            }
        }
    }

    /**
     * Handles the checkbox selection for a specific violation and updates the UI state.
     *
     * This function updates the `isSelected` property of a violation in the violations list.
     *
     * @param value The new checkbox value indicating whether the violation is selected or not.
     * @param violation The violation object whose selection state is being changed.
     */
    fun onCheckedChangeViolation(value: Boolean, violation: Violation) {
        val existingViolations = uiState.value.violations.toMutableList()
        // Violation is matched with indexOf, which uses equals. The replacement is a copy with a
        // changed isSelected, so callers must pass the item as it is currently held in the state.
        val violationIndex = existingViolations.indexOf(violation)

        if (violationIndex != -1) { // Ensure the item exists
            val existingItem = existingViolations[violationIndex]

            // Update only if the state changes
            if (existingItem.isSelected != value) {
                // The list is replaced rather than changed in place, so the state flow sees a new
                // value and emits it.
                existingViolations[violationIndex] = existingItem.copy(isSelected = value)

                _uiState.value = uiState.value.copy(violations = existingViolations)
            }
        }
    }

    /**
     * Handles the search functionality based on the current flow (Guest or Regular User).
     *
     * If violations are shown for a guest, this function passes the selected violations to the dispute customer details screen.
     * Otherwise, it initiates a new search for violations from the first page.
     */
    fun searchViolationByPlateNumber() {
        // In the guest results view, this button hands the selected violations to the next screen.
        // Otherwise it restarts the search from page 1.
        if (uiState.value.isVisibleViolationsForGuest) {
            val selectedViolation = uiState.value.violations.filter {
                it.isSelected
            }
            if (::navController.isInitialized) {
                navController.let { controller ->
                    controller.currentBackStackEntry?.savedStateHandle?.set(
                        BUNDLE_ARGUMENT, selectedViolation
                    )
                    controller.navigate(ServicesDirection.disputeCustomerDetails.destination)
                }
            }
        } else {
            // This resets the page and the list, so the new search starts from the first page.
            currentViolationPage = 1
            _uiState.value = uiState.value.copy(violations = emptyList(), totalViolationsCount = 0)
            fetchViolations()
        }
    }

    /**
     * Handles the selection of a filter for violations and updates the UI state.
     *
     * This function retrieves the appropriate violation status enum based on the selected filter string and
     * the list of violation statuses. It then updates the `violationStatus` state in the UI.
     *
     * If the selected violation status is valid, it is saved to the UI state.
     *
     * @param selectedString The selected violation status string.
     * @param violationStatusList The list of violation statuses used to find the corresponding enum value.
     */
    fun onSelectFilterViolation(selectedString: String, violationStatusList: List<String>) {
        getViolationStatusEnum(violationStatusList, selectedString)?.let {
            _uiState.value = uiState.value.copy(isFilterGuestViolationType = it)
        }
    }

    /**
     * Converts a selected violation string into the corresponding `ViolationStatus` enum.
     *
     * This function iterates through all possible `ViolationStatus` values and checks if the selected string
     * matches any of the violation status strings in the provided `violationList`.
     *
     * @param violationList The list of violation statuses (as strings).
     * @param selectedViolation The selected violation string that needs to be matched with an enum.
     * @return The corresponding `ViolationStatus` enum, or `null` if no match is found.
     */
    private fun getViolationStatusEnum(
        violationList: List<String>, selectedViolation: String
    ): ViolationStatus? {
        // The strings in violationList are matched by position: the entry at index N belongs to
        // the ViolationStatus with ordinal N. The list must follow the enum's declaration order
        // and hold at least one entry per enum value, or the lookup throws
        // IndexOutOfBoundsException. If the same string appears twice, the first matching enum
        // value wins.
        return ViolationStatus.values().firstOrNull { violationList[it.ordinal] == selectedViolation }
    }

    /**
     * Handles the selection of a dispute status filter and updates the UI state.
     *
     * This function retrieves the corresponding `DisputeStatus` enum based on the selected string and
     * updates the `disputeStatus` state in the UI.
     *
     * @param selectedString The selected dispute status string.
     * @param disputeStatusList The list of dispute status options.
     */
    fun onSelectDisputeFilter(selectedString: String, disputeStatusList: List<String>) {
        _uiState.value = uiState.value.copy(
            disputeFilterType = getDisputeStatusEnum(disputeStatusList, selectedString)
        )
    }

    /**
     * Converts a selected dispute string into the corresponding `DisputeStatus` enum.
     *
     * This function iterates through all possible `DisputeStatus` values and checks if the selected string
     * matches any of the dispute status strings in the provided `disputeList`.
     *
     * @param disputeList The list of dispute status options (as strings).
     * @param selectedDispute The selected dispute status string.
     * @return The corresponding `DisputeStatus` enum, or `null` if no match is found.
     */
    private fun getDisputeStatusEnum(
        disputeList: List<String>, selectedDispute: String
    ): DisputeStatus? {
        // The same positional rule applies here: disputeList must follow the DisputeStatus
        // declaration order and be at least as long as the enum. Unlike onSelectFilterViolation, a
        // string with no match is still stored, so disputeStatus becomes null.
        return DisputeStatus.values().firstOrNull { disputeList[it.ordinal] == selectedDispute }
    }

    /**
     * Handles the back navigation when the user presses the back button.
     *
     * This function either toggles the visibility of violations for guests or navigates back
     * in the navigation stack. It also calls the `onDispose` method to clear any stored filter data.
     */
    fun onBackPressed() {
        // Nothing happens before setController has been called, including clearing the filter.
        if (!::navController.isInitialized) return
        if (uiState.value.isVisibleViolationsForGuest) {
            // For a guest on the results view, back returns to the plate entry view rather than
            // leaving the screen.
            resetViolationGuestStatus()
            // The stored filter is cleared in both branches, so coming back to this screen loads
            // without it.
            onDispose()
        } else {
            navController.navigateUp()
            onDispose()
        }
    }

    /**
     * Toggles the visibility status of violations for guests in the UI state.
     *
     * This function negates the current status of `isVisibleViolationsForGuest`,
     * effectively switching its value between `true` and `false`.
     */
    private fun resetViolationGuestStatus() {
        _uiState.value = uiState.value.copy(
            isVisibleViolationsForGuest = !uiState.value.isVisibleViolationsForGuest
        )
    }

    /**
     * Function to reset the remote error state in the UI.
     *
     * This method resets the `remoteErrorMessage` field in the `uiState` to an empty string
     * and clears the `isError` flag, effectively clearing any previous error displayed to the user.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isDisplayErrorSheet = false, errorMessage = "")
    }

    /**
     * Initiates the dispute process for a given violation.
     *
     * This function navigates the user to the appropriate dispute details screen based on whether
     * they are in a guest mode or not. The selected violation is stored in the navigation bundle
     * and passed to the target dispute details screen.
     *
     * @param it The violation that the user has selected for dispute.
     */
    fun onDisputeViolationFromSheet(it: Violation) {
        // Guests go to customer details first, while logged-in users go straight to review.
        val destination = if(uiState.value.isFollowGuestFlow)
                ServicesDirection.disputeCustomerDetails.destination
        else
           ServicesDirection.reviewDisputeDetails.destination
        if (!::navController.isInitialized) return
        navController.let { controller ->
            controller.currentBackStackEntry?.savedStateHandle?.set(
                BUNDLE_ARGUMENT, listOf(it)
            )
            controller.navigate(destination)
        }
    }

    /**
     * Navigates to the dispute details screen for selected violations.
     *
     * This function retrieves all violations from the UI state that are marked as selected
     * and passes them to the dispute details screen.
     */
    fun navigateToReviewCreateDispute() {
        // An empty selection is still passed on and navigated with.
        val selectedViolation = uiState.value.violations.filter { it.isSelected }
        val destination = if(uiState.value.isFollowGuestFlow)
                ServicesDirection.disputeCustomerDetails.destination
        else
           ServicesDirection.reviewDisputeDetails.destination
        if (!::navController.isInitialized) return
        navController.let { controller ->
            controller.currentBackStackEntry?.savedStateHandle?.set(
                BUNDLE_ARGUMENT, selectedViolation
            )
            controller.navigate(destination)
        }
    }

    /**
     * Navigates to the dispute details screen using a dispute number.
     *
     * This function converts the provided dispute number into a string and searches for
     * the corresponding dispute details.
     *
     * @param disputeNumber The unique identifier of the dispute.
     */
    fun navigateToDisputeDetail(disputeNumber: Long) {
        searchDisputeNumber(disputeNumber.toString())
    }

    /**
     * Navigates to the filter screen for violations.
     *
     * This function sets the filter type to violations and passes it to the navigation stack
     * before navigating to the filter screen.
     */
    fun navigateToFilterScreen() {
        if (!::navController.isInitialized) return
        navController.let { controller ->
            val filterBundle = FilterBundle(FilterType.Violations)
            controller.currentBackStackEntry?.savedStateHandle?.set(
                FILTER_ARGUMENT, filterBundle
            )
            controller.navigate(ServicesDirection.tollTripFilterScreen.destination)
        }
    }

    /**
     * Disposes any stored filter data related to violations.
     *
     * This function deletes any cached violation filter data stored in the repository.
     */
    internal fun onDispose() {
        // This clears repository-level filter data, which getViolationRequest and
        // currentUserLoginStatus read on the next load.
        tollRepository.deleteViolationFilterData()
    }
}
