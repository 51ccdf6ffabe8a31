/*
 * Runs the parking search screen by keeping one SearchParkingState in a StateFlow and rebuilding
 * it from builder objects after every user event or network result. setController must run first:
 * it stores the NavController, creates the multi-story and Huawei helpers, and starts the
 * favourite-zone, user-type, parking-list and time collectors. A location fix then loads nearby
 * zones and, depending on the user type, vehicles, tickets, balance and smart parking zones,
 * through repository flows whose collectors write back into the same state. UI events come in
 * through handleCommonStateEvents and are routed by key and by the selected parking filter:
 * public, multi-story or smart parking reservation. Camera moves use the Google Maps camera state
 * on GMS devices and the Huawei helper on HMS-only devices.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.onesignal.OneSignal
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.cards.ParkingServiceData
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.Feature
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.dao.smartParking.CheckInRequest
import com.cysaria.common.dao.smartParking.CheckOutRequest
import com.cysaria.common.dao.smartParking.SmartParkingReservationRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.utils.getCurrentDateTime
import com.cysaria.database.entities.FavZoneEntity
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.GeoLocation
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ZoneTariff
import com.cysaria.parking.data.NavigationCoordinates
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.manager.ParkingManager
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.utils.DIGIT_REGEX
import com.cysaria.parking.utils.ZONE_SEARCH_PATTERN
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves the whole search screen. Nearly every method writes the shared state by
 * assigning build on the current value back to _uiState, so a later step in the same method reads
 * what an earlier step left there.
 */
