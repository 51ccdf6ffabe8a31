/*
 * Drives a screen of toll trips with tabs for paid trips, pending trips and monthly statements,
 * keeping all screen data in one immutable state object that every update replaces with a copy.
 * setController must run first: it applies any filter result from the back stack, resets that
 * tab's paging, fetches the first page and builds the last twelve month labels. Paid trips come
 * from a paged search request built from stored filter data or defaults, and pending trips come
 * from a separate paged request. A successful response appends a page and advances that tab's page
 * counter. Failures go through one JSON error parser that either flags a retry or opens an error
 * sheet, and statements download as base64 and are handed to file-sharing helpers.
 */
package com.cysaria.services.salik.trips

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.generateXLSFromBase64AndShareIt
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.violation.PendingTripsRequest
import com.cysaria.services.dao.violation.PendingTripsResponse
import com.cysaria.services.dao.violation.TripStatementDownloadRequest
import com.cysaria.services.dao.violation.ViolationSearchTripsRequest
import com.cysaria.services.dao.violation.ViolationTripsResponse
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.filter.FilterBundle
import com.cysaria.services.salik.filter.FilterType
import com.cysaria.services.salik.filter.SearchTripsBy
import com.cysaria.services.salik.filter.TimeRangeSelection
import com.cysaria.services.salik.filter.TripDetails
import com.cysaria.services.salik.filter.TripsFiltersData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen state lives only in _uiState, and each step swaps in a copied value, so collectors of
 * uiState see whole snapshots.
 */
