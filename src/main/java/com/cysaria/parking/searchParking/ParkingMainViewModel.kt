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
import java.util.UUID
import javax.inject.Inject
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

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

    val _uiState: MutableStateFlow<SearchParkingState> =
        MutableStateFlow(SearchParkingState())
    val uiState: StateFlow<SearchParkingState> = _uiState

    internal var hMSParkingHelper: HMSParkingHelper? = null

    var multiStoryParkingHelper: MultiStoryParkingHelper? = null

    /**
     * The device type decides which map stack (GMS or HMS) receives camera moves. Other code
     * compares it against these exact strings.
     */
    val deviceType = if (isOnlyHms(context)) "HUAWEI" else "ANDROID_GMS"

    var previousLocationLatitude=0.0

    var previousLocationLongitude=0.0

    var tempMultiStoryParkingZoneList: List<MultiStoryZoneResponse> = mutableListOf()

    private var refreshCameraState = false

    internal var initiatePurchaseArgument = InitiatePurchase()

    lateinit var navController: NavController

    /**
     * The camera starts at zoom 16 on the current location. It falls back to 0.0,0.0, because no
     * location is known when the view model is created.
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


    var favouriteParkingZoneList: List<String> = emptyList()

    /**
     * This must run before any event handling. It sets navController and both helpers, which other
     * methods use through lateinit and null-safe calls.
     */
    fun setController(controller: NavController) {
        navController = controller
        multiStoryParkingHelper = MultiStoryParkingHelper(this@ParkingMainViewModel, navController)
        hMSParkingHelper = HMSParkingHelper(this@ParkingMainViewModel)
        // The user type is collected before the lists load, and renderUserInformation later
        // branches on it.
        initUserType()
        _uiState.value =
            uiState.value.build {
                parkingServiceData = parkingFilters()
                selectedParkingType = ParkingFilter.Public
            }
        fetchFavZones()
        getParkingList()
        getTime()
    }

    internal var tempZoneList: MutableList<ParkingListViewData> = mutableListOf()

    private var tempSmartParkingZoneList = mutableListOf<GetSmartParkingZonesResponse>()


    private fun getTime() {
        val time = rtaDataStore.getCurrentDate()
        viewModelScope.launch {
            time.collect {
                _uiState.value =
                    uiState.value.build {
                        currentTime = it
                    }

            }
        }
    }


    private fun fetchFavZones() {
        viewModelScope.launch {
            parkingLocalRepository.getFavZoneList().collect { favList ->
                favouriteParkingZoneList = favList
            }
        }
    }

    private fun initUserType() {
        val userType = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            userType.collect {
                _uiState.value =
                    uiState.value.build { this.userType = it.toString() }
            }
        }
    }

    fun getCurrentLocationHuawei() {
        viewModelScope.launch {
            // A null location leaves the state unchanged. Unlike the GMS path, it does not render
            // user information.
            locationTrackerHuawei.getCurrentLocation()?.let { current ->
                println("${current.latitude} ${current.longitude}")
                _uiState.value =
                    uiState.value.build {
                        this.currentLongitude = current.longitude
                        this.currentLatitude = current.latitude
                        this.isLocationEnable = true
                        this.showLocationDenyBottomSheet = false
                        this.showLocationNotGrantedBottomSheet = false
                    }

                fetchRemoteZoneData(
                    current.latitude.toString(),
                    current.longitude.toString()
                )
                renderUserInformation()
                return@launch
            }
            println("current location is null")
        }
    }


    fun getCurrentLocation() {
        viewModelScope.launch {
            locationTracker.getCurrentLocation()?.let { current ->
                println("${current.latitude} ${current.longitude}")
                _uiState.value =
                    uiState.value.build {
                        this.currentLatitude = current.latitude
                        this.currentLongitude = current.longitude
                        this.isLocationEnable = true
                        this.showLocationDenyBottomSheet = false
                        this.showLocationNotGrantedBottomSheet = false
                    }
                fetchRemoteZoneData(
                    current.latitude.toString(),
                    current.longitude.toString()
                )
                renderUserInformation()
                return@launch
            }
            // Without a location, user information is still rendered, so vehicles and tickets load
            // anyway.
            println("current location is null")
            renderUserInformation()
        }
    }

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

    fun reloadVehicles() {
        // re-render user information when the vehicles need reloading
        if (parkingRepository.isReloadVehiclesFlag.value) {
            renderUserInformation()
            parkingRepository.setReloadVehiclesFlag(false)
        }
    }


    fun moveToCurrentLocation() {
        // Smart parking recenters on its zone list rather than on the user.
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
            hMSParkingHelper?.onCameraChangePosition(
                uiState.value.currentLatitude ?: 0.0,
                uiState.value.currentLongitude ?: 0.0
            )
            _uiState.value =
                uiState.value.build {
                    shouldShowMapMarker = true
                }
        }
    }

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
            is CommonEvent.ComponentObjectChangedEvent -> handleComponentObjectChangedEvent(
                event.key,
                event.value
            )

            else -> throw NotImplementedError("An operation is not implemented: Invalid State")
        }
    }

    private fun <T> updateActiveTicketSelection(
        value: T
    ) {
        // The value must be an ActiveTicketResponse, or the cast throws ClassCastException.
        val selectedActiveTicket = value as ActiveTicketResponse
        _uiState.value =
            uiState.value.build {
                activeTicketExtendHour = selectedActiveTicket.duration.toString()
                this.purchaseTicketZoneCode = selectedActiveTicket.zoneName
                this.selectedActiveTicket = selectedActiveTicket
                this.showActiveTicketFilterBottomSheet = true
                // Zoom on the navigation coordinates is turned on only while the map marker is
                // shown and zoom isn't already requested.
                if (shouldShowMapMarker && shouldZoomOnNavigationCoordinates.not()) {
                    this.shouldZoomOnNavigationCoordinates = true
                }

            }
    }


    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            SearchParkingKeys.SelectedActiveTicket.name -> {
                updateActiveTicketSelection(value)
            }

            SearchParkingKeys.PurchaseActiveTicket.name -> {
                updateActiveTicketSelection(value)

                // The ticket selection must be stored first, because the re-purchase request is
                // built from selectedActiveTicket.
                rePurchaseExpireTicket()
            }

            SearchParkingKeys.NavigationCoordinatesUpdates.name -> {
                val navigationCoordinates = value as NavigationCoordinates
                _uiState.value =
                    uiState.value.build {
                        shouldShowMapMarker = true
                        shouldCallNavigationAfterPermissionHandle = false
                        showLocationDenyBottomSheet = false
                        showLocationNotGrantedBottomSheet = false
                        this.navigationCoordinates = navigationCoordinates
                        showParkingMarker = true
                    }

            }
            SearchParkingKeys.onDisableAutoRenewTicket.name ->{
                setSelectedActiveTicket(value as ActiveTicketResponse)
            }
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            SearchParkingKeys.SelectNumberPlate.name -> {
                _uiState.value =
                    uiState.value.build {
                        isShowBulkSheet = false
                        updateSelectedCar(value)
                    }
            }

            SearchParkingKeys.OnSelectWeekDay.name -> {
                _uiState.value =
                    uiState.value.build {
                        isShowDaySheetForZone = false
                        updateSelectedWeekDay(value)
                    }

            }

            else -> throw NotImplementedError("An operation is not implemented: Invalid Key not handled")
        }
    }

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

            SearchParkingKeys.ListViewSearchBtnClicked.name -> {
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.Public -> listViewSearchFilter()
                    ParkingFilter.SmartParkingReservation -> searchListViewSmartParking()
                    ParkingFilter.MultiStory -> multiStoryParkingHelper?.listViewSearchParkingForMultiStory()
                    else -> {}
                }
            }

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

    private fun listViewSearchFilter() {
        // A blank search restores the full list. Otherwise the search is a case-insensitive
        // substring match on plate or title.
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
                uiState.value.build {
                    parkingListItems = searchedList
                }

        } else {
            _uiState.value =
                uiState.value.build {
                    parkingListItems = tempZoneList
                }
        }
    }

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

            _uiState.value = uiState.value.build {
                this.smartParkingZonesList = filtered
            }
        } else {
            _uiState.value =
                uiState.value.build {
                    smartParkingZonesList = tempSmartParkingZoneList
                }
        }

    }

    private fun updateSortByFav(focused: Boolean) {
        when (uiState.value.selectedParkingType) {

            ParkingFilter.Public -> {
                // Favourite flags are recomputed from tempZoneList each time, so unchecking shows
                // the full list again, without the text filter.
                val grid = tempZoneList.map {
                    return@map it.copy(
                        isFav = favouriteParkingZoneList.contains(it.numberPlate)
                    )
                }
                val list = if (focused) {
                    grid.filter { it.isFav }
                } else grid

                _uiState.value =
                    uiState.value.build {
                        parkingListItems = list.toMutableList()
                        isFavSortChecked = focused
                    }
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

                _uiState.value = uiState.value.build {
                    smartParkingZonesList = list.toMutableList()

                    isFavSortChecked = focused

                }
            }

            ParkingFilter.MultiStory -> {
                multiStoryParkingHelper?.updateSortByFavForMutliStory(focused)
            }

            else -> {}
        }
    }

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            SearchParkingKeys.SortByFavChecked.name -> {
                // Favourite zones are collected again before sorting. The sort itself uses
                // whatever favouriteParkingZoneList holds at that moment.
                fetchFavZones()
                updateSortByFav(focused)
            }

            SearchParkingKeys.AutoExtendHourSwitch.name -> {
                _uiState.value =
                    uiState.value.build {
                        isAutoExtendGranted = focused
                    }
            }
        }
    }

    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            SearchParkingKeys.MapSearchZone.name -> {
                when (uiState.value.selectedParkingType) {
                    ParkingFilter.SmartParkingReservation -> {}
                    // For multi-storey parking, the text is stored with no validation. Smart
                    // parking falls through to the shared rules below.
                    ParkingFilter.MultiStory -> {
                        updateUiState {
                            this.mapSearchZone = value
                        }
                        return
                    }

                    else -> {}
                }
                // Map search input rules are as follows. Up to three all-digit characters are
                // kept, and the digit keyboard is shown. Deleting back from four characters is
                // kept as well. An empty value hides the digit keyboard. Other short input is
                // ignored.
                if (value.length <= 3 || value.isEmpty()) {
                    if (value.matches(DIGIT_REGEX)) {
                        _uiState.value =
                            uiState.value.build {
                                this.mapSearchZone = value
                                this.isValueKeyboardVisible = true
                            }
                    } else if (uiState.value.mapSearchZone.length == 4) {
                        _uiState.value =
                            uiState.value.build {
                                this.mapSearchZone = value
                                this.isValueKeyboardVisible = true
                            }
                    } else if (value.isEmpty()) {
                        _uiState.value =
                            uiState.value.build {
                                this.mapSearchZone = value
                                this.isValueKeyboardVisible = false
                            }
                    }
                }
                // Four or five characters are kept if they match ZONE_SEARCH_PATTERN, and the
                // digit keyboard stays shown. Non-digit text is kept and switches to the other
                // keyboard. Six or more characters are never stored.
                if (value.length >= 4 && value.length < 6) {

                    if (value.matches(ZONE_SEARCH_PATTERN)) {
                        _uiState.value =
                            uiState.value.build {
                                this.mapSearchZone = value
                                this.isAnimatingKeyboard = true
                                this.isValueKeyboardVisible = true
                            }

                    } else if (!value.matches(DIGIT_REGEX)) {
                        _uiState.value =
                            uiState.value.build {
                                this.mapSearchZone = value
                                this.isAnimatingKeyboard = true
                                this.isValueKeyboardVisible = false
                            }
                    }
                }
            }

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
                    uiState.value.build {
                        listSearchZone = value
                        // Clearing the text rebuilds the list from parkingLists through the filter
                        // use case. Other text narrows the list that is currently shown, so each
                        // keystroke filters the previous result.
                        if (listSearchZone.isEmpty()) {
                            parkingListItems = useCase?.filterParkingZonesUseCase?.invoke(
                                this,
                                parkingLists
                            )?.toMutableList() ?: emptyList<ParkingListViewData>().toMutableList()

                        } else {
                            parkingListItems = parkingListItems.filter {
                                it.numberPlate.contains(value, ignoreCase = true) ||
                                        it.locationTitle.contains(value, ignoreCase = true)
                            }.toMutableList()
                        }
                    }
            }

            SearchParkingKeys.OnClickParkingDuration.name -> {
                _uiState.value =
                    uiState.value.build {
                        zoneTimingDetails.zoneTariffs =
                            zoneTimingDetails.zoneTariffs.map {
                                // Tariffs are compared by the text form of their duration, so at
                                // most one tariff matches a given value.
                                return@map it.copy(isSelected = it.duration.toString() == value)
                            }
                        confirmPayButtonEnable =
                            checkSelectedValues(
                                userVehiclesList,
                                zoneTimingDetails.zoneTariffs
                            )
                    }
            }

            SearchParkingKeys.OnClickSelectVehicleSheet.name -> {
                _uiState.value =
                    uiState.value.build {
                        userVehiclesList = userVehiclesList.map {
                            // Vehicles are matched by nickname, so duplicate nicknames all become
                            // selected.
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

            SearchParkingKeys.SelectedParkingType.name -> {
                // Each filter type moves the camera to its own starting point. For public parking
                // this is the user's position, with refreshCameraState set first.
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

            SearchParkingKeys.MapListPayButtonClick.name -> {
                getParkingZoneTimingDetails(value)
            }

            SearchParkingKeys.PaymentSheetFavClicked.name -> {
                toggleFavoriteZone(value)
            }

            SearchParkingKeys.SelectedHour.name -> {
                _uiState.value =
                    uiState.value.build {
                        // toInt throws NumberFormatException if the value is not an integer
                        // string.
                        selectedHour = value.toInt()
                    }
            }

            SearchParkingKeys.onChangeBarChartSwipe.name -> {
                _uiState.value =
                    uiState.value.build {
                        shouldShowChartClickPopup = true
                        selectedHour = value.toInt()
                    }
            }
        }
    }

    private fun toggleFavoriteZone(value: String) {
        viewModelScope.launch {
            // The favourite is added or removed depending on favouriteParkingZoneList, which the
            // local repository collector keeps up to date. The isFav flags on screen are flipped
            // locally rather than re-read.
            if (favouriteParkingZoneList.contains(value).not()) {
                parkingLocalRepository.saveFavZone(FavZoneEntity(zoneCode = value))
            } else {
                parkingLocalRepository.deleteFavZoneByZoneCode(zoneCode = value)
            }

            _uiState.value =
                uiState.value.build {
                    parkingListItems =
                        parkingListItems.map {
                            // Public zones match on numberPlate and smart parking zones match on
                            // zoneCode. Both lists are flipped, so one code can toggle an entry in
                            // each.
                            if (value == it.numberPlate) it.copy(
                                isFav = !it.isFav
                            ) else it
                        }.toMutableList()
                    smartParkingZonesList = smartParkingZonesList.map {
                        if (value == it.zoneCode) it.copy(
                            isFav = !it.isFav
                        ) else it
                    }.toMutableList()
                }
        }
    }

    private fun setParkingFilterType(filterType: ParkingFilter, removePolygon: Boolean) {
        _uiState.value =
            uiState.value.build {
                selectedParkingType = filterType
                removePreviousPolygons = removePolygon
            }
    }

    fun resetPermissionNotGrantedSheetState() {
        _uiState.value =
            uiState.value.build {
                showLocationNotGrantedBottomSheet = false
            }
    }

    fun showLocationDenyBottomSheet(isPermanentlyDeny: Boolean) {
        _uiState.value =
            uiState.value.build {
                showLocationDenyBottomSheet = true
                shouldCallNavigationAfterPermissionHandle = false

                // The retry callbacks either open the not-granted sheet, for a permanent denial,
                // or ask for the location again.
                getCurrentLocation = {
                    if (isPermanentlyDeny) {
                        this.showLocationNotGrantedBottomSheet = true
                    } else {
                        getCurrentLocation()
                    }
                }

                getCurrentLocationHuawei = {
                    if (isPermanentlyDeny) {
                        this.showLocationNotGrantedBottomSheet = true
                    } else {
                        getCurrentLocationHuawei()
                    }
                }
            }
    }

    fun toggleListViewMapView(isMapView: Boolean) {
        _uiState.value =
            uiState.value.build {
                isListViewShowing = isMapView
            }
    }

    fun toggleMapSatelliteView(isSatelliteView: Boolean) {
        _uiState.value =
            uiState.value.build {
                isSatelliteViewShowing = isSatelliteView
            }
    }

    fun parkingZoneFound(
        isFound: Boolean?,
        zoneName: String,
        lat1: Double,
        lon1: Double,
        parkingZoneName: String,
        feature: Feature?
    ) {

        _uiState.value =
            uiState.value.build {
                isParkingAvailable = isFound
                mmParkingZoneId = zoneName
                // The selected zone id is set only when parking is available. Otherwise it is
                // cleared, while mmParkingZoneId still records the zone.
                selectedParkingZoneId = if (isParkingAvailable == true) {
                    zoneName
                } else {
                    ""
                }
                selectedPkZoneName = parkingZoneName
                if (isParkingAvailable == true) {
                    navigationCoordinates =
                        NavigationCoordinates(latitude = lat1, longitude = lon1)
                    isPaymentBottomSheetShowing = true
                }
                val newList = parkingListItems.map {
                    // Features without an mparkingUid leave the list untouched. Otherwise, entries
                    // whose title equals the feature marker get timings, where a missing duration
                    // limit is treated as "Unlimited".
                    if (feature?.properties?.mparkingUid == null) {
                        return@map it
                    } else if (it.locationTitle == feature.properties?.marker) {
                        return@map it.copy(
                            timings = mutableListOf(
                                LocationTiming(
                                    time = handleZoneTypes(
                                        parkingType = feature.properties?.durationlimit
                                            ?: "Unlimited",
                                        parkingStartTime = feature.properties?.fromtime,
                                        parkingEndTime = feature.properties?.totime
                                    )
                                )
                            )
                        )
                    }
                    return@map it
                }
                parkingListItems = newList.toMutableList()
                parkingServiceData = parkingServiceData.map {
                    it.copy(
                        description = handleParkingType(
                            feature,
                            it.parkingFilter
                        )
                    )
                }
            }

        // Tariffs and the prediction chart are fetched only for a zone that was found. A missing
        // uid is sent as an empty string.
        if (isFound == true) {
            getParkingZoneTimingDetails(zoneName)
            getPredicationChart(feature?.properties?.mparkingUid.orEmpty())
        }
    }


    fun isCameraMoving() {
        _uiState.value =
            uiState.value.build {
                shouldShowMapMarker = false
            }
    }

    private fun parkingFilters(): List<ParkingServiceData> {
        return listOf(
            ParkingServiceData(
                parkingFilter = ParkingFilter.Public,
                drawable = com.cysaria.common.R.drawable.public_parking_filter_icon,
                description = null,
                descriptionTextColor = color_171C8F,
                titleTextColorSr = color_171C8F,
                titleTextColorEn = color_171C8F
            ),
            ParkingServiceData(
                parkingFilter = ParkingFilter.MultiStory,
                drawable = com.cysaria.parking.R.drawable.multi_story_parking_white_icon,
                description = null,
                descriptionTextColor = color_171C8F,
                titleTextColorSr = color_171C8F,
                titleTextColorEn = color_171C8F,
            ),
            ParkingServiceData(
                parkingFilter = ParkingFilter.SmartParkingReservation,
                drawable = com.cysaria.common.R.drawable.star_icon,
                description = null,
                descriptionTextColor = color_171C8F,
                titleTextColorSr = color_171C8F,
                titleTextColorEn = color_171C8F
            )
        )
    }



    // distance in meters between the navigation target and the current location
    fun calculateDistanceInMeters(): Double {
        // Missing current coordinates count as 0.0. The distance is then measured to the point at
        // latitude 0, longitude 0.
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
        // and acos then returns NaN.
        return acos(distance) * radiusOfEarthInMeters
    }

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

        val result =  acos(distance) * radiusOfEarthInMeters

        return result > 100
    }

    fun fetchRemoteZoneData(
        latitude: String,
        longitude: String
    ) {
        _uiState.value =
            uiState.value.build {
                isRemoteZoneIdLoading = true
            }
        println("Kml lat-> ${latitude} LONG${longitude}")
        viewModelScope.launch {
            // The zone query covers a radius of "400" around the given point. The coordinates
            // arrive as strings, and unparsable text falls back to 0.0 when the polygons are
            // placed.
            parkingRepository.getMapZoneQuery(
                latitude = latitude,
                longitude = longitude,
                radius = "400"
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The first feature's displayname becomes remoteZoneId. With no features
                        // it is an empty string.
                        val feature = result.data?.features?.firstOrNull()
                        updatePolygons(
                            polygonData = result.data?.features,
                            latitude = latitude.toDoubleOrNull() ?: 0.0,
                            longitude = longitude.toDoubleOrNull() ?: 0.0
                        )
                        _uiState.value =
                            uiState.value.build {
                                zoneResponse = result.data
                                remoteZoneId = feature?.properties?.displayname ?: ""
                                kmlHttpErrorMessage = ""
                                isRemoteZoneIdLoading = false
                                pkZoneLatitude = latitude
                                pkZoneLongitude = longitude
                            }
                    }

                    is NetworkResult.Error -> {
                        _uiState.value =
                            uiState.value.build {
                                isRemoteZoneIdLoading = false
                                kmlHttpErrorMessage = result.message
                            }

                    }

                    else -> {
                        _uiState.value =
                            uiState.value.build {
                                isRemoteZoneIdLoading = false
                            }
                    }
                }
            }
        }
    }

    /**
     * A valid zone is at least four characters long, only letters and digits, and three or four
     * digits followed by at most two letters. For example, "3651" and "365A" pass, while "36A" and
     * "365-1" fail.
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
            // Status code 999 together with the message marks a local validation failure. No
            // request is made in that case.
            _uiState.value =
                uiState.value.build {
                    statusCode = 999
                    kmlHttpErrorMessage = "Please enter a valid zone number"
                }
            return
        }

        viewModelScope.launch {
            parkingRepository.getKmlSearch(
                qCode = uiState.value.mapSearchZone
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val feature = result.data?.features?.firstOrNull()
                        // Polygons are redrawn and the camera moves only when at least one feature
                        // came back. An empty result leaves the map as it was.
                        feature?.let { f ->
                            updatePolygons(
                                polygonData = result.data?.features,
                                latitude = f.properties?.latitude?.toDoubleOrNull() ?: 0.0,
                                longitude = f.properties?.longitude?.toDoubleOrNull() ?: 0.0
                            )
                        }
                        _uiState.value =
                            uiState.value.build {
                                zoneResponse = result.data
                                mapSearchZone = ""
                                remoteZoneId = zoneResponse?.features?.firstOrNull()?.properties?.displayname ?: ""
                                kmlHttpErrorMessage = ""
                                isRemoteZoneIdLoading = false

                                // The zone coordinates are copied only when they are non-blank, so
                                // a feature without a location keeps the previous pkZoneLatitude
                                // and pkZoneLongitude.
                                val zoneLatitude = feature?.properties?.latitude
                                if (!zoneLatitude.isNullOrBlank()) {
                                    pkZoneLatitude = zoneLatitude
                                }
                                val zoneLongitude = feature?.properties?.longitude
                                if (!zoneLongitude.isNullOrBlank()) {
                                    pkZoneLongitude = zoneLongitude
                                }
                            }
                    }

                    is NetworkResult.Error -> {
                        _uiState.value =
                            uiState.value.build {
                                isRemoteZoneIdLoading = false
                                statusCode = 999
                                // An error message containing "404" is replaced with a not-found
                                // text. Any other server message is shown as it is.
                                kmlHttpErrorMessage =
                                    if (result.message?.contains("404") == true) {
                                        "We could not find a matching zone code"
                                    } else {
                                        result.message
                                    }
                            }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value =
                            uiState.value.build {
                                isRemoteZoneIdLoading = true
                            }
                    }
                }
            }
        }
    }

    internal fun updatePolygons(
        polygonData: List<Feature>?,
        latitude: Double,
        longitude: Double
    ) {
        // An empty or null feature list only sets removePreviousPolygons. The polygons and camera
        // are not touched.
        if (polygonData.isNullOrEmpty()) {
            _uiState.value = uiState.value.build {
                removePreviousPolygons = true
            }
        } else {
            _uiState.value =
                uiState.value.build {
                    polygonList = polygonData
                    removePreviousPolygons = false
                }

            // Setting refreshCameraState just before moving the camera marks the move as caused by
            // new polygons.
            refreshCameraState = true
            onCameraPositionChange(latitude = latitude, longitude = longitude)
        }

    }

    fun updateUiState(update: SearchParkingState.Builder.() -> Unit) {
        // Builds from the current value. Concurrent updates can overwrite each other's fields.
        _uiState.value = _uiState.value.build(update)
    }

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
                // Animation failures, such as the map not being ready yet, are logged and ignored.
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
            uiState.value.build {
                polygonList = emptyList()
            }
    }


    private fun getParkingList() {
        _uiState.value =
            uiState.value.build {
                isParkingListLoading = true
            }
        viewModelScope.launch {
            parkingRepository.getParkingList().collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                parkingLists = result.data ?: emptyList()
                                // removeDuplicateParkingZonesUseCase reads the builder, which
                                // already holds the new parkingLists, so it must run after that
                                // assignment. Without a use case the list is empty. tempZoneList
                                // keeps the full result as the base for later text and favourite
                                // filtering.
                                tempZoneList =
                                    useCase?.removeDuplicateParkingZonesUseCase?.invoke(
                                        this,
                                        parkingListItems
                                    )
                                            ?: emptyList<ParkingListViewData>().toMutableList()
                                parkingListItems = tempZoneList

                                isParkingListLoading = false
                            }
                    }

                    is NetworkResult.Error -> {
                        _uiState.value =
                            uiState.value.build {
                                isParkingListLoading = false
                                kmlHttpErrorMessage = result.message
                            }
                    }


                    is NetworkResult.Loading -> {
                        _uiState.value =
                            uiState.value.build {
                                isParkingListLoading = true
                            }
                    }
                }
            }
        }
    }

    private fun getUserVehicles() {
        // A blank placeholder vehicle always sits first in the list, on success and on failure.
        // The list is never empty after this call finishes.
        val defaultList = mutableListOf(
            GetUserVehicleResponse("", "", 0, "", 0, "", 0, "", false, true)
        )

        _uiState.value =
            uiState.value.build {
                isUserVehicleLoading = true
            }
        viewModelScope.launch {
            try {
                parkingRepository.getUserVehicles().collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            val userVehiclesList = mutableListOf<GetUserVehicleResponse>()
                            userVehiclesList.addAll(defaultList)
                            userVehiclesList.addAll(result.data ?: emptyList())

                            _uiState.value =
                                uiState.value.build {
                                    isUserVehicleLoading = false
                                    this.userVehiclesList = userVehiclesList
                                    selectFirstItem()
                                }
                        }

                        is NetworkResult.Error -> {
                            _uiState.value =
                                uiState.value.build {
                                    this.userVehiclesList = defaultList
                                    selectFirstItem()
                                    isUserVehicleLoading = false
                                }
                        }

                        is NetworkResult.Loading -> {
                            // The list is cleared while loading only when a vehicle reload was
                            // requested. Otherwise the old vehicles stay visible during the
                            // refresh.
                            if (parkingRepository.isReloadVehiclesFlag.value) {
                                _uiState.value = uiState.value.build {
                                    isUserVehicleLoading = true
                                    this.userVehiclesList = mutableListOf()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _uiState.value =
                    uiState.value.build {
                        this.userVehiclesList = defaultList
                        selectFirstItem()
                        isUserVehicleLoading = false
                    }
            }
        }
    }

    internal fun checkSelectedValues(
        userVehiclesList: List<GetUserVehicleResponse>,
        zoneTariffs: List<ZoneTariff>
    ): Boolean {
        // Pay is enabled only when a vehicle and a tariff are both selected.
        return userVehiclesList.any { it.isSelected } &&
                zoneTariffs.any { it.isSelected }
    }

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
            uiState.value.build {
                // The per-zone sheet state is reset before the timings load, so values from a
                // previously opened zone don't carry over.
                isParkingPaymentLoading = true
                isWeekDaySelected = false
                isShowBulkSheet = false
                shouldZoomOnNavigationCoordinates = false
                isHoliday = false
                isAutoExtendGranted = true
            }
        viewModelScope.launch {
            // Dashes are stripped from the zone code before the request, so "365-A" is sent as
            // "365A".
            parkingRepository.getParkingZoneTimingDetails(parkingZoneId = zoneCode.replace("-", ""))
                .collect { result ->
                    when (result) {
                        is NetworkResult.Error -> {
                            _uiState.value =
                                uiState.value.build {
                                    isParkingPaymentLoading = false
                                    kmlHttpErrorMessage = result.message
                                }
                        }

                        is NetworkResult.Success -> {
                            _uiState.value =
                                uiState.value.build {
                                    // A null response keeps the previous zone details. Every
                                    // tariff is first deselected, and then the first one is
                                    // selected as the default.
                                    zoneTimingDetails = result.data ?: zoneTimingDetails
                                    zoneTimingDetails.zoneTariffs =
                                        zoneTimingDetails.zoneTariffs.map {
                                            return@map it.copy(isSelected = false)
                                        }
                                    zoneTimingDetails = zoneTimingDetails.copy(
                                        zoneTariffs = zoneTimingDetails.zoneTariffs.map {
                                            return@map it.copy(isSelected = false)
                                        }
                                    )
                                    autoExtendText = zoneTimingDetails.autoExtendText
                                    // autoExtendText is parsed for the hour count. For example,
                                    // "Auto Extend 2 Hours" and "AUTOEXTEND 2 Hours" both give
                                    // "2". Any other text gives "0".
                                    when {
                                        autoExtendText.startsWith("Auto Extend") -> {
                                            activeTicketExtendHour =
                                                autoExtendText.replace("Auto Extend ", "")
                                                    .replace(" Hours", "")
                                        }

                                        autoExtendText.startsWith("AUTOEXTEND") -> {
                                            activeTicketExtendHour =
                                                autoExtendText.replace("AUTOEXTEND ", "")
                                                    .replace(" Hours", "")
                                        }

                                        else -> {
                                            activeTicketExtendHour = "0"
                                        }
                                    }
                                    // The first tariff becomes the default selection. This step
                                    // reads index 0 directly.
                                    selectedParkingDuration =
                                        zoneTimingDetails.zoneTariffs[0].duration.toString()
                                    zoneTimingDetails.zoneTariffs[0].isSelected = true
                                    isParkingPaymentLoading = false
                                    showStarAndHeartIcon = false
                                    confirmPayButtonEnable = checkSelectedValues(
                                        userVehiclesList,
                                        zoneTimingDetails.zoneTariffs
                                    )
                                }

                        }

                        is NetworkResult.Loading -> {
                            _uiState.value =
                                uiState.value.build { isParkingPaymentLoading = true }
                        }
                    }
                }
        }
    }

    private fun markFavouriteVehicle(
        nickName: String
    ) {
        _uiState.value =
            uiState.value.build {
                isShowBulkSheet = true
            }
        viewModelScope.launch {
            parkingRepository.markFavouriteVehicle(nickName).collect { result ->
                when (result) {
                    is NetworkResult.Error -> {
                        _uiState.value =
                            uiState.value.build { kmlHttpErrorMessage = result.message }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                getUserVehicles()
                            }

                    }

                    is NetworkResult.Loading -> {}
                }
            }
        }
    }

    fun resetRemoteErrorState() {
        _uiState.value =
            uiState.value.build {
                isRemoteZoneIdLoading = false
                mapSearchZone = ""
            }
    }

    private fun initiateParkingPurchase(isFlow: String) {
        val zoneTariffs =
            uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }
        val selectedUserVehicle =
            uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        // The "extend" flow takes every plate, zone and location field from selectedActiveTicket.
        // The "purchase" flow takes them from the selected vehicle, the current location and the
        // loaded zone.
        val isExtend = isFlow.equals("extend", ignoreCase = true)
        val selectedActiveTicket = uiState.value.selectedActiveTicket

        val plateCategoryId = if (isExtend) {
            selectedActiveTicket.plateCategoryId.toString()
        } else {
            // Calling toString on a nullable value gives the text "null" when no vehicle is
            // selected. It does not give an empty string.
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
        // In the purchase flow, a "1/2" tariff is sent as "30". Any other formatDuration is passed
        // through unchanged. A missing tariff becomes an empty string.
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
        val latitude = if (isExtend) {
            selectedActiveTicket.latitude ?: ""
        } else {
            uiState.value.currentLatitude.toString()
        }
        val longitude = if (isExtend) {
            selectedActiveTicket.longitude ?: ""
        } else {
            uiState.value.currentLongitude.toString()
        }

        // The request id is a random UUID with its dashes removed, so it is 32 hex characters. A
        // new id is made on every call, so a retried purchase gets a different id.
        val uuid = UUID.randomUUID()
        val storedOneSignalId = ParkingManager.OneSignalIdManager.getOneSignalId()
        var oneSignalId = storedOneSignalId
        // A OneSignal lookup happens only when a stored id exists and is empty. A null stored id
        // is passed on as null and no lookup is made.
        if (storedOneSignalId != null && storedOneSignalId.isEmpty()) {
            try {
                // A successful lookup is stored through ParkingManager, so later purchases reuse
                // it. Any exception is logged, and the stored empty id is sent unchanged.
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


        val data1 = ParkingInitiatePurchaseRequest(
            0,
            duration,
            latitude,
            longitude,
            plateCategoryId,
            plateCodeId,
            plateEmirateId,
            plateNumber,
            zoneCode,
            uuid.toString().replace("-", ""),
            oneSignalId
        )



        // The displayed plate code and emirate fall back to the active ticket only when the
        // selected vehicle or its field is null.
        navController.navigate(
            ParkingDirection.paymentOption(
                PaymentArguments(
                    licencePlateNumber = selectedUserVehicle?.plateCode
                        ?: uiState.value.selectedActiveTicket.plateCode,
                    emirate = selectedUserVehicle?.plateEmirate
                        ?: uiState.value.selectedActiveTicket.plateEmirate,
                    initatePurchaseNetworkRequest = data1,
                    duration = duration,
                    isFlow = ActiveTicketFlow.PurchaseTicketFromParking.name
                )
            ).destination
        )
    }

    private fun rePurchaseExpireTicket(){
        val data = uiState.value.selectedActiveTicket
        val data1 = ParkingInitiatePurchaseRequest(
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

        _uiState.value = uiState.value.build {
            isParkingPaymentLoading = true
        }
        viewModelScope.launch {
            parkingRepositoryCommon.initiateParkingPurchase(data1).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            nonRecurringResponseModel = result.data
                            // The server response is overlaid with the ticket's own price, times,
                            // zone and plate, and paymentStatus is fixed to "success". The receipt
                            // therefore shows the re-purchased ticket's details.
                            nonRecurringResponseModel = nonRecurringResponseModel?.copy(
                                amount = data.price,
                                purchasedDate = getCurrentDateTime(),
                                endTime = data.endTime,
                                startTime = data.startTime,
                                zoneCode = data.zoneCode,
                                plateCode = getPlateCode(
                                    data.plateCodeId.toInt(),
                                    data.plateEmirateId.toInt()
                                ),
                                plateNumber = data.plateNumber,
                                paymentStatus = "success"
                            )
                            isParkingPaymentLoading = false
                            isPaymentBottomSheetShowing = false
                            isShowBulkSheet = false
                            paymentFlow = ActiveTicketFlow.PurchaseTicketFromParking.name
                            initiatePaymentError = ""
                        }
                    }

                    is NetworkResult.Error -> {
                        // Handle error state
                        parseErrorMessage(result.message)
                    }

                    is NetworkResult.Loading -> {
                        // Loading state
                        _uiState.value = uiState.value.build { isParkingPaymentLoading = true }
                    }
                }
            }
        }

    }

    /**
     * The server error body is expected to be JSON. A "message" field that is present and not null
     * becomes initiatePaymentError. A JSON body without that field leaves the previous error
     * untouched. A body that isn't JSON gives a generic message. A null body changes nothing.
     */
    fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if(!jsonObject.isNull("message"))
                    initiatePaymentError = jsonObject.getString("message")
                }

            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    initiatePaymentError =
                        "An error occurred while initiating payment"
                }
            }

        }

    }

    private fun getActiveTickets(
        refreshStates: RefreshStates = RefreshStates.None
    ) {
        _uiState.value =
            uiState.value.build {
                isActiveTicketLoading = true
            }
        viewModelScope.launch {
            parkingRepositoryCommon.getActiveTickets().collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                activeTicketsList = result.data ?: emptyList()
                                isActiveTicketLoading = false
                                kmlHttpErrorMessage = ""

                                // Check-in and check-out confirmations show only if some ticket
                                // has the code "next", compared case-insensitively.
                                when (refreshStates) {
                                    RefreshStates.CheckIn -> {
                                        if(activeTicketsList.any { it.code.equals("next",true) }){
                                            shouldShowCheckinConfirmation = true
                                        }
                                    }
                                    RefreshStates.CheckOut -> {
                                        if(activeTicketsList.any { it.code.equals("next",true) }){
                                            shouldShowSuccessfullyCheckedOut = true
                                        }
                                    }
                                    RefreshStates.None -> {}
                                }
                            }


                    }

                    is NetworkResult.Error -> {
                        // Errors clear the message rather than showing it.
                        _uiState.value =
                            uiState.value.build {
                                kmlHttpErrorMessage = ""
                                isActiveTicketLoading = false
                            }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value =
                            uiState.value.build { isActiveTicketLoading = true }
                    }
                }
            }
        }
    }

    fun resetPaymentSheetState() {
        _uiState.value =
            uiState.value.build {
                isPaymentBottomSheetShowing = false
            }
    }

    fun resetPublicHolidaySheetState() {
        _uiState.value =
            uiState.value.build {
                isPublicHoliday = false
            }
    }

    private fun getLocalVehicles() {
        val updatedUserVehiclesList = mutableListOf<GetUserVehicleResponse>()

        viewModelScope.launch {
            parkingLocalRepository.getLocalVehicles().collect { localVehicles ->
                updatedUserVehiclesList.clear()
                // Each emission replaces the list, so local edits appear live.
                updatedUserVehiclesList.addAll(localVehicles.map { it.toGetUserVehicleResponse() })

                _uiState.value =
                    uiState.value.build {
                        this.userVehiclesList = updatedUserVehiclesList
                        selectFirstItem()
                    }
            }
        }
    }

    // builds the parking SMS text for the selected vehicle and tariff
    fun makeSMSText(): String {
        val selectedUserVehicle =
            uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        val tariff =
            uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }

        // formatDuration may be "1/2". The next step turns it into "30" so that the amount step
        // can map it to "0.5".
        var duration = tariff?.formatDuration.toString()

        if (duration.equals("1/2", ignoreCase = true)) {
            duration = "30"
        }
        val zoneCode = uiState.value.zoneTimingDetails.zoneCode

        val selectedActiveTicket = uiState.value.selectedActiveTicket
        // When no vehicle is selected, the plate fields come from selectedActiveTicket instead.
        // The SMS is then built for the ticket's vehicle and not for an empty selection.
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


        val amount = if (duration.equals("30", ignoreCase = true)) {
            "0.5"
        } else {
            duration.toDouble().toString()
        }

        // The SMS text format depends on the plate category and the emirate id. Category "1" and
        // category "9" each have their own prefix table. Any other category, or an emirate id
        // missing from the table, returns an empty string. For example, category "1", emirate 1,
        // plate code "A", plate number "123", zone "365" and a 30-minute tariff give "AUHA 123 365
        // 0.5".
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

    private fun getPredicationChart(parkingUId: String) {
        viewModelScope.launch {
            parkingRepository.getPredicationChart(parkingUId).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                prediationChartData = result.data ?: emptyList()
                            }
                    }

                    is NetworkResult.Error -> {
                        println(result.message)
                    }

                    is NetworkResult.Loading -> {}
                }
            }
        }
    }

    fun resetBarChartScroll() {
        _uiState.value =
            uiState.value.build {
                resetBarChart = false
            }
    }

    private fun autoRenewal() {
        val body = AutoRenewalRequest(
            showFlag = "false",
            id = uiState.value.selectedActiveTicket.id
        )
        _uiState.value =
            uiState.value.build {
                isActiveTicketModifyLoading = true
                isActiveTicketLoading = false
                shouldShowDisbleAutoRenewSheet=false
            }
        viewModelScope.launch {
            parkingRepository.autoRenewal(body).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {

                            }
                    }

                    is NetworkResult.Error -> {
                        println(result.message)
                    }

                    is NetworkResult.Loading -> {}
                }
            }
        }
    }

    fun setSelectedActiveTicket(activeTicket: ActiveTicketResponse){
        _uiState.value = uiState.value.build {
            // The auto-renew confirmation shows only for the ticket coded "current".
            showAutoRenewConfirmationSheet = activeTicket.code.equals("current",true)
            isAutoRenewalOn  =  activeTicket.isAutoRenewed
            selectedActiveTicket = activeTicket
            showActiveTicketFilterBottomSheet = false
        }
    }

    fun smartParkingCheckIn(){
        _uiState.value = uiState.value.build {
            checkInConfirmationLoading = true
            checkInConfirmationError = null
        }

        var userName = ""
        viewModelScope.launch {
            userName = getUsername()
        }

        val body = CheckInRequest(
            uiState.value.selectedActiveTicket.id,
            "",
            userName,
            getCurrentDateTime()
        )

        viewModelScope.launch {
            try {
                val result = parkingRepositoryCommon.smartParkingCheckIn(body).first()
                _uiState.value = uiState.value.build {
                    checkInConfirmationLoading = false
                }

                if (result is NetworkResult.Success) {
                    if(result.data !=null){
                        _uiState.value = uiState.value.build {
                            shouldShowCheckinWelcomeScreen = true
                        }
                        getActiveTickets(RefreshStates.CheckIn)
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    checkInConfirmationLoading = false
                }
            }
        }

    }

    @OptIn(ExperimentalCoroutinesApi::class)
    internal suspend fun getUsername(): String {
        return rtaDataStore.getUserProfile()
            .map { it.userName }
            .flatMapLatest { userName -> flowOf(userName) }
            .firstOrNull() ?: ""
    }

    fun smartParkingCheckOut(activeTicket: ActiveTicketResponse,isCancelled: Boolean = false){
        _uiState.value = uiState.value.build {
            checkOutConfirmationLoading = true
        }
        var userName = ""
        viewModelScope.launch {
            userName = getUsername()
        }

        val body = CheckOutRequest(
            activeTicket.id,
            userName,
            getCurrentDateTime()
        )
        viewModelScope.launch {
            try {
                val result = parkingRepositoryCommon.smartParkingCheckOut(body).first()
                _uiState.value = uiState.value.build {
                    checkOutConfirmationLoading = false
                }

                if (result is NetworkResult.Success) {
                    val data = result.data
                    // The status code "0" marks a successful check-out. Any other code changes
                    // only the loading flag.
                    if(data !=null && data.statusCode == "0"){
                        //successfully checked out
                        _uiState.value = uiState.value.build {
                            successfullyCheckedOutSpr = true
                            isSuccessfullyCancelledSprTicket = isCancelled
                            sprCheckInOutData = TicketResponse(
                                zoneCode = data.zoneCode,
                                startTime = data.startTime,
                                endTime = data.endTime,
                                amount = data.amount,
                                plateCode = data.plateCodeId.toString()
                            )
                        }
                        getActiveTickets(RefreshStates.CheckOut)

                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    checkOutConfirmationLoading = false
                }
            }
        }

    }

    fun smartParkingReservation(isReserve: Boolean = false){
        _uiState.value = uiState.value.build {
            smartParkingReserveButtonLoading = true
        }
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
            paymentTypeId = 1,
            plateCategoryId = plateCategoryId,
            plateCodeId = plateCodeId,
            plateEmirateId = plateEmirateId,
            plateNumber = plateNumber,
            zoneCode = uiState.value.selectedZoneCodeOfSpr
        )

        viewModelScope.launch {
            try {
                val result = parkingRepositoryCommon.smartParkingReservation(body).first()
                _uiState.value = uiState.value.build {
                    smartParkingReserveButtonLoading = false
                }
                if (result is NetworkResult.Success) {
                    val data = result.data
                    if(data !=null){

                        // The zone label comes from the loaded list. An unknown zone gives an
                        // empty label.
                        val selectedZone = uiState.value.smartParkingZonesList.firstOrNull {
                            it.zoneCode == uiState.value.selectedZoneCodeOfSpr
                        }

                        val initiatePurchase = InitiatePurchase(
                            price = data.amount,
                            zoneLabel = selectedZone?.zoneLabel ?:"",
                            isFlow = ActiveTicketFlow.PurchaseSprTicketFromParking.name,
                            startTime = data.startTime,
                            licencePlateNumber = data.plateNumber,
                            zoneCode = data.zoneCode,
                            plateCodeId = data.plateCodeId,
                            plateEmirateId = data.plateEmirateId,
                            filterType = ParkingFilter.SmartParkingReservation
                        )

                        navController.navigate(ParkingDirection.paymentReceipt(initiatePurchase).destination)

                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build {
                    smartParkingReserveButtonLoading = false
                }
            }
        }

    }

    fun resetSmartParkingReservationPaymentSheetState(){
        _uiState.value = uiState.value.build {
            isShowSmartParkingReservation = false
        }
    }

    fun resetSuccessfullyCheckoutSpr(){
        _uiState.value = uiState.value.build {
            successfullyCheckedOutSpr = false
            navigateCompleteRelatedToRefund = false
            sprCheckInOutData = null
        }
    }
    fun resetCheckoutConfirmationSpr(){
        _uiState.value = uiState.value.build {
            shouldShowSprCheckOutConfirmation = false
        }
    }

    private fun paymentOptions(): List<PaymentOptionData> {
        return listOf(
            PaymentOptionData(
                id = 0,
                isSelected = true,
                backgroundColor = true,
                isDetailsShowing = false,
                enum = ParkingEnumPaymentOptions.ParkingAccountPay
            )
        )
    }



    private fun getParkingAccountBalance() {
        _uiState.value =
            uiState.value.build {
                isParkingAccountBalanceLoading = true
            }
        viewModelScope.launch {
            parkingRepository.getParkingAccountBalance().collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                isParkingAccountBalanceLoading = false
                                // A missing or failed balance shows as zeroValue, so the UI always
                                // has a number.
                                parkingAccountBalance = result.data ?: zeroValue()
                            }
                    }

                    is NetworkResult.Error -> {
                        _uiState.value =
                            uiState.value.build {
                                isParkingAccountBalanceLoading = false
                                parkingAccountBalance = zeroValue()
                            }
                    }

                    is NetworkResult.Loading -> {}
                }
            }
        }
    }



    private fun getSmartParkingZones(isMoveCameraState: Boolean = false){
        _uiState.value = uiState.value.build {
            isSmartParkingZonesLoading = true
        }

        viewModelScope.launch {
            try {
                val result = parkingRepository.getSmartParkingZones().first()
                _uiState.value = uiState.value.build {
                    isSmartParkingZonesLoading = false
                }
                if (result is NetworkResult.Success) {
                    result.data?.let {data->
                        tempSmartParkingZoneList = data.toMutableList()

                        // Favourite flags are applied only when favourites are loaded. Otherwise
                        // the raw zones are shown.
                        val newSmartZones = if(favouriteParkingZoneList.isNotEmpty()){
                            tempSmartParkingZoneList.map { zone ->
                                return@map zone.copy(
                                    isFav = favouriteParkingZoneList.contains(zone.zoneCode)
                                )
                            }
                        }else tempSmartParkingZoneList

                        _uiState.value = uiState.value.build {
                            this.smartParkingZonesList = newSmartZones
                        }
                        // The camera moves only when the zones were fetched for that purpose,
                        // which avoids a loop from moveCameraStateToSprZone.
                        if(isMoveCameraState){
                            moveCameraStateToSprZone()
                        }
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            }catch (e:Exception){
                _uiState.value = uiState.value.build {
                    isSmartParkingZonesLoading = false
                }
            }

        }
    }

    fun moveCameraToMultiStoryZone() {
        if (deviceType == "ANDROID_GMS") {
            // An empty list triggers a fetch with a camera move, and the method returns. Otherwise
            // the camera centers on the first zone's first location at zoom 13.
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
                hMSParkingHelper?.onCameraChangePosition(multiStoryLat, multiStoryLong, 13f)
                _uiState.value =
                    uiState.value.build {
                        shouldShowMapMarker = true
                    }
            }
        }
    }

    private fun moveCameraStateToSprZone() {
        if (deviceType == "ANDROID_GMS") {

            if(uiState.value.smartParkingZonesList.isEmpty()){
                getSmartParkingZones(true)
            }else if(uiState.value.smartParkingZonesList.size >1) {
                val firstSmartParking =
                    uiState.value.smartParkingZonesList[1].centroid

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

                hMSParkingHelper?.onCameraChangePosition(sprLat, sprLong, 1f)
                _uiState.value =
                    uiState.value.build {
                        shouldShowMapMarker = true
                    }
            }
        }
    }

    fun onClickSprMarker(zoneCode: String){
        _uiState.value = uiState.value.build {
            zoneTappedDrivenFromMap = true
            selectedZoneCodeOfSpr = zoneCode
            // Exactly the tapped zone is marked selected, and all others are cleared.
            smartParkingZonesList = smartParkingZonesList.map {
                if (zoneCode == it.zoneCode) it.copy(
                    isSelected = true
                ) else it.copy(isSelected = false)
            }.toMutableList()
        }
    }

    fun reserveSprTicketFromList(zoneCode: String){
        _uiState.value = uiState.value.build {
            selectedZoneCodeOfSpr = zoneCode
            // A fresh PlateCode clears the previous vehicle choice before the select-vehicle sheet
            // opens.
            selectedUserVehiclePlateCode = PlateCode()
            showSelectVehicle = true
            smartParkingZonesList = smartParkingZonesList.map {
                if (zoneCode == it.zoneCode) it.copy(
                    isSelected = true
                ) else it.copy(isSelected = false)
            }.toMutableList()
        }
    }

    private fun searchZoneForSpr(){
        val selectedZone = uiState.value.smartParkingZonesList.firstOrNull {
            it.zoneCode == uiState.value.mapSearchZone
        }
        // Coordinates are stored as [longitude, latitude], so index 1 is the latitude. If no zone
        // matches the search text, the camera goes to 0.0,0.0.
        val lat = selectedZone?.coordinates?.first()?.get(1) ?: 0.0
        val long = selectedZone?.coordinates?.first()?.get(0) ?: 0.0

        if (deviceType == "ANDROID_GMS") {
            onCameraPositionChange(lat,long, 11f)
        } else if (deviceType == "HUAWEI") {
            hMSParkingHelper?.onCameraChangePosition(lat,long)
            _uiState.value =
                uiState.value.build {
                    shouldShowMapMarker = true
                }
        }
    }



    fun changeFavoriteStatusSpr(it: String){
        // The database is updated asynchronously, and the flag on screen is flipped right away.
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
            uiState.value.build {
                smartParkingZonesList =
                    smartParkingZonesList.map {
                        if (zoneCode == it.zoneCode) it.copy(
                            isFav = !it.isFav
                        ) else it
                    }.toMutableList()
            }
    }

    fun saveSprNavigationCoordinates(it: GetSmartParkingZonesResponse){
        val data = it
        _uiState.value =
            uiState.value.build {
                // The [longitude, latitude] order means index 1 is the latitude here too. first()
                // throws if the coordinates list is empty.
                navigationCoordinates =
                    NavigationCoordinates(
                        data.coordinates.first()[1],
                        data.coordinates.first()[0]
                    )
                paymentZoneName = data.zoneLabel
                isShowChooseNavigationApp = true
                ZoneLat = data.coordinates.first()[1].toString()
                ZoneLong =  data.coordinates.first()[0].toString()
            }
    }

    fun resetCheckInConfirmationSpr(){
        _uiState.value = uiState.value.build {
            shouldShowCheckinConfirmation = false
        }
    }

    fun resetCancelledSprTicketStatus(){
        _uiState.value = uiState.value.build {
            isSuccessfullyCancelledSprTicket = false
            sprCheckInOutData = null
        }
    }
}