@HiltViewModel
class ParkingMainViewModel @Inject constructor(
    val parkingRepository: ParkingRepository,
    internal val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    private val locationTrackerHuawei: LocationTrackerHuawei,
    private val parkingLocalRepository: ParkingLocalRepository,
    val parkingRepositoryCommon: ParkingRepositoryCommon,
    @ApplicationContext context: Context
) :
    ViewModel() {

    /**
     * Public and mutable so that the collectors and helpers that receive this view model can write
     * to it directly; uiState is the same flow exposed read-only.
     */
    val _uiState: MutableStateFlow<SearchParkingState> =
        MutableStateFlow(SearchParkingState())
    val uiState: StateFlow<SearchParkingState> = _uiState

    /**
     * Set in setController. Until then every ?. call on it is skipped, so Huawei camera moves do
     * nothing.
     */
    internal var hMSParkingHelper: HMSParkingHelper? = null

    /**
     * Set in setController. Before that, multi-story searches, favourites and zone loads routed
     * through it are skipped.
     */
    var multiStoryParkingHelper: MultiStoryParkingHelper? = null

    /**
     * Evaluated once at construction. The camera and zone branches compare against exactly these
     * two strings, so any other value would match neither branch.
     */
    val deviceType = if (isOnlyHms(context)) "HUAWEI" else "ANDROID_GMS"

    /**
     * Together with previousLocationLongitude, the second point in
     * calculateDistanceAndCheckIfGreaterThan50Meters; both start at 0.0.
     */
    var previousLocationLatitude=0.0

    var previousLocationLongitude=0.0

    var tempMultiStoryParkingZoneList: List<MultiStoryZoneResponse> = mutableListOf()

    /**
     * Set to true before public-filter and polygon camera moves.
     */
    private var refreshCameraState = false

    private var favZonesJob: Job? = null

    private var localVehiclesJob: Job? = null

    /**
     * Sent to the payment summary destination when the PublicHolidayYesClick key arrives; it
     * starts as an empty InitiatePurchase.
     */
    internal var initiatePurchaseArgument = InitiatePurchase()

    /**
     * Any navigation before setController throws UninitializedPropertyAccessException, because the
     * property is lateinit.
     */
    lateinit var navController: NavController

    /**
     * Built at construction from the coordinates in uiState, with 0.0 for each one that is null,
     * at zoom 16. It is held in Compose state, so assigning a new CameraPositionState recomposes
     * readers; onCameraPositionChange animates this instance.
     */
    var cameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    uiState.value.currentLatitude ?: 0.0,
                    uiState.value.currentLongitude ?: 0.0
                ), 16f
            )
        )
    )

    /**
     * The Huawei counterpart of cameraPositionState, built from the same coordinates with the same
     * 0.0 fallback and zoom 16.
     */
    var cameraUpdateHuawei: CameraUpdate = CameraUpdateFactory.newCameraPosition(
        com.huawei.hms.maps.model.CameraPosition.Builder()
            .target(
                com.huawei.hms.maps.model.LatLng(
                    uiState.value.currentLatitude ?: 0.0,
                    uiState.value.currentLongitude ?: 0.0
                )
            )
            .zoom(16f)
            .build()
    )


    /**
     * In-memory zone codes that decide whether a favourite toggle saves or deletes, and which
     * zones get isFav when lists are re-marked. It starts empty.
     */
    var favouriteParkingZoneList: List<String> = emptyList()

    /**
     * Must be called before any navigation or helper use. Each call replaces both helpers and
     * launches new collectors; only the favourite-zone collector cancels its earlier job.
     */
    fun setController(controller: NavController) {
        navController = controller
        multiStoryParkingHelper = MultiStoryParkingHelper(this@ParkingMainViewModel, navController)
        hMSParkingHelper = HMSParkingHelper(this@ParkingMainViewModel)
        initUserType()
        // Installs the three filter chips and selects Public, so list search and favourite sorting
        // follow the public branch until the user switches.
        _uiState.value =
            uiState.value.build {
                parkingServiceData = parkingFilters()
                selectedParkingType = ParkingFilter.Public
            }
        fetchFavZones()
        getParkingList()
        getTime()
    }

    /**
     * The unfiltered public zone list. List search and favourite sorting build their results from
     * it and never modify it.
     */
    internal var tempZoneList: List<ParkingListViewData> = mutableListOf()

    /**
     * Cached result of the last successful getSmartParkingZones call, replaced as a whole each
     * time; SPR list search and favourite sorting filter from it.
     */
    private var tempSmartParkingZoneList = mutableListOf<GetSmartParkingZonesResponse>()


    /**
     * Maps a null stored date to an empty string before handing the flow to
     * DifferenceTimeCollection, which collects it in viewModelScope.
     */
    private fun getTime() {
        val time = rtaDataStore.getCurrentDate()
        viewModelScope.launch {
            DifferenceTimeCollection(time.map { it.orEmpty() }, this@ParkingMainViewModel).collectDifferenceTime()
        }
    }


    /**
     * Cancels the earlier favourite-zone collection first, so repeated calls leave only one
     * collector running.
     */
    private fun fetchFavZones() {
        favZonesJob?.cancel()
        favZonesJob = viewModelScope.launch {
            parkingLocalRepository.getFavZoneList().collect(FavZonesCollector(this@ParkingMainViewModel))
        }
    }

    /**
     * Collects the login flag from rtaDataStore through collectUserType. renderUserInformation
     * later reads the userType this produces.
     */
    private fun initUserType() {
        val userType = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            collectUserType(userType, this@ParkingMainViewModel)
        }
    }

    /**
     * Fetches a fix through the Huawei tracker, moves the state to it, loads zones within the
     * radius passed to fetchRemoteZoneData, then loads user data.
     */
    fun getCurrentLocationHuawei() {
        viewModelScope.launch {
            locationTrackerHuawei.getCurrentLocation()?.let { current ->
                println("${current.latitude} ${current.longitude}")
                _uiState.value =
                    uiState.value.build(CurrentLocationHuaweiMoveUpdate(this@ParkingMainViewModel, current))

                fetchRemoteZoneData(
                    current.latitude.toString(),
                    current.longitude.toString()
                )
                renderUserInformation()
                return@launch
            }
            // When no fix is available this path only prints, and unlike getCurrentLocation it
            // does not call renderUserInformation, so user data waits for a later call.
            println("current location is null")
        }
    }


    /**
     * GMS counterpart of getCurrentLocationHuawei. Zones load only with a fix, but user data loads
     * either way.
     */
    fun getCurrentLocation() {
        viewModelScope.launch {
            locationTracker.getCurrentLocation()?.let { current ->
                println("${current.latitude} ${current.longitude}")
                _uiState.value =
                    uiState.value.build(CurrentLocationUpdate(current, this@ParkingMainViewModel))
                fetchRemoteZoneData(
                    current.latitude.toString(),
                    current.longitude.toString()
                )
                renderUserInformation()
                return@launch
            }
            println("current location is null")
            // User data does not depend on coordinates, so it still loads when the location is
            // null.
            renderUserInformation()
        }
    }

    /**
     * Loads only what the user type allows: guests get vehicles from the local database, while
     * LOGGED_IN users get remote data. Every other type, including an unparsed one, loads nothing.
     */
    private fun renderUserInformation() {
        //just check userType before proceeding
        when (UserType.fromString(uiState.value.userType)) {
            UserType.GUEST -> {
                _uiState.value =
                    uiState.value.build {
                        paymentOptionData = paymentOptions()
                    }
                getLocalVehicles()
            }

            // Each call below launches its own coroutine, so the five loads run concurrently and
            // their results can reach the state in any order.
            UserType.LOGGED_IN -> {
                _uiState.value =
                    uiState.value.build {
                        paymentOptionData = paymentOptions()
                    }

                getActiveTickets()
                multiStoryParkingHelper?.getMultiStoryActiveTickets()

                getUserVehicles()

                getParkingAccountBalance()

                // get smart parking zones
                getSmartParkingZones()
            }

            else -> {}
        }
    }

    /**
     * Reads the repository's reload flag and clears it only after renderUserInformation has
     * started the loads, so one raised flag triggers one reload.
     */
    fun reloadVehicles() {
        // re-render user information when the vehicles need reloading
        if (parkingRepository.isReloadVehiclesFlag.value) {
            renderUserInformation()
            parkingRepository.setReloadVehiclesFlag(false)
        }
    }


    /**
     * With the SPR filter selected, the camera goes to the SPR zone instead of the user's
     * position. Otherwise the camera moves to the current coordinates, using 0.0 for any that are
     * missing.
     */
    fun moveToCurrentLocation() {
        if (uiState.value.selectedParkingType == ParkingFilter.SmartParkingReservation) {
            moveCameraStateToSprZone()
            return
        }

        if (deviceType == "ANDROID_GMS") {
            onCameraPositionChange(
                uiState.value.currentLatitude ?: 0.0,
                uiState.value.currentLongitude ?: 0.0
            )
        } else if (deviceType == "HUAWEI") {
            // Huawei moves go through the helper and are then followed by the
            // CurrentLocationCameraMove state update, which the GMS branch does not apply.
            hMSParkingHelper?.onCameraChangePosition(
                uiState.value.currentLatitude ?: 0.0,
                uiState.value.currentLongitude ?: 0.0
            )
            _uiState.value =
                uiState.value.build(CurrentLocationCameraMove)
        }
    }

    /**
     * Routes each event type to its handler by key. Any event type not listed throws
     * NotImplementedError, so new CommonEvent subclasses must be added here before they are sent.
     */
    fun handleCommonStateEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(
                event.key,
                event.value
            )

            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(
                event.key,
                event.focused
            )

            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
            is CommonEvent.BottomSheetListSelected -> handleBottomSheetEvent(event.key, event.value)
            is CommonEvent.ComponentObjectChangedEvent<*> -> handleComponentObjectChangedEvent(
                event.key,
                event.value
            )

            else -> throw NotImplementedError("An operation is not implemented: Invalid State")
        }
    }

    /**
     * The generic value is cast at run time, so anything other than an ActiveTicketResponse throws
     * ClassCastException.
     */
    private fun <T> updateActiveTicketSelection(
        value: T
    ) {
        val selectedActiveTicket = value as ActiveTicketResponse
        _uiState.value =
            uiState.value.build(SelectActiveTicketResetAutoExtendUpdate(selectedActiveTicket))
    }


    /**
     * Keys not listed here are ignored silently. Every branch expects a value of one fixed type
     * and casts to it.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            SearchParkingKeys.SelectedActiveTicket.name -> {
                updateActiveTicketSelection(value)
            }

            // The ticket must be stored first, because rePurchaseExpireTicket builds its request
            // from selectedActiveTicket in the state.
            SearchParkingKeys.PurchaseActiveTicket.name -> {
                updateActiveTicketSelection(value)

                rePurchaseExpireTicket()
            }

            SearchParkingKeys.NavigationCoordinatesUpdates.name -> {
                val navigationCoordinates = value as NavigationCoordinates
                _uiState.value =
                    uiState.value.build {
                        this.navigationCoordinates = navigationCoordinates
                    }

            }
            // Stores the ticket whose auto-renewal is being turned off; autoRenewal later reads
            // its id once ConfirmDisableAutoRenew arrives.
            SearchParkingKeys.onDisableAutoRenewTicket.name ->{
                setSelectedActiveTicket(value as ActiveTicketResponse)
            }
        }
    }

    /**
     * Unlike the click and change handlers, an unknown key here throws NotImplementedError instead
     * of being ignored.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            SearchParkingKeys.SelectNumberPlate.name -> {
                _uiState.value =
                    uiState.value.build(ListViewPlateCodeBuilder(value))
            }

            SearchParkingKeys.OnSelectWeekDay.name -> {
                _uiState.value =
                    uiState.value.build(BottomSheetDayNameBuilder(value))

            }

            else -> throw NotImplementedError("An operation is not implemented: Invalid Key not handled")
        }
    }

    /**
     * Unknown keys fall through and do nothing. ConfirmPayClicked and ExtendTicketButtonClick
     * differ only in the flow string that initiateParkingPurchase compares.
     */
    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            SearchParkingKeys.ConfirmPayClicked.name -> {
                initiateParkingPurchase("purchase")

            }

            SearchParkingKeys.ExtendTicketButtonClick.name -> {
                initiateParkingPurchase("extend")
            }

            SearchParkingKeys.AddNewVehicleClicked.name -> {
                navController.navigate(ParkingDirection.addNewVehicle.destination)
            }

            // Runs the same filter as typing would, using the listSearchZone already stored, for
            // whichever parking type is selected.
            SearchParkingKeys.ListViewSearchBtnClicked.name -> {
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.Public -> listViewSearchFilter()
                    ParkingFilter.SmartParkingReservation -> searchListViewSmartParking()
                    ParkingFilter.MultiStory -> multiStoryParkingHelper?.listViewSearchParkingForMultiStory()
                    else -> {}
                }
            }

            // A KML zone search runs only for Public and SPR; for multi-story the click does
            // nothing.
            SearchParkingKeys.SearchKmlEventClick.name -> {
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.Public -> getKMLSearchData()
                    ParkingFilter.SmartParkingReservation -> searchZoneForSpr()
                    else -> {}
                }
            }

            SearchParkingKeys.SearchKmlCancelClick.name -> {
                _uiState.value =
                    uiState.value.build { mapSearchZone = "" }
            }

            SearchParkingKeys.PublicHolidayYesClick.name -> {
                navController.navigate(
                    ParkingDirection.paymentSummary(initiatePurchaseArgument).destination
                )
            }

            // Sends the request that turns off auto-renewal for the ticket stored through
            // onDisableAutoRenewTicket.
            SearchParkingKeys.ConfirmDisableAutoRenew.name -> {
                autoRenewal()
            }
            SearchParkingKeys.ManageVehicleClicked.name -> {
                navigateToManageVehicleLicenseScreen()
            }
        }
    }

    private fun navigateToManageVehicleLicenseScreen() {
        navController.navigate(ParkingDirection.manageVehicleNavCommand.destination)
    }

    /**
     * Case-insensitive substring match on numberPlate or locationTitle; for example the query
     * "abc" keeps an item titled "Main ABC Street". A blank query, whitespace included, restores
     * the whole of tempZoneList.
     */
    private fun listViewSearchFilter() {
        if (uiState.value.listSearchZone.isNotBlank()) {
            val searchedList = mutableListOf<ParkingListViewData>()
            tempZoneList.forEach {
                if (it.numberPlate.contains(
                        uiState.value.listSearchZone,
                        ignoreCase = true
                    ) ||
                    it.locationTitle.contains(
                        uiState.value.listSearchZone,
                        ignoreCase = true
                    )
                ) {
                    searchedList.add(it)
                }
            }
            _uiState.value =
                uiState.value.build(SetParkingListItems(searchedList))

        } else {
            _uiState.value =
                uiState.value.build(SetParkingListItems(tempZoneList))
        }
    }

    /**
     * Same rule as listViewSearchFilter, applied to zoneCode or zoneName of the cached smart
     * parking zones; a blank query restores the full cache.
     */
    private fun searchListViewSmartParking() {

        if (uiState.value.listSearchZone.isNotBlank()) {
            val filtered = mutableListOf<GetSmartParkingZonesResponse>()

            tempSmartParkingZoneList.forEach {
                if (it.zoneCode.contains(
                        uiState.value.listSearchZone,
                        ignoreCase = true
                    ) ||
                    it.zoneName.contains(
                        uiState.value.listSearchZone,
                        ignoreCase = true
                    )
                ) {
                    filtered.add(it)
                }
            }

            _uiState.value = uiState.value.build(SearchListViewSmartParkingUpdate(filtered))
        } else {
            _uiState.value =
                uiState.value.build(SearchListViewSmartParkingUpdate(tempSmartParkingZoneList))
        }

    }

    /**
     * Re-marks each cached zone with isFav from favouriteParkingZoneList. When focused, only the
     * favourites are kept; otherwise the whole re-marked list is shown. Multi-story sorting is
     * delegated to its helper.
     */
    private fun updateSortByFav(focused: Boolean) {
        when (uiState.value.selectedParkingType) {

            ParkingFilter.Public -> {
                val grid = tempZoneList.map {
                    return@map it.copy(
                        isFav = favouriteParkingZoneList.contains(it.numberPlate)
                    )
                }
                val list = if (focused) {
                    grid.filter { it.isFav }
                } else grid

                _uiState.value =
                    uiState.value.build(SortByFavItemsUpdate(focused, list))
            }

            ParkingFilter.SmartParkingReservation -> {
                val grid = tempSmartParkingZoneList.map {
                    return@map it.copy(
                        isFav = favouriteParkingZoneList.contains(it.zoneCode)
                    )
                }
                val list = if (focused) {
                    grid.filter { it.isFav }
                } else grid

                _uiState.value = uiState.value.build(SortByFavZonesUpdate(focused, list))
            }

            ParkingFilter.MultiStory -> {
                multiStoryParkingHelper?.updateSortByFavForMutliStory(focused)
            }

            else -> {}
        }
    }

    /**
     * Here the focused flag carries the switch position, so SortByFavChecked true means show only
     * favourites.
     */
    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            SearchParkingKeys.SortByFavChecked.name -> {
                fetchFavZones()
                updateSortByFav(focused)
            }

            SearchParkingKeys.AutoExtendHourSwitch.name -> {
                _uiState.value =
                    uiState.value.build(AutoExtendParkingHourBuilder(focused))
            }
        }
    }

    /**
     * Keys not matched below are ignored. Several branches update the selection and then recompute
     * whether the pay button may be enabled.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            // Multi-story stores the raw text and returns at once. SPR and Public both fall
            // through to the length rules below.
            SearchParkingKeys.MapSearchZone.name -> {
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.SmartParkingReservation -> {}
                    ParkingFilter.MultiStory -> {
                        updateUiState {
                            this.mapSearchZone = value
                        }
                        return
                    }

                    else -> {}
                }
                // Up to three characters: text matching DIGIT_REGEX is applied as typed; otherwise
                // a drop from a stored four-character value applies the shortened update; an empty
                // value applies the cleared update.
                if (value.length <= 3 || value.isEmpty()) {
                    if (value.matches(DIGIT_REGEX)) {
                        _uiState.value = uiState.value.build(MapSearchZoneDigitsUpdate(value))
                    } else if (uiState.value.mapSearchZone.length == 4) {
                        _uiState.value = uiState.value.build(MapSearchZoneShortenedUpdate(value))
                    } else if (value.isEmpty()) {
                        _uiState.value = uiState.value.build(MapSearchZoneClearedUpdate(value))
                    }
                }
                // Four or five characters: text matching ZONE_SEARCH_PATTERN takes the pattern
                // update, and other text that is not all digits takes the plain update. Digit-only
                // text of this length and any text of six or more characters leave the stored
                // value unchanged.
                if (value.length >= 4 && value.length < 6) {

                    if (value.matches(ZONE_SEARCH_PATTERN)) {
                        _uiState.value = uiState.value.build(MapSearchZonePatternUpdate(value))

                    } else if (!value.matches(DIGIT_REGEX)) {
                        _uiState.value = uiState.value.build(MapSearchZoneUpdate(value))
                    }
                }
            }

            // The query is stored before filtering, because every filter reads listSearchZone back
            // from the state.
            SearchParkingKeys.ListSearchZone.name -> {
                _uiState.value =
                    uiState.value.build {
                        this.listSearchZone = value
                    }
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.Public -> listViewSearchFilter()
                    ParkingFilter.SmartParkingReservation -> searchListViewSmartParking()
                    ParkingFilter.MultiStory -> multiStoryParkingHelper?.listViewSearchParkingForMultiStory()
                    else -> {}
                }
            }


            SearchParkingKeys.ListViewSearchChanged.name -> {
                _uiState.value =
                    uiState.value.build(ListViewSearchBuilder(value, this))
            }

            // Selects the tariff whose duration, as text, equals value and clears all others. For
            // example value "2" selects the tariff with duration 2. A value that matches nothing
            // leaves every tariff unselected, which disables the pay button.
            SearchParkingKeys.OnClickParkingDuration.name -> {
                _uiState.value =
                    uiState.value.build {
                        zoneTimingDetails.zoneTariffs =
                            zoneTimingDetails.zoneTariffs.map {
                                return@map it.copy(isSelected = it.duration.toString() == value)
                            }
                        confirmPayButtonEnable =
                            checkSelectedValues(
                                userVehiclesList,
                                zoneTimingDetails.zoneTariffs
                            )
                    }
            }

            // Selection is by nickName, so vehicles that share a nickname are all selected
            // together. Confirm stays enabled only while both a vehicle and a tariff are selected.
            SearchParkingKeys.OnClickSelectVehicleSheet.name -> {
                _uiState.value =
                    uiState.value.build {
                        userVehiclesList = userVehiclesList.map {
                            return@map it.copy(isSelected = it.nickName == value)
                        }
                        confirmPayButtonEnable =
                            checkSelectedValues(
                                userVehiclesList,
                                zoneTimingDetails.zoneTariffs
                            )
                    }

            }

            SearchParkingKeys.MarkFavClicked.name -> {
                markFavouriteVehicle(value)
            }

            // Each branch switches the filter with polygon removal requested and then moves the
            // camera: to the current location for Public, or to the first zone for SPR and
            // multi-story.
            SearchParkingKeys.SelectedParkingType.name -> {
                if (value == ParkingFilter.Public.name) {
                    setParkingFilterType(ParkingFilter.Public, true)
                    refreshCameraState = true
                    onCameraPositionChange(
                        uiState.value.currentLatitude ?: 0.0,
                        uiState.value.currentLongitude ?: 0.0
                    )

                } else if (value == ParkingFilter.SmartParkingReservation.name) {
                    setParkingFilterType(ParkingFilter.SmartParkingReservation, true)
                    moveCameraStateToSprZone()
                } else if (value == ParkingFilter.MultiStory.name) {
                    setParkingFilterType(ParkingFilter.MultiStory, true)
                    moveCameraToMultiStoryZone()
                }


            }

            SearchParkingKeys.ZoneListMakeFavItem.name -> {
                toggleFavoriteZone(value)

            }

            // The value is a zone code; loading its timing details opens the payment flow for that
            // zone.
            SearchParkingKeys.MapListPayButtonClick.name -> {
                getParkingZoneTimingDetails(value)
            }

            SearchParkingKeys.PaymentSheetFavClicked.name -> {
                toggleFavoriteZone(value)
            }

            SearchParkingKeys.SelectedHour.name -> {
                _uiState.value =
                    uiState.value.build(ActiveTicketExtendHourBuilder(value))
            }

            SearchParkingKeys.onChangeBarChartSwipe.name -> {
                _uiState.value =
                    uiState.value.build(DayNameFromIndexBuilder(value))
            }
        }
    }

    /**
     * Whether to save or delete is decided from the in-memory favourite list, not from the
     * database. Both state updates run inside the coroutine, after the repository call has
     * returned.
     */
    private fun toggleFavoriteZone(value: String) {
        viewModelScope.launch {
            if (favouriteParkingZoneList.contains(value).not()) {
                parkingLocalRepository.saveFavZone(FavZoneEntity(zoneCode = value))
            } else {
                parkingLocalRepository.deleteFavZoneByZoneCode(zoneCode = value)
            }

            _uiState.value =
                uiState.value.build(ToggleFavoriteByPlateUpdate(value))
            _uiState.value = uiState.value.build(FavItemStateUpdate(value))
        }
    }

    /**
     * Every caller in this class passes removePolygon as true.
     */
    private fun setParkingFilterType(filterType: ParkingFilter, removePolygon: Boolean) {
        _uiState.value =
            uiState.value.build(SetParkingFilterTypeUpdate(removePolygon, filterType))
    }

    fun resetPermissionNotGrantedSheetState() {
        _uiState.value =
            uiState.value.build(ResetPermissionNotGrantedSheetStateUpdate)
    }

    fun showLocationDenyBottomSheet(isPermanentlyDeny: Boolean) {
        _uiState.value =
            uiState.value.build(ShowLocationDenyBottomSheetUpdate(isPermanentlyDeny))
    }

    fun toggleListViewMapView(isMapView: Boolean) {
        _uiState.value =
            uiState.value.build(MapViewVisibilityUpdate(isMapView))
    }

    fun toggleMapSatelliteView(isSatelliteView: Boolean) {
        _uiState.value =
            uiState.value.build(SatelliteViewUpdate(isSatelliteView))
    }

    /**
     * Always records the lookup result. Timing details and the prediction chart load only when
     * isFound is exactly true, so both null and false stop after the state update. A missing
     * parking uid is sent as an empty string.
     */
    fun parkingZoneFound(
        isFound: Boolean?,
        zoneName: String,
        lat1: Double,
        lon1: Double,
        parkingZoneName: String,
        feature: Feature?
    ) {

        _uiState.value =
            uiState.value.build(ParkingZoneFound(isFound, zoneName, parkingZoneName, feature, lat1, lon1))

        if (isFound == true) {
            getParkingZoneTimingDetails(zoneName)
            getPredicationChart(feature?.properties?.mparkingUid.orEmpty())
        }
    }


    fun isCameraMoving() {
        _uiState.value =
            uiState.value.build(CameraMovingReset)
    }

    /**
     * Three chips in a fixed order: Public, MultiStory and SmartParkingReservation. All three use
     * the same colour in every slot.
     */
    private fun parkingFilters(): List<ParkingServiceData> {
        return listOf(
            ParkingServiceData(
                icon = com.cysaria.common.R.drawable.public_parking_filter_icon,
                filter = ParkingFilter.Public,
                selectedColor = color_171C8F,
                unSelectedColor = color_171C8F,
                iconTintColor = color_171C8F
            ),
            ParkingServiceData(
                icon = com.cysaria.parking.R.drawable.multi_story_parking_white_icon,
                filter = ParkingFilter.MultiStory,
                selectedColor = color_171C8F,
                unSelectedColor = color_171C8F,
                iconTintColor = color_171C8F
            ),
            ParkingServiceData(
                icon = com.cysaria.common.R.drawable.star_icon,
                filter = ParkingFilter.SmartParkingReservation,
                selectedColor = color_171C8F,
                unSelectedColor = color_171C8F,
                iconTintColor = color_171C8F
            )
        )
    }



    // distance in meters between the navigation target and the current location
    fun calculateDistanceInMeters(): Double {
        // Worked example: two points one degree of latitude apart on the same meridian give an
        // angle of 0.017453 rad, which is about 111,195 m. A missing current coordinate counts as
        // 0.0.
        val lat1 = Math.toRadians(uiState.value.navigationCoordinates.latitude)
        val lon1 = Math.toRadians(uiState.value.navigationCoordinates.longitude)
        val lat2 = Math.toRadians(uiState.value.currentLatitude ?: 0.0)
        val lon2 = Math.toRadians(uiState.value.currentLongitude ?: 0.0)

        // angular distance using the spherical law of cosines
        val dLon = lon2 - lon1
        val distance = cos(lat1) * cos(lat2) * cos(dLon) +
                sin(lat1) * sin(lat2)

        val radiusOfEarthInMeters = 6371000.0

        // acos returns an angle in radians, and multiplying it by the mean earth radius of
        // 6,371,000 m gives metres along the arc. Rounding can push the cosine value just above 1,
        // so it is kept within [-1, 1] before acos.
        return acos(distance.coerceIn(-1.0, 1.0)) * radiusOfEarthInMeters
    }

    /**
     * Returns true only when the arc distance from previousLocationLatitude and
     * previousLocationLongitude exceeds 100 m. For example, 0.001 degree of latitude is about 111
     * m and gives true, while 0.0005 degree is about 56 m and gives false.
     */
    fun calculateDistanceAndCheckIfGreaterThan50Meters(lat1: Double, lon1: Double): Boolean {
        val radLat1 = Math.toRadians(lat1)
        val radLon1 = Math.toRadians(lon1)
        val radLat2 = Math.toRadians(previousLocationLatitude)
        val radLon2 = Math.toRadians(previousLocationLongitude)

        // angular distance using the spherical law of cosines
        val dLon = radLon2 - radLon1
        val distance = cos(radLat1) * cos(radLat2) * cos(dLon) +
                sin(radLat1) * sin(radLat2)

        val radiusOfEarthInMeters = 6371000.0

        // The cosine is not clamped here. If rounding pushes it above 1, acos returns NaN, and NaN
        // > 100 is false.
        val result =  acos(distance) * radiusOfEarthInMeters

        return result > 100
    }

    /**
     * Coordinates and the distance "400" go to the repository as strings. Each call launches
     * another collection, which FetchZonesCollector handles with the same coordinates, and earlier
     * collections are not cancelled.
     */
    fun fetchRemoteZoneData(
        latitude: String,
        longitude: String
    ) {
        _uiState.value =
            uiState.value.build(FetchZonesStartLoading)
        println("Kml lat-> ${latitude} LONG${longitude}")
        viewModelScope.launch {
            parkingRepository.getMapZoneQuery(
                latitude = latitude,
                longitude = longitude,
                distance = "400"
            ).collect(FetchZonesCollector(this@ParkingMainViewModel, latitude, longitude))
        }
    }

    /**
     * Accepts three or four digits followed by up to two letters, with at least four characters in
     * total. For example, "365C" passes, "365" fails the length check, "365-C" fails the symbol
     * check, and both "ABCD" and "12345" fail the final pattern.
     */
    private fun checkIfZoneValid(searchZone: String): Boolean {
        if (searchZone.isEmpty()) {
            return false
        } else if (searchZone.length < 4) {
            return false
        } else if ("[^a-zA-Z0-9]".toRegex().containsMatchIn(searchZone)) {
            return false
        } else if (!"^\\d{3,4}[a-zA-Z]{0,2}$".toRegex()
                .matches(searchZone)
        ) {
            return false
        }
        return true
    }

    private fun getKMLSearchData() {
        if (!checkIfZoneValid(uiState.value.mapSearchZone)) {
            // A local validation failure shows the zone format sheet. No request is made in that
            // case.
            _uiState.value =
                uiState.value.build(ZoneFormatErrorSheetVisible)
            return
        }

        // The validated text is sent unchanged. KmlSearchCollector receives viewModelScope so it
        // can launch further work of its own.
        viewModelScope.launch {
            parkingRepository.getKmlSearch(
                uiState.value.mapSearchZone
            ).collect(KmlSearchCollector(viewModelScope, this@ParkingMainViewModel))
        }
    }

    /**
     * Null or empty data only marks the existing polygons for removal. Otherwise the new polygons
     * are applied and the Google camera animates to the given point, even on Huawei devices.
     */
    internal fun updatePolygons(
        polygonData: List<Feature>?,
        latitude: Double,
        longitude: Double
    ) {
        if (polygonData.isNullOrEmpty()) {
            _uiState.value = uiState.value.build {
                isRemovePreviousPolygons = true
            }
        } else {
            _uiState.value =
                uiState.value.build(PolygonsUpdate(polygonData))

            refreshCameraState = true
            onCameraPositionChange(latitude = latitude, longitude = longitude)
        }

    }

    /**
     * Reads _uiState.value directly. Because the lambda runs on the current builder, fields it
     * does not touch keep their values.
     */
    fun updateUiState(update: SearchParkingState.Builder.() -> Unit) {
        _uiState.value = _uiState.value.build(update)
    }

    /**
     * The move runs as a suspending animation on cameraPositionState at zoom 16 unless told
     * otherwise. Any exception it throws is printed and swallowed, so a failed move leaves the
     * camera where it was.
     */
    fun onCameraPositionChange(
        latitude: Double,
        longitude: Double,
        zoomLevel: Float = 16f
    ) {
        val newCameraPosition =
            CameraPosition.Builder()
                .target(
                    LatLng(
                        latitude,
                        longitude
                    )
                )
                .zoom(zoomLevel)
                .build()

        viewModelScope.launch {
            try {
                cameraPositionState.animate(
                    com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(newCameraPosition)
                )
            } catch (e: Exception) {
                println(e.toString())
            }
        }

    }


    fun removePreviousPolygons() {
        _uiState.value =
            uiState.value.build(RemovePreviousPolygonsUpdate)
    }


    /**
     * Turns the loading flag on before launching; ParkingListCollector receives each emission of
     * the repository flow.
     */
    private fun getParkingList() {
        _uiState.value =
            uiState.value.build(ParkingListLoadingOn)
        viewModelScope.launch {
            parkingRepository.getParkingList().collect(ParkingListCollector(this@ParkingMainViewModel))
        }
    }

    /**
     * A single placeholder vehicle with empty strings and zero ids, and true as the last argument,
     * is passed to UserVehiclesCollector alongside the remote results.
     */
    private fun getUserVehicles() {
        val defaultList = mutableListOf(
            GetUserVehicleResponse("", "", 0, "", 0, "", 0, "", false, true)
        )

        _uiState.value =
            uiState.value.build(UserVehiclesLoadingStart)
        viewModelScope.launch {
            parkingRepository.getUserVehicles().collect(UserVehiclesCollector(this@ParkingMainViewModel, defaultList))
        }
    }

    /**
     * True only when at least one vehicle and at least one tariff are selected; either list being
     * empty gives false.
     */
    internal fun checkSelectedValues(
        newDataList: List<GetUserVehicleResponse>,
        tariffs: List<ZoneTariff>
    ): Boolean {
        return newDataList.any { it.isSelected } &&
                tariffs.any { it.isSelected }
    }

    /**
     * When no vehicles are loaded yet, the vehicle load is started and runs at the same time as
     * the timing-details load, so the two results arrive independently. A user type not listed
     * starts no vehicle load.
     */
    private fun getParkingZoneTimingDetails(
        zoneCode: String
    ) {
        // load the vehicles first if none are available yet
        if (uiState.value.userVehiclesList.isEmpty()) {
            when (UserType.fromString(uiState.value.userType)) {
                UserType.GUEST -> getLocalVehicles()

                UserType.TOURIST,
                UserType.RESIDENT,
                UserType.TOURISTPOD,
                UserType.RESIDENTPOD,
                UserType.LOGGED_IN -> getUserVehicles()

                else -> {}
            }
        }

        _uiState.value =
            uiState.value.build(ZoneTimingDetailsLoadingStart)
        viewModelScope.launch {
            // Hyphens are removed before the request; for example "365-C" is sent as "365C".
            parkingRepository.getParkingZoneTimingDetails(zoneCode.replace("-", ""))
                .collect(ZoneTimingDetailsCollector(this@ParkingMainViewModel))
        }
    }

    /**
     * Turns loading on, then asks the repository to mark the vehicle with this nickname; the
     * collector also receives the nickname.
     */
    private fun markFavouriteVehicle(
        nickName: String
    ) {
        _uiState.value =
            uiState.value.build(MarkFavouriteLoadingOn)
        viewModelScope.launch {
            parkingRepository.markFavouriteVehicle(nickName)
                .collect(MarkFavouriteVehicleCollector(this@ParkingMainViewModel, nickName))
        }
    }

    fun resetRemoteErrorState() {
        _uiState.value =
            uiState.value.build(ResetRemoteErrorStateUpdate)
    }

    /**
     * The "extend" flow, compared without regard to case, takes plate, zone and coordinates from
     * the selected active ticket and its duration from activeTicketExtendHour. Any other flow
     * takes them from the selected vehicle, the selected tariff and the current location.
     */
    private fun initiateParkingPurchase(isFlow: String) {
        val zoneTariffs =
            uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }
        val selectedUserVehicle =
            uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        val isExtend = isFlow.equals("extend", ignoreCase = true)
        val selectedActiveTicket = uiState.value.selectedActiveTicket

        // With no vehicle selected in the purchase flow, calling toString on the null id yields
        // the text "null", and that text is sent in the request.
        val plateCategoryId = if (isExtend) {
            selectedActiveTicket.plateCategoryId.toString()
        } else {
            selectedUserVehicle?.plateCategoryId.toString()
        }
        val plateCodeId = if (isExtend) {
            selectedActiveTicket.plateCodeId.toString()
        } else {
            selectedUserVehicle?.plateCodeId.toString()
        }
        val plateEmirateId = if (isExtend) {
            selectedActiveTicket.plateEmirateId
        } else {
            selectedUserVehicle?.plateEmirateId ?: 0
        }
        val plateNumber = if (isExtend) {
            selectedActiveTicket.plateNumber
        } else {
            selectedUserVehicle?.plateNumber.toString()
        }
        // The tariff label "1/2" becomes "30"; any other label is sent as it is, for example "2"
        // stays "2". No tariff selected gives an empty string.
        val duration = if (isExtend) {
            uiState.value.activeTicketExtendHour
        } else {
            when {
                zoneTariffs?.formatDuration == "1/2" -> "30"
                else -> zoneTariffs?.formatDuration
            } ?: ""
        }
        val zoneCode = if (isExtend) {
            selectedActiveTicket.zoneCode
        } else {
            uiState.value.zoneTimingDetails.zoneCode
        }
        // Ticket coordinates are strings, while the current location is converted from Double; a
        // missing value becomes an empty string.
        val latitude = if (isExtend) {
            selectedActiveTicket.latitude ?: ""
        } else {
            uiState.value.currentLatitude?.toString() ?: ""
        }
        val longitude = if (isExtend) {
            selectedActiveTicket.longitude ?: ""
        } else {
            uiState.value.currentLongitude?.toString() ?: ""
        }

        // The push id is looked up again only when the stored id is non-null but empty. A null
        // stored id is sent as null. A lookup that fails or returns an empty id leaves the empty
        // value in place.
        val storedOneSignalId = ParkingManager.OneSignalIdManager.oneSignalId
        var oneSignalId = storedOneSignalId
        if (storedOneSignalId != null && storedOneSignalId.isEmpty()) {
            try {
                val playerId = OneSignal.User.pushSubscription.id
                if (playerId.isNotEmpty()) {
                    ParkingManager.instance.setOneSignalId(playerId)
                    oneSignalId = playerId
                    Log.i("PUSHNOT", "playerIdEmpty:$storedOneSignalId")
                } else {
                    Log.e("PUSHNOT", "OneSignal User ID is null or empty")
                }
            } catch (e: Exception) {
                Log.e("PUSHNOT", "Error getting OneSignal User ID", e)
            }
        }
        Log.i("PUSHNOT", "playerIdAftercheck:$oneSignalId")


        // The first argument is 0 in both purchase and extend requests.
        val purchaseRequest = ParkingInitiatePurchaseRequest(
            0,
            duration,
            latitude,
            longitude,
            plateCategoryId,
            plateCodeId,
            plateEmirateId,
            plateNumber,
            zoneCode,
            playerId = oneSignalId
        )



        // The displayed plate code and emirate come from the active ticket in the "extend" flow,
        // and otherwise fall back to it only when the selected vehicle or its field is null.
        navController.navigate(
            ParkingDirection.paymentOption(
                PaymentArguments(
                    plateCode = if (isExtend) selectedActiveTicket.plateCode else selectedUserVehicle?.plateCode
                        ?: selectedActiveTicket.plateCode,
                    plateEmirate = if (isExtend) selectedActiveTicket.plateEmirate else selectedUserVehicle?.plateEmirate
                        ?: selectedActiveTicket.plateEmirate,
                    requestBody = purchaseRequest,
                    formattedDuration = duration,
                    ticketFlow = ActiveTicketFlow.PurchaseTicketFromParking.name
                )
            ).destination
        )
    }

    /**
     * Buys a fresh ticket with the same plate, zone and coordinates as the selected ticket. It
     * runs after PurchaseActiveTicket has stored that ticket.
     */
    private fun rePurchaseExpireTicket(){
        val data = uiState.value.selectedActiveTicket
        // A 30-minute ticket is sent as "30". Other durations use whole hours by integer division,
        // so 120 gives "2" and 90 gives "1".
        val purchaseRequest = ParkingInitiatePurchaseRequest(
            0,
            if(data.duration == 30) data.duration.toString() else (data.duration / 60).toString(),
            data.latitude ?: "",
            data.longitude ?: "",
            data.plateCategoryId.toString(),
            data.plateCodeId.toString(),
            data.plateEmirateId,
            data.plateNumber,
            data.zoneCode
        )

        _uiState.value = uiState.value.build(RePurchaseLoadingOn)
        viewModelScope.launch {
            parkingRepositoryCommon.initiateParkingPurchase(purchaseRequest)
                .collect(RePurchaseExpireTicketCollector(this@ParkingMainViewModel, data))
        }

    }

    /**
     * The server error body is expected to be JSON. Its "errorDescription", when present and not
     * JSON null, becomes remoteErrorMessage; a missing or JSON-null one gives "Internal server
     * error". A body that isn't JSON gives an empty message. Any non-null body shows the remote
     * error sheet; a null body changes nothing.
     */
    fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(RemoteErrorFromJson(jsonObject))

            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(RemoteErrorFallback)
            }

        }

    }

    /**
     * refreshStates tells the collector why the reload happened: None on a normal load, CheckIn or
     * CheckOut after a smart parking action.
     */
    private fun getActiveTickets(
        refreshStates: RefreshStates = RefreshStates.None
    ) {
        _uiState.value =
            uiState.value.build(ActiveTicketsStartLoading)
        viewModelScope.launch {
            parkingRepositoryCommon.getActiveTickets()
                .collect(ActiveTicketsCollector(this@ParkingMainViewModel, refreshStates))
        }
    }

    fun resetPaymentSheetState() {
        _uiState.value =
            uiState.value.build(ResetPaymentSheetStateUpdate)
    }

    fun resetPublicHolidaySheetState() {
        _uiState.value =
            uiState.value.build(ResetPublicHolidaySheetStateUpdate)
    }

    /**
     * Cancels the earlier collection so only one runs. The same list instance is cleared on every
     * emission before LocalVehiclesCollector fills it, so entries never carry over from a previous
     * emission.
     */
    private fun getLocalVehicles() {
        val updatedUserVehiclesList = mutableListOf<GetUserVehicleResponse>()

        localVehiclesJob?.cancel()
        localVehiclesJob = viewModelScope.launch {
            parkingLocalRepository.getLocalVehicles().collect { localVehicles ->
                updatedUserVehiclesList.clear()
                LocalVehiclesCollector(updatedUserVehiclesList, this@ParkingMainViewModel).emit(localVehicles)
            }
        }
    }

    // builds the parking SMS text for the selected vehicle and tariff
    fun makeSMSText(): String {
        val selectedUserVehicle =
            uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        val tariff =
            uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }

        // With no tariff selected this becomes the text "null", which later gives an empty amount.
        var duration = tariff?.formatDuration.toString()

        if (duration.equals("1/2", ignoreCase = true)) {
            duration = "30"
        }
        val zoneCode = uiState.value.zoneTimingDetails.zoneCode

        val selectedActiveTicket = uiState.value.selectedActiveTicket
        // Each plate field falls back to the selected active ticket only when no vehicle is
        // selected, so the SMS still reads from a ticket in the extend flow.
        val plateCategoryId = if (selectedUserVehicle == null) {
            selectedActiveTicket.plateCategoryId.toString()
        } else {
            selectedUserVehicle.plateCategoryId.toString()
        }
        val plateCode = if (selectedUserVehicle == null) {
            selectedActiveTicket.plateCode
        } else {
            selectedUserVehicle.plateCode
        }
        val plateEmirateId = if (selectedUserVehicle == null) {
            selectedActiveTicket.plateEmirateId
        } else {
            selectedUserVehicle.plateEmirateId
        }
        val plateNumber = if (selectedUserVehicle == null) {
            selectedActiveTicket.plateNumber
        } else {
            selectedUserVehicle.plateNumber
        }


        // "30" becomes "0.5". Other numeric text is reformatted as a Double, for example "2"
        // becomes "2.0". Non-numeric text gives an empty amount.
        val amount = if (duration.equals("30", ignoreCase = true)) {
            "0.5"
        } else {
            duration.toDoubleOrNull()?.toString() ?: ""
        }

        // Worked example: category "1", emirate id 3, plate code "A", number "12345", zone "365C"
        // and duration "2" give "SHJA 12345 365C 2.0". Any category other than "1" or "9", or any
        // emirate id not listed, returns an empty string.
        return if (plateCategoryId == "1") {
            when (plateEmirateId) {
                1 -> "AUH$plateCode $plateNumber $zoneCode $amount" //Abu Dhabi
                2 -> "$plateCode$plateNumber $zoneCode $amount" //Dubai
                3 -> "SHJ$plateCode $plateNumber $zoneCode $amount" //Sharjah
                4 -> "AJM$plateCode $plateNumber $zoneCode $amount" //Ajman
                5 -> "UAQ$plateCode $plateNumber $zoneCode $amount" //Umm Al Quwain
                6 -> "RAK$plateCode $plateNumber $zoneCode $amount" //Ras Al Khaimah
                7 -> "FUJ$plateCode $plateNumber $zoneCode $amount" //Fujairah
                8 -> "KSA $plateNumber$plateCode $zoneCode $amount" //KSA
                10 -> "BAH $plateNumber $zoneCode $amount" //Bahrain
                11 -> "KWT $plateNumber $zoneCode $amount" //Kuwait
                12 -> "OMN $plateCode$plateNumber $zoneCode $amount" //Oman
                else -> ""
            }
        } else if (plateCategoryId == "9") {
            when (plateEmirateId) {
                1 -> "B AUH$plateCode $plateNumber $zoneCode $amount"
                2 -> "B DXB$plateCode$plateNumber $zoneCode $amount"
                3 -> "B SHJ $plateNumber $zoneCode $amount"
                4 -> "B AJM $plateNumber $zoneCode $amount"
                6 -> "B RAK $plateNumber $zoneCode $amount"
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * Requested even when the uid is empty; PredicationChartCollector receives the result.
     */
    private fun getPredicationChart(parkingUId: String) {
        viewModelScope.launch {
            parkingRepository.getPredicationChart(parkingUId).collect(PredicationChartCollector(this@ParkingMainViewModel))
        }
    }

    fun resetBarChartScroll() {
        _uiState.value =
            uiState.value.build(ResetBarChartScrollUpdate)
    }

    /**
     * Always sends autoRenewal "false", so this path can only switch renewal off, and only for the
     * ticket currently selected in the state.
     */
    private fun autoRenewal() {
        val body = AutoRenewalRequest(
            autoRenewal = "false",
            vpId = uiState.value.selectedActiveTicket.id
        )
        _uiState.value =
            uiState.value.build(AutoRenewalStartLoading)
        viewModelScope.launch {
            parkingRepository.autoRenewal(body).collect(AutoRenewalCollector(this@ParkingMainViewModel))
        }
    }

    fun setSelectedActiveTicket(activeTicket: ActiveTicketResponse){
        _uiState.value = uiState.value.build(SetSelectedActiveTicketUpdate(activeTicket))
    }

    /**
     * The ticket id is read before the coroutine starts, so a selection made while the username is
     * loading does not change the request. The second field is sent empty.
     */
    fun smartParkingCheckIn(){
        _uiState.value = uiState.value.build(SmartParkingCheckInStartLoading)

        val ticketId = uiState.value.selectedActiveTicket.id
        viewModelScope.launch {
            val userName = getUsername()

            val body = CheckInRequest(
                ticketId,
                "",
                userName,
                getCurrentDateTime()
            )

            try {
                // Only the first emission is used. Any exception, including a flow that completes
                // without emitting, ends in the error stop-loading update.
                val result = parkingRepositoryCommon.smartParkingCheckIn(body).first()
                _uiState.value = uiState.value.build(SmartParkingCheckInStopLoading)

                // A success whose data is null only stops loading; a success with data also
                // reloads the active tickets with the CheckIn refresh state.
                if (result is NetworkResult.Success) {
                    if(result.data !=null){
                        _uiState.value = uiState.value.build(SmartParkingCheckInSuccessNoOp)
                        getActiveTickets(RefreshStates.CheckIn)
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build(SmartParkingCheckInErrorStopLoading)
            }
        }

    }

    /**
     * Maps the profile to its username, passes it through UsernameFlatMapTransform, and takes the
     * first value; an empty flow or a null result gives an empty string.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal suspend fun getUsername(): String {
        return rtaDataStore.getUserProfile()
            .map { it?.username }
            .transformLatest { UsernameFlatMapTransform(this@ParkingMainViewModel)(this, it) }
            .firstOrNull() ?: ""
    }

    /**
     * Checks out the ticket that is passed in rather than the selected one. isCancelled is passed
     * on to the result update.
     */
    fun smartParkingCheckOut(activeTicket: ActiveTicketResponse,isCancelled: Boolean = false){
        _uiState.value = uiState.value.build(SmartParkingCheckOutStartLoading)
        viewModelScope.launch {
            val userName = getUsername()

            val body = CheckOutRequest(
                activeTicket.id,
                userName,
                getCurrentDateTime()
            )
            try {
                val result = parkingRepositoryCommon.smartParkingCheckOut(body).first()
                _uiState.value = uiState.value.build(SmartParkingCheckOutStopLoading)

                if (result is NetworkResult.Success) {
                    val data = result.data
                    // Only statusCode "0" counts as a checkout. Any other code, or null data, just
                    // stops loading with no further update.
                    if(data !=null && data.statusCode == "0"){
                        //successfully checked out
                        _uiState.value = uiState.value.build(SmartParkingCheckOutResultUpdate(data, isCancelled))
                        getActiveTickets(RefreshStates.CheckOut)

                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build(SmartParkingCheckOutErrorStopLoading)
            }
        }

    }

    /**
     * With isReserve true, the plate comes from the selected active ticket; otherwise from the
     * selected vehicle, using 0 for missing ids and the text "null" for a missing plate number.
     * The duration sent is always 1.
     */
    fun smartParkingReservation(isReserve: Boolean = false){
        _uiState.value = uiState.value.build(SmartParkingReservationStartLoading)
        val selectedUserVehicle =
            uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        val selectedActiveTicket = uiState.value.selectedActiveTicket
        val plateCategoryId = if (isReserve) {
            selectedActiveTicket.plateCategoryId
        } else {
            selectedUserVehicle?.plateCategoryId ?: 0
        }
        val plateCodeId = if (isReserve) {
            selectedActiveTicket.plateCodeId
        } else {
            selectedUserVehicle?.plateCodeId ?: 0
        }
        val plateEmirateId = if (isReserve) {
            selectedActiveTicket.plateEmirateId
        } else {
            selectedUserVehicle?.plateEmirateId ?: 0
        }
        val plateNumber = if (isReserve) {
            selectedActiveTicket.plateNumber
        } else {
            selectedUserVehicle?.plateNumber.toString()
        }


        val body = SmartParkingReservationRequest(
            duration = 1,
            plateCategoryId = plateCategoryId,
            plateCodeId = plateCodeId,
            plateEmirateId = plateEmirateId,
            plateNumber = plateNumber,
            zoneCode = uiState.value.selectedZoneCodeOfSpr
        )

        viewModelScope.launch {
            try {
                val result = parkingRepositoryCommon.smartParkingReservation(body).first()
                _uiState.value = uiState.value.build(SmartParkingReservationStopLoading)
                if (result is NetworkResult.Success) {
                    val data = result.data
                    if(data !=null){

                        // The zone label comes from the loaded zone list, matched on the selected
                        // SPR zone code. If nothing matches, the receipt shows an empty label, and
                        // plate ids that do not parse as integers become 0.
                        val selectedZone = uiState.value.smartParkingZonesList.firstOrNull {
                            it.zoneCode == uiState.value.selectedZoneCodeOfSpr
                        }

                        val initiatePurchase = InitiatePurchase(
                            amount = data.amount,
                            zoneNo = selectedZone?.zoneLabel ?:"",
                            ticketFlow = ActiveTicketFlow.PurchaseSprTicketFromParking.name,
                            startTime = data.startTime,
                            plateNumber = data.plateNumber,
                            zoneCode = data.zoneCode,
                            plateCodeId = data.plateCodeId.toIntOrNull() ?: 0,
                            plateEmirateId = data.plateEmirateId.toIntOrNull() ?: 0,
                            parkingFilter = ParkingFilter.SmartParkingReservation
                        )

                        navController.navigate(ParkingDirection.paymentReceipt(initiatePurchase).destination)

                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build(SmartParkingReservationErrorStopLoading)
            }
        }

    }

    fun resetSmartParkingReservationPaymentSheetState(){
        _uiState.value = uiState.value.build(ResetSmartParkingReservationPaymentSheetStateUpdate)
    }

    fun resetSuccessfullyCheckoutSpr(){
        _uiState.value = uiState.value.build(ResetSuccessfullyCheckoutSprUpdate)
    }
    fun resetCheckoutConfirmationSpr(){
        _uiState.value = uiState.value.build(ResetCheckoutConfirmationSprUpdate)
    }

    private fun paymentOptions(): List<PaymentOptionData> {
        return listOf(
            PaymentOptionData(
                isSelected = true,
                isMethod = ParkingEnumPaymentOptions.ParkingAccountPay
            )
        )
    }



    private fun getParkingAccountBalance() {
        _uiState.value =
            uiState.value.build(ParkingAccountBalanceLoadingOn)
        viewModelScope.launch {
            parkingRepository.getParkingAccountBalance().collect(ParkingAccountBalanceCollector(this@ParkingMainViewModel))
        }
    }



    /**
     * Loads are awaited through first(), so only one emission is used. Any exception ends the
     * loading without applying any zones.
     */
    private fun getSmartParkingZones(isMoveCameraState: Boolean = false){
        _uiState.value = uiState.value.build(SmartParkingZonesLoadingStart)

        viewModelScope.launch {
            try {
                val result = parkingRepository.getSmartParkingZones().first()
                _uiState.value = uiState.value.build(SmartParkingZonesLoadingDone)
                if (result is NetworkResult.Success) {
                    result.data?.let {data->
                        tempSmartParkingZoneList = data.toMutableList()

                        // isFav is recomputed only when favourites exist; with an empty favourite
                        // list the zones keep the isFav value they arrived with.
                        val newSmartZones = if(favouriteParkingZoneList.isNotEmpty()){
                            tempSmartParkingZoneList.map { zone ->
                                return@map zone.copy(
                                    isFav = favouriteParkingZoneList.contains(zone.zoneCode)
                                )
                            }
                        }else tempSmartParkingZoneList

                        _uiState.value = uiState.value.build(SmartParkingZonesApplied(newSmartZones))
                        // Only moveCameraStateToSprZone passes true here, so the camera moves once
                        // the zones it needed have arrived.
                        if(isMoveCameraState){
                            moveCameraStateToSprZone()
                        }
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            }catch (e:Exception){
                _uiState.value = uiState.value.build(SmartParkingZonesLoadingEnd)
            }

        }
    }

    /**
     * With no zones loaded, the helper is asked to fetch them with true and the method returns
     * without moving. Otherwise the camera goes to the first geo location of the first zone at
     * zoom 13, or to 0.0, 0.0 when that location is missing.
     */
    fun moveCameraToMultiStoryZone() {
        if (deviceType == "ANDROID_GMS") {
            if (uiState.value.multiStoryZonesList.isEmpty()) {
                multiStoryParkingHelper?.getMultiStoryZones(true)
                return
            }
            if (uiState.value.multiStoryZonesList.isNotEmpty()) {
                //set first multistory on view as starting point
                Log.e("List->", uiState.value.multiStoryZonesList.toString())
                val firstMultiStoryResponse: MultiStoryZoneResponse? =
                    uiState.value.multiStoryZonesList.firstOrNull()
                val firstMultiStoryLocation: GeoLocation? =
                    firstMultiStoryResponse?.geoLocations?.firstOrNull()
                val multiStoryLat: Double = firstMultiStoryLocation?.latitude ?: 0.0
                val multiStoryLong: Double = firstMultiStoryLocation?.longitude ?: 0.0
                onCameraPositionChange(multiStoryLat, multiStoryLong, 13f)
            }
        } else if (deviceType == "HUAWEI") {
            if (uiState.value.multiStoryZonesList.isEmpty()) {
                multiStoryParkingHelper?.getMultiStoryZones(true)
                return
            }
            if (uiState.value.multiStoryZonesList.isNotEmpty()) {
                Log.e("List->", uiState.value.multiStoryZonesList.toString())
                val firstMultiStoryResponse: MultiStoryZoneResponse? =
                    uiState.value.multiStoryZonesList.firstOrNull()
                val firstMultiStoryLocation: GeoLocation? =
                    firstMultiStoryResponse?.geoLocations?.firstOrNull()
                val multiStoryLat: Double = firstMultiStoryLocation?.latitude ?: 0.0
                val multiStoryLong: Double = firstMultiStoryLocation?.longitude ?: 0.0
                // Huawei moves go through the helper and are then followed by the
                // MultiStoryCameraMove state update.
                hMSParkingHelper?.onCameraChangePosition(multiStoryLat, multiStoryLong, 13f)
                _uiState.value =
                    uiState.value.build(MultiStoryCameraMove)
            }
        }
    }

    /**
     * With no zones loaded, they are fetched and the camera moves after they arrive. With exactly
     * one zone loaded, the camera does not move.
     */
    private fun moveCameraStateToSprZone() {
        if (deviceType == "ANDROID_GMS") {

            if(uiState.value.smartParkingZonesList.isEmpty()){
                getSmartParkingZones(true)
            }else if(uiState.value.smartParkingZonesList.size >1) {
                val firstSmartParking =
                    uiState.value.smartParkingZonesList[1].centroid

                // The centroid's y is used as latitude and x as longitude; a missing centroid
                // gives 0.0.
                val sprLat: Double = firstSmartParking?.y ?: 0.0
                val sprLong: Double = firstSmartParking?.x ?: 0.0

                onCameraPositionChange(sprLat, sprLong, 13f)
            }
        } else if (deviceType == "HUAWEI") {

            if(uiState.value.smartParkingZonesList.isEmpty() ){
                getSmartParkingZones(true)
            }else if(uiState.value.smartParkingZonesList.size >1) {
                // the zone at index 1 is used as the starting point
                val firstSmartParking = uiState.value.smartParkingZonesList[1].centroid

                val sprLat: Double = firstSmartParking?.y ?: 0.0
                val sprLong: Double = firstSmartParking?.x ?: 0.0

                hMSParkingHelper?.onCameraChangePosition(sprLat, sprLong, 13f)
                _uiState.value =
                    uiState.value.build(SprZoneCameraMove)
            }
        }
    }

    fun onClickSprMarker(zoneCode: String){
        _uiState.value = uiState.value.build(SelectSprZone(zoneCode))
    }

    fun reserveSprTicketFromList(zoneCode: String){
        _uiState.value = uiState.value.build(ReserveSprTicketFromListUpdate(zoneCode))
    }

    /**
     * The zone is found by exact, case-sensitive comparison of zoneCode with the map search text,
     * unlike the case-insensitive list search.
     */
    private fun searchZoneForSpr(){
        val selectedZone = uiState.value.smartParkingZonesList.firstOrNull {
            it.zoneCode == uiState.value.mapSearchZone
        }
        // Coordinates are read as longitude at index 0 and latitude at index 1 of the first pair.
        // No matching zone gives 0.0, 0.0, and an empty coordinate list makes first() throw
        // NoSuchElementException.
        val lat = selectedZone?.coordinates?.first()?.get(1) ?: 0.0
        val long = selectedZone?.coordinates?.first()?.get(0) ?: 0.0

        // GMS devices move at zoom 11. The Huawei call passes no zoom, so the helper's default
        // applies.
        if (deviceType == "ANDROID_GMS") {
            onCameraPositionChange(lat,long, 11f)
        } else if (deviceType == "HUAWEI") {
            hMSParkingHelper?.onCameraChangePosition(lat,long)
            _uiState.value =
                uiState.value.build(SearchZoneForSprUpdate)
        }
    }



    /**
     * The database change is launched and the on-screen state updates right away without waiting
     * for it. With the Public filter selected, only the database changes.
     */
    fun changeFavoriteStatusSpr(it: String){
        updateFavStatusDb(it)

        when(uiState.value.selectedParkingType){
            ParkingFilter.SmartParkingReservation->{
                updateStateOfFavItemSpr(it)
            }
            ParkingFilter.MultiStory->{
                multiStoryParkingHelper?.updateStateOfFavItemMultiState(it)
            }

            else -> {

            }
        }

    }

    /**
     * Same save-or-delete rule as toggleFavoriteZone, decided from the in-memory favourite list.
     */
    private fun updateFavStatusDb(zoneCode: String){
        viewModelScope.launch {
            if (favouriteParkingZoneList.contains(zoneCode).not()) {
                parkingLocalRepository.saveFavZone(FavZoneEntity(zoneCode = zoneCode))
            } else {
                parkingLocalRepository.deleteFavZoneByZoneCode(zoneCode = zoneCode)
            }
        }
    }

    private fun updateStateOfFavItemSpr(zoneCode: String){
        _uiState.value =
            uiState.value.build(UpdateStateOfFavItemSprAction(zoneCode))
    }

    /**
     * Copies navigation target data from the chosen SPR zone into the state through
     * SaveSprNavigationCoordinatesUpdate.
     */
    fun saveSprNavigationCoordinates(it: GetSmartParkingZonesResponse){
        _uiState.value =
            uiState.value.build(SaveSprNavigationCoordinatesUpdate(it))
    }

    fun resetCheckInConfirmationSpr(){
        _uiState.value = uiState.value.build(ResetCheckInConfirmationSprUpdate)
    }

    fun resetCancelledSprTicketStatus(){
        _uiState.value = uiState.value.build(ResetCancelledSprTicketStatusUpdate)
    }
}