@HiltViewModel
class TollTripsVM @Inject constructor(private val tollRepository: SalikRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(TollTripStateManagement())
    val uiState: StateFlow<TollTripStateManagement> = _uiState

    /**
     * Next page of paid trips to request, starting at 1, reset by handleTripsBackStack and
     * advanced by handleTrips.
     */
    private var currentPage = 1
    private var backStackEntry: TripsFiltersData? = null
    /**
     * Next page of pending trips to request, reset by handlePendingTripsBackStack and advanced by
     * handlePendingTrips.
     */
    private var pendingTripCurrentPage = 1
    /**
     * Kept so shouldSkipFetching can tell whether a request for this tab is still running.
     */
    private var tripsJob: Job? = null
    private var pendingTripsJob: Job? = null

    /**
     * Set by setController; navigation methods check isInitialized and do nothing before that
     * call.
     */
    lateinit var navController: NavController

    /**
     * The back-stack reset runs before getTrips so the emptied list and page 1 make
     * shouldSkipFetching allow a fresh first-page fetch.
     */
    fun setController(controller: NavController, backStackEntry: TripsFiltersData?) {
        this.navController = controller
        this.backStackEntry = backStackEntry

        backStackEntry?.let {
            when (it.tripType) {
                TripsHistoryTypesTabs.Trips -> handleTripsBackStack(backStackEntry)
                TripsHistoryTypesTabs.PendingTrips -> handlePendingTripsBackStack(backStackEntry)
                else -> Unit
            }
        }

        // Fetches for whichever tab is current, which may differ from the tab the back-stack entry
        // reset.
        getTrips()
        _uiState.value = _uiState.value.copy(
            statementList = getLastYearMonthNames()
        )
    }

    /**
     * The parameter is a tab index and shadows the paging field of the same name; selecting the
     * already active tab does nothing.
     */
    fun changeTabs(currentPage: Int) {
        if (_uiState.value.currentTabIndex != currentPage) {
            _uiState.value = _uiState.value.copy(currentTabIndex = currentPage)
            // The statements tab has no list to page, and shouldSkipFetching would skip it anyway.
            if(currentPage != TripsHistoryTypesTabs.Statements.ordinal)
                getTrips()
        }
    }

    /**
     * A filter returned for the paid tab starts paging over: list and total are cleared and the
     * chosen time range is kept for the next request.
     */
    private fun handleTripsBackStack(backStackEntry: TripsFiltersData) {
        currentPage = 1
        // The default filter is "All" with the 24-hour range; the badge shows only when stored
        // filter data exists and differs from that default.
        val isDefaultFilterApplied =
            backStackEntry.tagPlateDetails == SearchTripsBy.All && backStackEntry.dateTime == TimeRangeSelection.Hour24
        _uiState.value = _uiState.value.copy(
            tripsList = emptyList(),
            totalTripsResult = 0,
            paidTripsTime = backStackEntry.dateTime,
            isPaidTripsBadgeVisible = (tollRepository.paidTripsFiltersData != null && !isDefaultFilterApplied)
        )

    }

    /**
     * Same reset as for paid trips, applied to the pending-trips list, total, time range and
     * badge.
     */
    private fun handlePendingTripsBackStack(backStackEntry: TripsFiltersData) {
        pendingTripCurrentPage = 1
        val isDefaultFilterApplied =
            backStackEntry.tagPlateDetails == SearchTripsBy.All && backStackEntry.dateTime == TimeRangeSelection.Hour24
        _uiState.value = _uiState.value.copy(
            pendingTripsList = emptyList(),
            pendingTripsResult = 0,
            pendingTripsTime = backStackEntry.dateTime,
            isPendingTripsBadgeVisible = (tollRepository.pendingTripsFilterData != null && !isDefaultFilterApplied)
        )
    }

    /**
     * Only the paid and pending tabs trigger a request; any other index falls through silently.
     */
    fun getTrips() {
        when (_uiState.value.currentTabIndex) {
            TripsHistoryTypesTabs.Trips.ordinal -> getViolationSearchTrips()
            TripsHistoryTypesTabs.PendingTrips.ordinal -> getPendingTrips()
        }
    }

    /**
     * Request data is built before loading is flagged, so the filter read matches the tab that is
     * current at call time.
     */
    private fun getViolationSearchTrips() {
        if (shouldSkipFetching()) return

        val tripInfo = getTripInfo()
        val request = createViolationSearchTripsRequest(tripInfo)

        _uiState.value = _uiState.value.copy(isLoading = true)

        // Only the first value of the repository flow is used, so one call yields one page.
        tripsJob = viewModelScope.launch {
            try {
                val networkResponse = tollRepository.getViolationSearchTrips(request).first()
                handleNetworkResponse(networkResponse)
            } catch (e: Exception) {
                // Any thrown exception, including parsing or network errors, turns into the retry
                // state rather than an error sheet.
                _uiState.value = _uiState.value.copy(isLoading = false, retryErrorState = true)
            }
        }
    }

    /**
     * Pages are fixed at 10 items and requested by pendingTripCurrentPage.
     */
    private fun getPendingTrips() {
        if (shouldSkipFetching()) return
        _uiState.value = _uiState.value.copy(isLoading = true)
        pendingTripsJob = viewModelScope.launch {
            val networkResponse = tollRepository.getPendingTrips(
                PendingTripsRequest(
                    pendingTripCurrentPage,
                    10
                )
            )
            // Loading is cleared before the result is checked, so both success and failure end the
            // spinner.
            _uiState.value = _uiState.value.copy(isLoading = false)
            if (networkResponse is NetworkResult.Success) {
                handlePendingTrips(networkResponse.data)
            } else {
                // Passing true marks this as a list fetch, so a failure shows the retry state
                // instead of the error sheet.
                parseErrorMessage(networkResponse.message, true)
            }

        }
    }

    /**
     * Picks the stored filter for the current tab; with no stored filter, or on the statements
     * tab, the defaults are used.
     */
    private fun getTripInfo(): TripInfo {
        val currentTab = TripsHistoryTypesTabs.values()[_uiState.value.currentTabIndex]
        var data: TripsFiltersData? = null

        when (currentTab) {
            TripsHistoryTypesTabs.Trips -> {
                data = tollRepository.paidTripsFiltersData
            }

            TripsHistoryTypesTabs.PendingTrips -> {
                data = tollRepository.pendingTripsFilterData
            }

            else -> {}
        }

        return if (data == null) getDefaultTripInfo() else getTripInfoFromFilter(
            data,
            currentTab
        )
    }

    /**
     * Defaults mean the 24-hour range, all tags and plates, empty text fields and fixed plate ids;
     * startDate and endDate keep the TripInfo defaults.
     */
    private fun getDefaultTripInfo() = TripInfo(
        timePeriod = TimeRangeSelection.Hour24.value,
        tagPlateDetails = SearchTripsBy.All.value,
        plateNumber = "",
        tagNumber = "",
        plateCountryCode = "",
        plateEmirateId = 1,
        plateCategoryId = 1,
        plateCodeId = 79,
        plateEmirate = ""
    )

    /**
     * The time period comes from the state (set when a filter returns) rather than from
     * filterData, while every plate and tag field comes from filterData.
     */
    private fun getTripInfoFromFilter(
        filterData: TripsFiltersData,
        currentTab: TripsHistoryTypesTabs
    ) = TripInfo(
        timePeriod = if (currentTab == TripsHistoryTypesTabs.Trips) _uiState.value.paidTripsTime.value else _uiState.value.pendingTripsTime.value,
        tagPlateDetails = filterData.tagPlateDetails.value,
        plateNumber = filterData.plateNumber,
        tagNumber = filterData.tagNumber,
        plateCountryCode = filterData.plateCountryCode,
        plateEmirateId = filterData.plateEmirateId,
        plateCategoryId = filterData.plateCategoryId,
        plateCodeId = filterData.plateCodeId,
        plateEmirate = filterData.plateEmirate,
        startDate = formatDateIfNotEmpty(filterData.startDate),
        endDate = formatDateIfNotEmpty(filterData.endDate)
    )

    /**
     * Null or empty dates become an empty string; others go to formatDate with the day/month/year
     * pattern and the date-time pattern.
     */
    private fun formatDateIfNotEmpty(date: String?): String {
        return if (!date.isNullOrEmpty()) {
            formatDate(date, DAY_MONTH_YEAR_FORMAT, "yyyy-MM-dd'T'HH:mm:ss")
        } else ""
    }

    // Skips when everything is already loaded or a request is running; tabs without a trips list always skip.
    private fun shouldSkipFetching(): Boolean {
        // Returns true while this tab's request is running; otherwise an empty list always requests
        // a first page, which is what lets a filter reset reload at once.
        val currentTab = TripsHistoryTypesTabs.values()[_uiState.value.currentTabIndex]
        return when (currentTab) {
            TripsHistoryTypesTabs.Trips -> {
                // Example: 10 trips loaded of 25, not loading and no active job, so a fetch runs;
                // at 20 of 20 it is skipped. && binds tighter than ||, so an active job skips on
                // its own.
                tripsJob?.isActive == true || _uiState.value.tripsList.isNotEmpty() &&
                        (_uiState.value.tripsList.size >= _uiState.value.totalTripsResult || _uiState.value.isLoading)
            }

            TripsHistoryTypesTabs.PendingTrips -> {
                pendingTripsJob?.isActive == true || _uiState.value.pendingTripsList.isNotEmpty() &&
                        (_uiState.value.pendingTripsList.size >= _uiState.value.pendingTripsResult || _uiState.value.isLoading)
            }

            else -> true
        }
    }

    /**
     * The page counter and payment status come from the current tab, so PAYED pairs with
     * currentPage and NOT_PAYED with pendingTripCurrentPage.
     */
    private fun createViolationSearchTripsRequest(tripInfo: TripInfo): ViolationSearchTripsRequest {
        val currentTab = TripsHistoryTypesTabs.values()[_uiState.value.currentTabIndex]
        val (pageNumber, paymentStatus) = when (currentTab) {
            TripsHistoryTypesTabs.Trips -> currentPage to STR_PAYED
            TripsHistoryTypesTabs.PendingTrips -> pendingTripCurrentPage to STR_NOT_PAYED
            else -> 0 to ""
        }

        // Every filter field is copied from tripInfo, and the page size matches the fixed 10 used
        // for pending trips.
        return ViolationSearchTripsRequest(
            pageId = pageNumber,
            pageSize = 10,
            tripType = paymentStatus,
            timePeriod = tripInfo.timePeriod,
            tagPlateDetails = tripInfo.tagPlateDetails,
            startDate = tripInfo.startDate,
            endDate = tripInfo.endDate,
            plateNumber = tripInfo.plateNumber,
            plateCountryCode = tripInfo.plateCountryCode,
            plateEmirate = tripInfo.plateEmirate,
            plateEmirateId = tripInfo.plateEmirateId,
            plateCategoryId = tripInfo.plateCategoryId,
            plateCodeId = tripInfo.plateCodeId,
            tagNumber = tripInfo.tagNumber
        )
    }

    /**
     * Loading is cleared first on every path, including a success whose data is null.
     */
    private fun handleNetworkResponse(networkResponse: NetworkResult<ViolationTripsResponse?>) {
        _uiState.value = _uiState.value.copy(isLoading = false)

        if (networkResponse is NetworkResult.Success) {
            networkResponse.data?.let { result ->
                _uiState.value = _uiState.value.copy(retryErrorState = false)
                val currentTab = TripsHistoryTypesTabs.values()[_uiState.value.currentTabIndex]

                // Only the paid tab consumes this response; a success seen while another tab is
                // current leaves the lists unchanged.
                when (currentTab) {
                    TripsHistoryTypesTabs.Trips -> handleTrips(result)
                    else -> Unit
                }
            }
        } else {
            parseErrorMessage(networkResponse.message, true)
        }
    }

    private fun handleTrips(result: ViolationTripsResponse) {
        // An empty first page means no trips match, so the list is cleared and the page counter
        // stays at 1.
        if (result.result?.trips.isNullOrEmpty() && currentPage == 1) {
            _uiState.value = _uiState.value.copy(tripsList = emptyList())
        } else {
            // Later pages append to the existing list; a missing count sets the total to 0, which
            // makes shouldSkipFetching treat a non-empty list as complete.
            _uiState.value = _uiState.value.copy(
                tripsList = _uiState.value.tripsList + (result.result?.trips
                    ?: emptyList()),
                totalTripsResult = result.result?.totalCount ?: 0
            )
            // Example: page 1 returns 10 of 25 trips, giving a list of 10 and a next page of 2.
            currentPage += 1
        }
    }

    /**
     * Null entries in the page are dropped before appending, so the list can grow by fewer than 10
     * even on a full page.
     */
    private fun handlePendingTrips(result: PendingTripsResponse?) {
        _uiState.value = _uiState.value.copy(
            pendingTripsList = _uiState.value.pendingTripsList + (result?.tripsList?.filterNotNull()
                ?: emptyList()),
            pendingTripsResult = result?.totalCount ?: 0,
            retryErrorState = false
        )
        // Advances even when the page was empty, unlike the paid-trips path.
        pendingTripCurrentPage += 1
    }

    /**
     * Turns an error body into state: JSON with errorDescription gives that text, JSON without it
     * gives an empty message, and non-JSON text is shown as is.
     */
    private fun parseErrorMessage(
        networkResponse: String?,
        isFetchTripsApi: Boolean = false
    ) {
        // A null message leaves the state untouched, so neither the sheet nor the retry state
        // appears.
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(it)
                val message = if (jsonObject.has("errorDescription")) {
                    jsonObject.getString("errorDescription")
                } else null
                // isFetchTripsApi chooses one outcome: true sets the retry state, false opens the
                // error sheet.
                _uiState.value = _uiState.value.copy(
                    errorMessage = message.orEmpty(),
                    isDisplayErrorSheet = !isFetchTripsApi,
                    retryErrorState = isFetchTripsApi
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                // When the body is not valid JSON, the raw string itself becomes the message.
                _uiState.value = _uiState.value.copy(
                    errorMessage = it,
                    isDisplayErrorSheet = !isFetchTripsApi,
                    retryErrorState = isFetchTripsApi
                )
            }
        }
    }

    /**
     * Index 0 maps to the paid tab, index 1 to pending, and anything else to statements before
     * being wrapped for the filter screen.
     */
    fun navigateToFilter() {
        val currentTab = _uiState.value.currentTabIndex
        val tripType = when (currentTab) {
            TripsHistoryTypesTabs.Trips.ordinal -> TripsHistoryTypesTabs.Trips
            TripsHistoryTypesTabs.PendingTrips.ordinal -> TripsHistoryTypesTabs.PendingTrips
            else -> TripsHistoryTypesTabs.Statements
        }
        val detail = TripDetails(tripsType = tripType)

        if (!::navController.isInitialized) return

        // The bundle goes into the current back-stack entry's saved state under FILTER_ARGUMENT
        // before navigating away.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            FILTER_ARGUMENT, FilterBundle(FilterType.Trips, detail)
        )

        navController.navigate(ServicesDirection.tollTripFilterScreen.destination)
    }

    /**
     * month is a label from statementList, such as a full month name followed by a four-digit
     * year, which is converted to the request's year-month form.
     */
    fun downloadStatement(
        isDownloadPDF: Boolean = true,
        context1: Context,
        month: String,
    ) {
        _uiState.value = _uiState.value.copy(isLoading = true)
        // If the label cannot be parsed, the request is still sent with an empty date.
        val yearMonth = convertToYearMonth(month)
        val request = TripStatementDownloadRequest(
            date = yearMonth,
            fileType = if (isDownloadPDF) PDF_TYPE else EXCEL_TYPE
        )
        viewModelScope.launch {
            try {
                val networkResponse = tollRepository.downloadStatement(request).first()
                _uiState.value = _uiState.value.copy(isLoading = false)
                if (networkResponse is NetworkResult.Success) {
                    val statement = networkResponse.data
                    statement?.let {
                        // A missing or empty base64 payload ends the download silently after
                        // loading is cleared.
                        it.result?.fileContents?.let { base64Data ->
                            if (base64Data.isNotEmpty()) {
                                // The file name joins the fixed prefix with the month label as
                                // shown, spaces included.
                                val fileName = STATEMENT_FILE_NAME + month
                                if (isDownloadPDF) {
                                    shareAndSavePdf(base64Data, context1, fileName)
                                } else {
                                    generateXLSFromBase64AndShareIt(base64Data, context1, fileName)
                                }
                            }
                        }
                    }

                } else {
                    // Called without the fetch flag, so a failed download opens the error sheet
                    // rather than the retry state.
                    parseErrorMessage(networkResponse.message)
                }
            } catch (e: Exception) {
                // A failed download clears loading and shows the error sheet.
                _uiState.value = _uiState.value.copy(isLoading = false, isDisplayErrorSheet = true)
            }
        }
    }

    /**
     * The month is moved back before the first format, so the list starts at the previous month
     * and holds 12 labels, newest first, in the device locale.
     */
    private fun getLastYearMonthNames(): List<String> {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val lastYearMonths = mutableListOf<String>()

        for (i in 0 until 12) {
            // Subtract one month and format
            calendar.add(Calendar.MONTH, -1)
            val month = sdf.format(calendar.time)
            lastYearMonths.add(month)
        }

        return lastYearMonths
    }

    /**
     * Parses the full-month-name-and-year label in the device locale and writes it as four-digit
     * year then two-digit month; any parse failure yields an empty string.
     */
    private fun convertToYearMonth(selectedMonth: String): String {
        return try {
            val sdf = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            val date = sdf.parse(selectedMonth)
            val formattedDate = SimpleDateFormat("yyyyMM", Locale.US)
            date?.let { formattedDate.format(it) } ?: ""
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Clears the message and hides the sheet, leaving the retry state as it is.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(errorMessage = "", isDisplayErrorSheet = false)
    }

    fun navigateToRechargeAccount() {
        if (!::navController.isInitialized) return

        navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
    }

    /**
     * Removes the filter data held in the repository for paid trips, pending trips and violations.
     */
    internal fun onDispose() {
        tollRepository.deleteTripsFilter(isDeletePaidTrips = true)
        tollRepository.deleteTripsFilter(isDeletePaidTrips = false)
        tollRepository.deleteViolationFilterData()
    }

    /**
     * The PAYED and NOT_PAYED values go to the request as tripType, PDF and EXCEL choose the
     * statement file type, and FILTER_ARGUMENT is the saved-state key read by nothing else in this
     * class.
     */
    companion object {
        private const val STR_PAYED = "PAYED"
        private const val STR_NOT_PAYED = "NOT_PAYED"
        private const val PDF_TYPE = "PDF"
        private const val EXCEL_TYPE = "EXCEL"
        private const val STATEMENT_FILE_NAME = "RTADubai_SALIK_Statement_"
        private const val FILTER_ARGUMENT = "detailArgument"
        private const val DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy"
    }
}
