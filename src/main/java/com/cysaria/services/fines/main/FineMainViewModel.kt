/*
 * Runs a three-tab fines screen (payable, non-payable, black points), loading pages of fines,
 * tracking selection and expansion, and starting payment journeys. setController must run first:
 * it stores the nav controller and screen arguments, clears any old lists, picks the start tab and
 * starts collecting login status, and each login emission triggers fetchFinesData(true).
 * fetchFinesData picks one of three loaders (filtered, guest or pay-for-others, logged-in user).
 * Each loader raises the loader and PAGINATING flags, collects a repository flow and hands
 * successes to handleFineLookupApiSuccessResponse, which merges pages and advances per-tab page
 * counters. UI events toggle selection and expansion, build the payable-fines journey request, or
 * run the black points flow, which may ask through a bottom sheet whether to resume or cancel an
 * active journey.
 */
package com.cysaria.services.fines.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.vldl.ServiceActiveJourneyCheckBottomSheet
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.common.navigation.statusResult.CommonPendingStatusScreenRoute
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.states.ListState
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.Fine
import com.cysaria.services.dao.salik.PayFineCreateJourneyRequest
import com.cysaria.services.dao.salik.blackpoints.CancelJourneyRequest
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActiveJourneyResponse
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActivePhaseEnum
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsCreateJourneyRequest
import com.cysaria.services.dao.salik.fines.DrivingLicense
import com.cysaria.services.dao.salik.fines.FetchPayableFineGuestRequest
import com.cysaria.services.dao.salik.fines.FineDetails
import com.cysaria.services.dao.salik.fines.FineFilterRequest
import com.cysaria.services.dao.salik.fines.PlateDetails
import com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalBlackPointScreenExtra
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingBlackPointsScreenExtra
import com.cysaria.services.fines.filter.SelectedFineFilter
import com.cysaria.services.fines.filter.isEmptyFilter
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreenExtra
import com.cysaria.services.navigation.fines.DeclareWhoDrivingBlackPointsScreenRoute
import com.cysaria.services.navigation.fines.PendingWaitingApprovalBlackPointScreenRoute
import com.cysaria.services.navigation.fines.payment.FinesPaymentSummaryScreenRoute
import com.cysaria.services.repository.FinesRepository
import com.cysaria.services.repository.SalikRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel; finesRepository is a dagger Lazy, so it is only resolved on the
 * first get() call, which happens in the black points journey methods.
 */
class FineMainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val salikRepository: SalikRepository,
    private val finesRepository: Lazy<FinesRepository>,
    private val commonSalikService: SalikCommonRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {

    /**
     * Set only by setController; any navigation before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var navController: NavController
    /**
     * Also lateinit and set by setController; isPayForOthersMode and the guest loader read it, so
     * fetching before setController throws.
     */
    private lateinit var arguments: ServicesFineMainScreenArguments
    /**
     * Every update replaces the whole value with a copy made by build, so collectors of uiState
     * see one emission per change.
     */
    internal val _uiState: MutableStateFlow<FineMainState> =
        MutableStateFlow(FineMainState())
    val uiState: StateFlow<FineMainState> = _uiState
    /**
     * For each tab, the CanPaginate flag is Compose state that is true while the loaded list is
     * shorter than the server total, and the page number is the zero-based index of the next page
     * to request.
     */
    var payableFineCanPaginate by mutableStateOf(false)
    private var payableFinePageNo = 0
    var nonPayableFineCanPaginate by mutableStateOf(false)
    private var nonPayableFinePageNo = 0
    var blackPointFineCanPaginate by mutableStateOf(false)
    private var blackPointFinePageNo = 0
    /**
     * Keyed by tab index (0, 1, 2); a missing or null entry means that tab loads without a filter.
     */
    private val fineFilterMap = mutableMapOf<Int, SelectedFineFilter?>()
    /**
     * PAGINATING while a fines request is in flight, set back to IDLE on every emission of the
     * response flow.
     */
    var listState by mutableStateOf(ListState.IDLE)
    /**
     * Read by HandlePayFinesWithBlackPointsActiveJourneySheet to show or hide the active-journey
     * sheet.
     */
    private val showActiveJourneySheet = mutableStateOf(false)

    /**
     * Set only while the active-journey sheet is shown: true cancels the existing journey and
     * creates a new one, false resumes it; dismissing the sheet clears it.
     */
    private var payFinesWithBlackPointsActiveJourneyCallback: ((isQuitCurrentJourney: Boolean) -> Unit)? =
        null

    /**
     * Holds the single login-status collector so a later setController can cancel it before
     * starting another.
     */
    private var loginStatusJob: Job? = null

    /**
     * Can be called again when the screen is re-entered; stored filters in fineFilterMap are kept
     * across calls.
     */
    fun setController(controller: NavController, argument: ServicesFineMainScreenArguments) {
        this.navController = controller
        this.arguments = argument
        // When any tab already holds fines, the lists and all three page counters are cleared, so
        // the next load starts at page 0 and replaces rather than appends.
        if (!uiState.value.payAbleFinesList.isNullOrEmpty() || !uiState.value.nonPayableFineList.isNullOrEmpty() || !uiState.value.blackFineList.isNullOrEmpty()) {
            resetPageNumber()
            _uiState.value = uiState.value.build {
                payAbleFinesList = emptyList()
                nonPayableFineList = emptyList()
                blackFineList = emptyList()
            }
        }
        // The tab is set before login collection starts, so the first fetch triggered by the login
        // emission targets the chosen tab.
        initializeCurrentTabIndex(argument)
        // The initial load is not issued here directly; it comes from the first login-status
        // emission.
        currentUserLoginStatus()
    }

    private fun initializeCurrentTabIndex(argument: ServicesFineMainScreenArguments) {
        updateCurrentTabIndex(getInitialTabIndex(argument))
    }

    /**
     * indexOf gives the position of the mapped tab in FinesTabs.values(), or -1 when the result is
     * not among them, and coerceAtLeast(0) turns -1 into the first tab; this position is compared
     * with the companion tab indices, so the enum order has to match 0, 1, 2.
     */
    fun getInitialTabIndex(argument: ServicesFineMainScreenArguments): Int {
        return FinesTabs.values().asList().indexOf(FinesTabs.fromTab(argument.selectedFinesTab))
            .coerceAtLeast(0)
    }

    private fun resetPageNumber() {
        payableFinePageNo = 0
        nonPayableFinePageNo = 0
        blackPointFinePageNo = 0
    }

    /**
     * Filters are offered only to a logged-in user outside the guest or pay-for-others flow.
     */
    internal val isShowFilterIcon get() = !isPayForOthersMode

    /**
     * An empty filter is stored as null so fetchFinesData falls back to the unfiltered loaders;
     * page counters of all tabs are reset so the filtered result starts at page 0 and replaces the
     * current list.
     */
    internal fun updateSelectedFineFilter(selectedFineFilter: SelectedFineFilter) {
        fineFilterMap[uiState.value.currentTab] =
            if (selectedFineFilter.isEmptyFilter()) null else selectedFineFilter
        resetPageNumber()
        fetchFinesData()
    }

    internal fun getSelectedFineFilter() = fineFilterMap[uiState.value.currentTab]

    /**
     * Writes only on a real change, so no state emission happens when the tab is already current.
     */
    private fun updateCurrentTabIndex(currentPage: Int) {
        if (uiState.value.currentTab != currentPage) {
            _uiState.value = uiState.value.build {
                this.currentTab = currentPage
            }
        }
    }

    /**
     * Switching reloads a tab only when its list is empty or more pages remain; for example, a
     * payable list holding 5 of 12 fines has payableFineCanPaginate true and page number 1, so
     * returning to it requests page 1 and appends.
     */
    fun switchTab(currentPage: Int) {
        if (uiState.value.currentTab != currentPage) {
            updateCurrentTabIndex(currentPage)
            when (currentPage) {
                payAbleFineTabIndex ->
                    if (uiState.value.payAbleFinesList.isNullOrEmpty() || payableFineCanPaginate) {
                        fetchFinesData()
                    }

                nonPayAbleFineTabIndex ->
                    if (uiState.value.nonPayableFineList.isNullOrEmpty() || nonPayableFineCanPaginate) {
                        fetchFinesData()
                    }

                else -> {
                    // The else branch covers the black points tab and any other index, matching
                    // getFineType and getPageNumber.
                    if (uiState.value.blackFineList.isNullOrEmpty() || blackPointFineCanPaginate) {
                        fetchFinesData()
                    }
                }
            }
        }
    }

    /**
     * Fetches the fines data based on the given parameters.
     *
     * @param renderUserInformation Indicates whether to also load the fines count.
     */
    internal fun fetchFinesData(renderUserInformation: Boolean = false){
        // A stored filter for the current tab takes precedence over both the guest and logged-in
        // loaders, and the function returns right after starting it.
        getSelectedFineFilter()?.let {
            return fetchFinesByFilter(it)
        }

        // In guest or pay-for-others mode the counts come from the screen arguments, since
        // getFinesCount is only called for a logged-in user.
        if (isPayForOthersMode) {
            if (renderUserInformation) {
                _uiState.value = uiState.value.build {
                    this.finesCount = arguments.finesCount
                }
            }
            return fetchFinesForGuestMode()
        }
        if (renderUserInformation) {
            getFinesCount()
        }
        getFinesForLoggedInUser()
    }

    /**
     * True when the user is logged out or the arguments carry the guest or pay-for-others flow
     * type, even for a logged-in user.
     */
    internal val isPayForOthersMode get() = !uiState.value.isUserLoggedIn || arguments.flowType == GUEST_OR_PAY_FOR_OTHERS_FLOW_TYPE

    /**
     * Every emission of the login flow updates isUserLoggedIn and reloads the current tab with
     * counts, so logging in or out while on the screen refreshes it.
     */
    private fun currentUserLoginStatus() {
        rtaDataStore.getIsUserLoggedin().let { loginStatusFlow ->
            loginStatusJob?.cancel()
            loginStatusJob = viewModelScope.launch {
                loginStatusFlow.collect { loggedIn ->
                    _uiState.value = uiState.value.build {
                        // A null emission counts as logged out.
                        isUserLoggedIn = loggedIn == true
                    }
                    renderUserInformation()
                }
            }
        }
    }


    /**
     * Reads the login flag once; an empty flow or a null value gives false.
     */
    internal suspend fun getIsUserLoggedIn() = rtaDataStore.getIsUserLoggedin().firstOrNull() == true

    internal fun renderUserInformation() {
        fetchFinesData(true)
    }

    /**
     * Only object-changed, clicked and focused events are handled; any other event is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(
                    event.key,
                    event.value
                )
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(
                    event.key,
                    event.focused
                )
            }

            else -> Unit // no-op
        }
    }

    private fun handleClickActionEvent(key: String) {
        when (key) {
            // Pays the currently selected payable fines through a new payment journey.
            FineMainScreenEvents.PayButtonOnClicked.name -> payFineCreateJourney()
            FineMainScreenEvents.PayBlackOnClick.name -> {
                if (uiState.value.isUserLoggedIn) {
                    // Black points fines are single-select (see OnSelectFine), so the first
                    // selected item is the chosen fine; with none selected the click does nothing.
                    val selectedAllBlackFines = uiState.value.blackFineList.firstOrNull { it.isSelected }
                    if (selectedAllBlackFines != null) {
                        payFinesWithBlackPointsLoadActiveJourney(selectedAllBlackFines)
                    }
                } else {
                    // A logged-out user gets the login-required sheet by setting the state held
                    // inside uiState directly, without a new emission.
                    uiState.value.isShowLoginRequiredSheet.value = true
                }
            }

            else -> Unit // no-op
        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {
        // Select-all sets every item on the tab to the inverse of the current all-selected flag;
        // on the non-payable tab nothing changes.
        if (key == FineMainScreenEvents.OnSelectAllFines.name) {
            when (uiState.value.currentTab) {
                payAbleFineTabIndex -> {
                    val payableFineList = uiState.value.payAbleFinesList.map {
                        val isSelected = !uiState.value.isSelectedAllPayableFine
                        it.copy(isSelected = isSelected)
                    }

                    _uiState.value = uiState.value.build {
                        payAbleFinesList = payableFineList
                    }
                }
                blackPointsFineTabIndex -> {
                    val selectedAllBlackFines = uiState.value.blackFineList.map {
                        val isSelectAllBlackPointsFine= !uiState.value.isSelectedAllBlackPointsFine
                        it.copy(isSelected = isSelectAllBlackPointsFine)
                    }
                    _uiState.value = uiState.value.build {
                        this.blackFineList = selectedAllBlackFines
                    }
                }
            }
        }
    }

    /**
     * value must be a Fine for both handled keys, because it is cast without a check.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        // Expansion works as an accordion: the clicked item (matched by equals) flips its
        // isExpanded and every other item on the tab collapses.
        if (key == FineMainScreenEvents.FineItemOnClicked.name) {
            val fineItem = value as Fine
            when (uiState.value.currentTab) {
                payAbleFineTabIndex -> {
                    val payableFineList = uiState.value.payAbleFinesList.map {
                        if (it == fineItem) {
                            it.copy(isExpanded = !fineItem.isExpanded)
                        } else {
                            it.copy(isExpanded = false)
                        }
                    }
                    _uiState.value = uiState.value.build {
                        this.payAbleFinesList = payableFineList
                    }
                }
                nonPayAbleFineTabIndex -> {
                    val nonPayableFineList = uiState.value.nonPayableFineList.map {
                        if (it == fineItem) {
                            it.copy(isExpanded = !fineItem.isExpanded)
                        } else {
                            it.copy(isExpanded = false)
                        }
                    }
                    _uiState.value = uiState.value.build {
                        this.nonPayableFineList = nonPayableFineList
                    }
                }
                blackPointsFineTabIndex -> {
                    val blackPointsFines = uiState.value.blackFineList.map {
                        if (it == fineItem) {
                            it.copy(isExpanded = !fineItem.isExpanded)
                        } else {
                            it.copy(isExpanded = false)
                        }
                    }
                    _uiState.value = uiState.value.build {
                        this.blackFineList = blackPointsFines
                    }
                }
            }
        } else if (key == FineMainScreenEvents.OnSelectFine.name) {
            val fineItem = value as Fine
            when (uiState.value.currentTab) {
                payAbleFineTabIndex -> {
                    val payableFineList = uiState.value.payAbleFinesList.map {
                        if (it == fineItem) {
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            it
                        }
                    }
                    _uiState.value = uiState.value.build {
                        this.payAbleFinesList = payableFineList
                    }
                }

                blackPointsFineTabIndex -> {
                    val blackPointsFines = uiState.value.blackFineList.map {
                        // The clicked item becomes selected even if it already was, and all others
                        // are cleared, so a second click does not deselect it.
                        val isSelected = it == fineItem
                        it.copy(isSelected = isSelected)
                    }
                    _uiState.value = uiState.value.build {
                        this.blackFineList = blackPointsFines
                    }
                }
            }
        }
    }

    /**
     * Loads a page of five fines for the logged-in user; the tab is captured first so a response
     * that arrives after a tab switch is not merged into the wrong list.
     */
    private fun getFinesForLoggedInUser(): Job = viewModelScope.launch {
        val requestTab = uiState.value.currentTab
        _uiState.value = uiState.value.build {
            loader = true
            errorApi = null
        }
        listState = ListState.PAGINATING
        // The fine type and page number are read at launch, from the same current tab as
        // requestTab.
        salikRepository.fetchFines(
            FetchFinesRequest(
                getFineType(),
                getPageNumber(),
                5
            )
        )
            .collect { result ->
                _uiState.value = uiState.value.build {
                    loader = false
                }
                listState = ListState.IDLE
                when (result) {
                    is NetworkResult.Success -> if (uiState.value.currentTab == requestTab) handleFineLookupApiSuccessResponse(result)
                    else -> parseErrorMessage(result.message)
                }
            }
    }

    /**
     * Failed count requests are ignored, so the previous counts stay on screen.
     */
    private fun getFinesCount() {
        viewModelScope.launch {
            commonSalikService.getFinesCount()
                .collect { result ->
                    if (result is NetworkResult.Success) {
                        _uiState.value = uiState.value.build {
                            finesCount = result.dataModel
                        }
                    }
                }
        }
    }

    /**
     * On success the user goes to the payment summary for the new journey's application reference;
     * on failure the error is shown and no navigation happens.
     */
    private fun payFineCreateJourney() {
        viewModelScope.launch {
            _uiState.value = uiState.value.build {
                loader = true
            }
            salikRepository.payFineCreateJourney(getPayFineCreateJourneyRequestBody())
                .collect { result ->
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    when (result) {
                        is NetworkResult.Success -> {
                            val dataModel = result.dataModel
                            FinesPaymentSummaryScreenRoute.navigateTo(
                                navController,
                                FinesPaymentSummaryScreenExtra.createForPayableFines(dataModel.applicationRefNo)
                            )
                        }

                        else -> parseErrorMessage(result.message)
                    }
                }
        }
    }

    /**
     * Selected payable fines are split by ticketType into four id lists; for example, selected
     * fines 101 (Dubai police ticket type) and 202 (local ticket type) give emirateFinesIds [101]
     * and localFinesIds [202] with the other lists empty, and a selected fine whose type matches
     * no constant is sent in none of them.
     */
    private fun getPayFineCreateJourneyRequestBody(): PayFineCreateJourneyRequest {
        val selectedTrafficDubaiPoliceFine =
            uiState.value.payAbleFinesList.filter { it.isSelected && it.ticketType == emirateFineTicketType }
                .map { it.trafficFineId }

        val selectedCircularTicketFines =
            uiState.value.payAbleFinesList.filter { it.isSelected && it.ticketType == otherFinesTicketType }
                .map { it.trafficFineId }

        val selectedVehicleConfiscationFines =
            uiState.value.payAbleFinesList.filter { it.isSelected && it.ticketType == vehicleConfisicationTicketType }
                .map { it.trafficFineId }

        val selectedLocalTicketFines =
            uiState.value.payAbleFinesList.filter { it.isSelected && it.ticketType == localFinesTicketType }
                .map { it.trafficFineId }

        return PayFineCreateJourneyRequest(
            emirateFinesIds = selectedTrafficDubaiPoliceFine,
            otherFinesIds = selectedCircularTicketFines,
            vehicleConfisicationIds = selectedVehicleConfiscationFines,
            localFinesIds = selectedLocalTicketFines
        )
    }

    /**
     * A null message leaves the state unchanged.
     */
    internal fun parseErrorMessage(response: String?) {
        response?.let {
            val errorEntity = it.asErrorEntity()
            parseErrorMessage(errorEntity)
        }
    }

    /**
     * Hides the loader and shows the entity's message as the remote error.
     */
    internal fun parseErrorMessage(errorEntity: ErrorEntity) {
        _uiState.value = uiState.value.build {
            loader = false
            // The update is applied to the same builder, so clearing the loader and setting the
            // error fields reach collectors as one emission.
            ParseErrorMessageUpdate(errorEntity)(this)
        }
    }

    /**
     * Lowers the remote error flag once its sheet is opened; the message stays for the sheet to show.
     */
    fun resetErrorState() {
        _uiState.value = uiState.value.build {
            showRemoteErrorApi = false
        }
    }

    /**
     * Guest loading uses page size 8, unlike the five used by the logged-in and filtered loaders,
     * and takes every lookup value from the screen arguments.
     */
    private fun fetchFinesForGuestMode() {
        _uiState.value = uiState.value.build {
            loader = true
            errorApi = null
        }
        listState = ListState.PAGINATING
        val drivingLicense = DrivingLicense(
            driverLicenseNumber = arguments.driverLicenseNumber,
            licenseSource = arguments.licenseSource
        )
        val plateDetails = PlateDetails(
            plateCategory = arguments.plateCategory,
            plateCode = arguments.plateCode,
            plateNo = arguments.plateNo,
            source = arguments.plateSource,
            sourceCode = arguments.plateSourceCode,
            sourceType = arguments.plateSourceType
        )
        val fineDetails = FineDetails(
            fineNumber = arguments.fineNumber,
            fineSource = arguments.fineSource,
            fineYear = arguments.fineYear
        )
        // Only the details matching the chosen search type are sent; the rest stay empty
        val guestUserLoginRequest = FetchPayableFineGuestRequest(
            drivingLicense = if (arguments.searchFineType == SearchFineForGuest.ByDrivingLicense) drivingLicense else DrivingLicense(),
            fineDetails = if (arguments.searchFineType == SearchFineForGuest.ByFineNumber) fineDetails else FineDetails(),
            pageNo = getPageNumber(),
            pageSize = 8,
            plateDetails = if (arguments.searchFineType == SearchFineForGuest.ByPlateNumber) plateDetails else PlateDetails(),
            rtaUnifiedNo = if (arguments.searchFineType == SearchFineForGuest.ByTrafficFileNumber) arguments.rtaUnifiedNo else ""
        )
        // Captured before launching so the request keeps the tab that was current at call time.
        // A response that arrives after a tab switch is dropped.
        val fineType = getFineType()
        val requestTab = uiState.value.currentTab
        viewModelScope.launch {
            // The fine type goes alongside the request rather than inside it.
            salikRepository.fetchGuestFines(guestUserLoginRequest, fineType)
                .collect { result ->
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    listState = ListState.IDLE
                    when (result) {
                        is NetworkResult.Success -> if (uiState.value.currentTab == requestTab) handleFineLookupApiSuccessResponse(result)
                        else -> parseErrorMessage(result.message)
                    }
                }
        }
    }

    /**
     * Filtered loading sends page size 5 and maps each unset filter field to null in the request.
     */
    private fun fetchFinesByFilter(
        filter: SelectedFineFilter
    ) {
        _uiState.value = uiState.value.build {
            loader = true
            errorApi = null
        }
        listState = ListState.PAGINATING

        val request = FineFilterRequest(
            pageSize = 5,
            pageNo = getPageNumber(),
            fineType = getFineType(),
            plateCategory = filter.plateCategory?.code,
            plateCode = filter.plateCode?.code,
            plateNo = filter.plateNumber,
            sourceCode = filter.fineSource?.fineSource,
            searchKey = filter.searchByFineNumberText,
            sortBy = filter.sortType?.sortBy,
            sortDirection = filter.sortType?.sortDirection
        )
        // Captured after the request is built so the response is matched against the tab that was
        // current when the page was chosen.
        val requestTab = uiState.value.currentTab

        viewModelScope.launch {
            salikRepository.fetchFinesByFilter(request)
                .collect { result ->
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    listState = ListState.IDLE
                    when (result) {
                        is NetworkResult.Success -> if (uiState.value.currentTab == requestTab) handleFineLookupApiSuccessResponse(result)
                        else -> parseErrorMessage(result.message)
                    }
                }
        }
    }

    /**
     * Tab 0 maps to the payable type, tab 1 to unpayable, and any other index to black points.
     */
    private fun getFineType(): String {
        return when (uiState.value.currentTab) {
            payAbleFineTabIndex -> payAbleFinesParam
            nonPayAbleFineTabIndex -> nonPayAbleFinesParam
            else -> blackPointsParam
        }
    }

    /**
     * Returns the next page to request for the current tab, following the same mapping as
     * getFineType.
     */
    private fun getPageNumber(): Int {
        return when (uiState.value.currentTab) {
            payAbleFineTabIndex -> payableFinePageNo
            nonPayAbleFineTabIndex -> nonPayableFinePageNo
            else -> blackPointFinePageNo
        }
    }

    /**
     * Writes into the list of the current tab and uses its page counter, so callers only pass a
     * success after checking the tab is unchanged; isFirstPage is read before the counter is
     * advanced below.
     */
    internal fun handleFineLookupApiSuccessResponse(result: NetworkResult<FetchFinesResponse>) {
        // Appends the new page to the current list, or replaces it on the first page
        fun getFinalList(
            result: NetworkResult<FetchFinesResponse>,
            isFirstPage: Boolean,
            currentList: List<Fine>
        ): List<Fine> = result.data?.fines?.toMutableList()?.let { newFines ->
            if (!isFirstPage) {
                // Earlier pages are prepended so the list keeps server order; for example, [a..e]
                // plus page 1 [f, g] gives [a..g], while page 0 replaces the list outright; a
                // response without fines yields an empty list.
                newFines.addAll(0, currentList)
            }
            newFines.toList()
        } ?: emptyList()

        // A missing total counts as 0, which ends pagination for the tab.
        val totalElements: Int = result.data?.totalElements ?: 0
        val isFirstPage = getPageNumber() == 0
        when (uiState.value.currentTab) {
            payAbleFineTabIndex -> {
                _uiState.value = uiState.value.build {

                    this.payAbleFinesList = getFinalList(result, isFirstPage, payAbleFinesList)

                    // While select-all is on, fines from the newly added page are selected too.
                    if (isSelectedAllPayableFine) {
                        val finalList = payAbleFinesList.map {
                            it.copy(isSelected = true)
                        }

                        this.payAbleFinesList = finalList
                    }

                    // Only this tab's count is replaced by the server total; the other two keep
                    // their current values.
                    updateFinesCount(payableFines = totalElements)
                    // With a total of 12 and page size 5: page 0 leaves 5 < 12, so paging
                    // continues at page 1; page 1 leaves 10 < 12, so page 2 is next; page 2 brings
                    // 12, so pagination stops and the counter stays at 2.
                    if (this.payAbleFinesList.size < totalElements) {
                        payableFineCanPaginate = true
                        payableFinePageNo++
                    } else {
                        payableFineCanPaginate = false
                    }
                }
            }

            nonPayAbleFineTabIndex -> {
                _uiState.value = uiState.value.build {
                    this.nonPayableFineList =
                        getFinalList(result, isFirstPage, this.nonPayableFineList)
                    updateFinesCount(unPayableFines = totalElements)
                    if (this.nonPayableFineList.size < totalElements) {
                        nonPayableFineCanPaginate = true
                        nonPayableFinePageNo++
                    } else {
                        nonPayableFineCanPaginate = false
                    }
                }
            }

            else -> {
                _uiState.value = uiState.value.build {
                    this.blackFineList = getFinalList(
                        result,
                        isFirstPage,
                        this.blackFineList
                    )
                    updateFinesCount(blackPointsFines = totalElements)
                    if (this.blackFineList.size < totalElements) {
                        blackPointFineCanPaginate = true
                        blackPointFinePageNo++
                    } else {
                        blackPointFineCanPaginate = false
                    }
                }
            }
        }
    }

    /**
     * The defaults read the builder's current counts, so a caller naming one argument changes only
     * that count.
     */
    private fun FineMainState.Builder.updateFinesCount(
        payableFines: Int? = finesCount.payableFines,
        unPayableFines: Int? = finesCount.unPayableFines,
        blackPointsFines: Int? = finesCount.blackPointsFines,
    ) {
        finesCount = this.finesCount.copy(
            payableFines = payableFines,
            unPayableFines = unPayableFines,
            blackPointsFines = blackPointsFines,
        )
    }

    /**
     * The positive button resumes the active journey (callback false), the negative button cancels
     * it and starts a new one (callback true), and both then hide the sheet and clear the
     * callback; dismissing only hides and clears.
     */
    @Composable
    internal fun HandlePayFinesWithBlackPointsActiveJourneySheet() {
        val dismissSheetAndResetCurrentJourneyData = {
            showActiveJourneySheet.value = false
            payFinesWithBlackPointsActiveJourneyCallback = null
        }
        ServiceActiveJourneyCheckBottomSheet(
            isSheetVisible = showActiveJourneySheet.value, onDismissRequest = dismissSheetAndResetCurrentJourneyData,
            onClickPositiveButton = {
                payFinesWithBlackPointsActiveJourneyCallback?.invoke(false)
                dismissSheetAndResetCurrentJourneyData()
            },
            onClickNegativeButton = {
                payFinesWithBlackPointsActiveJourneyCallback?.invoke(true)
                dismissSheetAndResetCurrentJourneyData()
            }
        )
    }

    /**
     * The active-journey call is a single suspend result, not a flow; with no active journey or a
     * forced resume the flow continues at once, otherwise the user chooses through the sheet.
     */
    private fun payFinesWithBlackPointsLoadActiveJourney(selectedFine: Fine) {
        viewModelScope.launch {
            _uiState.value = uiState.value.build {
                loader = true
            }
            val result = finesRepository.get().getPayFineWithBlackPointsLoadActiveJourney()
            _uiState.value = uiState.value.build {
                loader = false
            }
            when (result) {
                is NetworkResult.Success -> {
                    val dataModel = result.dataModel
                    if (dataModel.isNoActiveJourneyOrForceResumeJourney) {
                        handlePayFinesWithBlackPointsActiveJourney(dataModel, selectedFine)
                    } else {
                        // The callback keeps the loaded journey and the selected fine so the
                        // sheet's answer can act on them later.
                        payFinesWithBlackPointsActiveJourneyCallback = { isQuitCurrentJourney ->
                            val activeJourney = result.dataModel
                            if (isQuitCurrentJourney) {
                                payFineWithBlackPointsCancelJourney(activeJourney, selectedFine)
                            } else {
                                handlePayFinesWithBlackPointsActiveJourney(activeJourney, selectedFine)
                            }
                        }
                        showActiveJourneySheet.value = true
                    }
                }

                else -> {
                    parseErrorMessage(result.asErrorEntity())
                }
            }
        }
    }

    /**
     * Cancels the in-progress black points journey and, on success, creates a new one
     * for the selected fine.
     */
    internal fun payFineWithBlackPointsCancelJourney(
        dataModel: PayFineWithBlackPointsActiveJourneyResponse,
        selectedFine: Fine
    ) {
        // The journey is cancelled by its application reference (empty when null); a new journey
        // for the selected fine is created only after the cancel succeeds.
        viewModelScope.launch {
            _uiState.value = uiState.value.build {
                loader = true
            }
            val result = finesRepository.get().payFineWithBlackPointsCancelJourney(
                CancelJourneyRequest(dataModel.applicationRefNo.orEmpty())
            )
            _uiState.value = uiState.value.build {
                loader = false
            }
            if (result.isGeneralSuccess()) {
                payFinesWithBlackPointsCreateJourney(selectedFine)
            } else {
                parseErrorMessage(result.asErrorEntity())
            }
        }
    }

    /**
     * Builds the minimal Fine the payment summary needs from journey data: a null fine id gives id
     * "" and trafficFineId 0, and a missing or non-numeric traffic file id gives 0.
     */
    private fun getFineFromActiveJourney(dataModel: PayFineWithBlackPointsActiveJourneyResponse) = Fine(
        id = dataModel.fineId?.toString().orEmpty(),
        trafficCode = dataModel.totalBlackPoints,
        trafficFileId = dataModel.selectedFine?.trafficFileId?.toIntOrNull() ?: 0,
        trafficFineId = dataModel.fineId ?: 0,
        ticketDate = dataModel.selectedFine?.ticketDate
    )

    internal fun handlePayFinesWithBlackPointsActiveJourney(
        dataModel: PayFineWithBlackPointsActiveJourneyResponse,
        selectedFine: Fine
    ) {
        // With no active phase there is nothing to resume, so a new journey is created for the
        // selected fine and the function returns.
        when (dataModel.activePhase ?: return payFinesWithBlackPointsCreateJourney(selectedFine)) {
            // A journey waiting for approval opens the pending-approval screen with the driver,
            // licence and black points from the journey.
            PayFineWithBlackPointsActivePhaseEnum.WAITING_APPROVAL -> {
                PendingWaitingApprovalBlackPointScreenRoute.navigateTo(
                    navController,
                    PendingWaitingApprovalBlackPointScreenExtra(
                        applicationRefNo = dataModel.applicationRefNo.orEmpty(),
                        driverName = dataModel.driverName.orEmpty(),
                        blackPoints = dataModel.totalBlackPoints.toString(),
                        driverLicense = dataModel.offenderLicenseNo.orEmpty()
                    )
                )
            }

            // Both the assign and OTP phases resume on the declare-driver screen, reusing the
            // existing application reference instead of creating a journey.
            PayFineWithBlackPointsActivePhaseEnum.ASSIGN_SOMEONE_ELSE,
            PayFineWithBlackPointsActivePhaseEnum.OPEN_OTP_VERIFICATION -> {
                navigateToDeclareWhoDrivingBlackPointsScreen(
                    selectedFine,
                    dataModel.applicationRefNo.orEmpty()
                )
            }

            // A journey already sent for payment goes to the pending payment status screen using
            // the payment reference.
            PayFineWithBlackPointsActivePhaseEnum.SENT_FOR_PAYMENT -> {
                CommonPendingStatusScreenRoute.navigateToPendingPaymentStatusScreen(
                    navController, context, dataModel.rtaPaymentReference
                )
            }
            // The summary screen is opened in black points mode with values taken from the journey
            // rather than from the selected fine.
            PayFineWithBlackPointsActivePhaseEnum.PAYMENT_SUMMARY -> {
                FinesPaymentSummaryScreenRoute.navigateTo(
                    navController,
                    FinesPaymentSummaryScreenExtra(
                        fine = getFineFromActiveJourney(dataModel),
                        selectedPhase = null,
                        appReferenceNo = dataModel.applicationRefNo.orEmpty(),
                        trafficFineId = dataModel.fineId?.toString().orEmpty(),
                        totalBlackPoint = dataModel.totalBlackPoints.toString(),
                        fineSourceDetails = null,
                        drivingLicenseNumber = dataModel.offenderLicenseNo,
                        isBlackPointFines = true
                    )
                )
            }
        }
    }

    /**
     * Creates a new black points journey for the fine, sending 0 black points when the fine has
     * none, and on success opens the declare-driver screen with the new application reference.
     */
    private fun payFinesWithBlackPointsCreateJourney(selectedFine: Fine) {
        viewModelScope.launch {
            _uiState.value = uiState.value.build {
                loader = true
            }
            val payFineWPCreateJourneyResult =
                finesRepository.get().payFineWithBlackPointsCreateJourney(
                    PayFineWithBlackPointsCreateJourneyRequest(
                        fineId = selectedFine.trafficFineId,
                        blackPoints = selectedFine.blackPoints ?: 0,
                        trafficFileId = selectedFine.trafficFileId.toString(),
                        ticketDate = selectedFine.ticketDate.orEmpty()
                    )
                )
            _uiState.value = uiState.value.build {
                loader = false
            }
            when (payFineWPCreateJourneyResult) {
                is NetworkResult.Success -> {
                    val dataModel = payFineWPCreateJourneyResult.dataModel
                    navigateToDeclareWhoDrivingBlackPointsScreen(
                        selectedFine, dataModel.applicationRefNo
                    )
                }
                else -> {
                    parseErrorMessage(payFineWPCreateJourneyResult.asErrorEntity())
                }
            }
        }
    }

    /**
     * Passes the fine, its journey reference, the fine id, its source details and its black points
     * as text, which is empty when the fine has none.
     */
    private fun navigateToDeclareWhoDrivingBlackPointsScreen(
        selectedFine: Fine,
        appReferenceNo: String
    ) {
        DeclareWhoDrivingBlackPointsScreenRoute.navigateTo(
            navController,
            DeclareWhoDrivingBlackPointsScreenExtra(
                selectedFine,
                appReferenceNo,
                selectedFine.id,
                selectedFine.sourceDetails,
                selectedFine.blackPoints?.toString().orEmpty()
            )
        )
    }

    /**
     * The tab indices must line up with the FinesTabs order used by getInitialTabIndex, the fine
     * type values are sent to the server per tab, and the ticket types are matched against
     * Fine.ticketType when building the payment request.
     */
    companion object {
        private const val payAbleFineTabIndex = 0
        private const val nonPayAbleFineTabIndex = 1
        private const val blackPointsFineTabIndex = 2
        private const val payAbleFinesParam = "PAYABLE"
        private const val nonPayAbleFinesParam = "UNPAYABLE"
        private const val blackPointsParam = "BLACKPOINTS"
        private const val emirateFineTicketType = "DUBAI_POLICE_TICKET"
        private const val otherFinesTicketType = "CIRCULAR_TICKET"
        private const val vehicleConfisicationTicketType = "VEHICLE_CONFISCATION"
        private const val localFinesTicketType = "LOCAL_TICKET"
        /**
         * Compared with the screen arguments' flowType in isPayForOthersMode.
         */
        const val GUEST_OR_PAY_FOR_OTHERS_FLOW_TYPE = "GuestOrPayForOthers"
    }
}
