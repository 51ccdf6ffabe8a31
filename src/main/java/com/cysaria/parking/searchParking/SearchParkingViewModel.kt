/*
 * Drives a parking search screen: it holds one SearchParkingState in a StateFlow and replaces it
 * wholesale through build on every change, while repository flows for zones, vehicles, tickets,
 * balances and smart parking reservations feed that state from viewModelScope coroutines. UI
 * events enter through handleCommonStateEvents, which routes first by event type and then by
 * SearchParkingKeys name to private handlers that filter cached lists, start network calls or
 * navigate. setController must run first, because it stores the NavController and starts the user
 * type, favourites, parking list and clock collectors that later handlers read. Camera moves go
 * through a shared CameraPositionState animated in coroutines, and purchases, extensions and
 * reservations end by navigating to payment screens with an InitiatePurchase argument.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.cards.ParkingServiceData
import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.Feature
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.dao.smartParking.CheckInRequest
import com.cysaria.common.dao.smartParking.CheckInResponse
import com.cysaria.common.dao.smartParking.CheckOutRequest
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.dao.smartParking.SmartParkingReservationRequest
import com.cysaria.common.dao.smartParking.SmartParkingReservationResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.utils.getCurrentDateTime
import com.cysaria.database.entities.FavZoneEntity
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import com.cysaria.parking.dao.parking.ZoneTariff
import com.cysaria.parking.data.NavigationCoordinates
import com.cysaria.parking.data.ParkingEnumPaymentOptions
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.data.PaymentOptionData
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.utils.DIGIT_REGEX
import com.cysaria.parking.utils.ZONE_SEARCH_PATTERN
import org.json.JSONException
import org.json.JSONObject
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
import kotlinx.coroutines.launch

/**
 * Dependencies are injected. Network results, local database flows and user events all converge on
 * _uiState, and unfiltered copies of the zone lists are kept in private fields so that searches
 * and favourite filters can be undone without refetching.
 */
class SearchParkingViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    private val parkingLocalRepository: ParkingLocalRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
):ViewModel() {

    /**
     * Set only by setController. It is lateinit, so any handler that navigates before
     * setController has run throws UninitializedPropertyAccessException.
     */
    lateinit var navController:NavController

    /**
     * Reference point for calculateDistanceAndCheckIfGreaterThan50Meters. Both start at 0.0 and
     * this class only reads them, so they are current only if callers outside it write them.
     */
    var previousLocationLatitude = 0.0
    var previousLocationLongitude = 0.0
    private var refreshCameraState = false




  /**
   * Holds the screen state. Each write builds a new state from the value current at that moment,
   * so updates from separate coroutines each start from whatever the latest write left behind.
   */
  internal val _uiState:MutableStateFlow<SearchParkingState> = MutableStateFlow(SearchParkingState())
    val uiState : StateFlow<SearchParkingState> = _uiState



    /**
     * Filled only when a purchase succeeds on a public holiday, and read when
     * PublicHolidayYesClick navigates to the payment summary. Until then it is a default
     * InitiatePurchase().
     */
    private var initiatePurchaseArgument = InitiatePurchase()


    /**
     * Shared map camera. It starts from the state's coordinates at zoom 16, using 0.0 for a null
     * latitude or longitude, and this class moves it only through onCameraPositionChange
     * animations.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(uiState.value.currentLatitude?: 0.0, uiState.value.currentLongitude?: 0.0),
                16f,
            )
        )
    )

    /**
     * Zone codes of favourites, replaced on every emission collected in fetchFavZones.
     * toggleFavoriteZone and updateFavStatusDb read it to choose between saving and deleting, and
     * the list builders read it to set isFav.
     */
    var favouriteParkingZoneList= emptyList<String>()



    /**
     * Unfiltered public parking list from the last successful getParkingList. Text search and the
     * favourites filter always derive parkingListItems from this copy, so clearing a query
     * restores every entry.
     */
    private var tempZoneList=mutableListOf<ParkingListViewData>()
    /**
     * Plays the same role as tempZoneList for smart parking zones and is filled by
     * getSmartParkingZones.
     */
    private var tempSmartParkingZoneList = mutableListOf<GetSmartParkingZonesResponse>()



    /**
     * Entry point that the screen must call before anything that navigates. It starts the
     * logged-in collector, sets the filter chips synchronously, and then starts the favourites
     * collector before the parking list fetch. The list can therefore pick up isFav from
     * favourites that arrive first, although both loads are asynchronous.
     */
    fun setController(controller: NavController){
        this.navController = controller
        initUserType()
        _uiState.value=_uiState.value.build {
            parkingServiceData = parkingFilters()
        }
        fetchFavZones()
        getParkingList()

        getTime()

    }



    /**
     * Collects the date flow from RtaDataStore for the life of viewModelScope and copies every
     * emission into currentTime. Nothing in this class cancels this collector.
     */
    private fun getTime() {
        val mDate = rtaDataStore.getCurrentDate()

        viewModelScope.launch{

           mDate.collect {
               _uiState.value = _uiState.value.build {
                   currentTime = it
               }
           }
        }


    }


    /**
     * Handle to the single favourites collector, kept so that a restart can cancel the previous
     * one.
     */
    private var favZonesJob: Job? = null

    /**
     * Cancels any earlier collector before launching a new one. This keeps one coroutine writing
     * favouriteParkingZoneList, even though both setController and the SortByFavChecked handler
     * call this method.
     */
    private fun fetchFavZones() {
      favZonesJob?.cancel()
      favZonesJob = viewModelScope.launch {
          parkingLocalRepository.getFavZoneList().collect {list ->
              favouriteParkingZoneList = list

          }
      }

    }

    /**
     * Keeps userType and isUserLoggedIn in step with the data store flag: true maps to
     * UserType.LOGGED_IN.name and false maps to UserType.GUEST.name. The collector runs until
     * viewModelScope ends, so a login or logout while the screen is alive updates the state again.
     */
    private fun initUserType() {
        val type =  rtaDataStore.getIsUserLoggedin()

        viewModelScope.launch {
            type.collect {
                val userType = if (it) UserType.LOGGED_IN.name else UserType.GUEST.name
                _uiState.value=_uiState.value.build {
                    this.userType = userType
                    isUserLoggedIn = it
                }
            }
        }
    }


    /**
     * Asks LocationTracker for a single fix. With a fix, the coordinates are stored both as the
     * current position and as the navigation target, nearby zones are fetched, and user data is
     * loaded. With null, only the user data is loaded and the stored coordinates stay as they
     * were.
     */
    fun getCurrentLocation()
    {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            if (location != null) {
                println(location.latitude.toString() +" "+location.longitude)
                _uiState.value  = _uiState.value.build {
                    this.currentLatitude = location.latitude
                    this.currentLongitude = location.longitude
                    this.navigationCoordinates = NavigationCoordinates(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )

                }
                fetchRemoteZoneData(location.latitude.toString(), location.longitude.toString())

               // User data loads whether or not a location was found, so the null branch repeats
               // this call.
               renderUserInformation()


            } else {
                println("current location is null")

                renderUserInformation()
            }
        }
    }

    /**
     * Loads the data that depends on who is using the app. It reads userType from the current
     * state, which initUserType fills asynchronously. If that value has not arrived yet, or maps
     * to any other type, nothing is loaded. Guests get vehicles from the local database only.
     * Logged-in users get the payment option plus four independent network loads, which may finish
     * in any order.
     */
    private fun renderUserInformation(){
        when(UserType.fromString(_uiState.value.userType)){

            UserType.GUEST->{
                getLocalVehicles()
            }
            UserType.LOGGED_IN->{
                _uiState.value = _uiState.value.build {
                    paymentOptionData = paymentOptions()
                }

                getActiveTickets()
                getUserVehicles()
                getParkingAccountBalance()
                getSmartParkingZones()


            }
            else -> {}
        }

    }

     /**
      * Re-runs renderUserInformation only when the repository's reload flag is set, and then
      * clears the flag. Repeated calls therefore refetch nothing until the flag is raised again.
      */
     fun reloadVehicles(){
         if (parkingRepository.isReloadVehiclesFlag().value){

            renderUserInformation()
            parkingRepository.setReloadVehiclesFlag(false)
        }


    }






    /**
     * In smart parking mode the camera goes to a smart parking zone, which may first trigger a
     * zone fetch. Otherwise it animates to the stored position at zoom 16, using 0.0 for missing
     * coordinates.
     */
    fun moveToCurrentLocation(){
        if (uiState.value.selectedParkingType == ParkingFilter.SmartParkingReservation) {
            moveCameraStateToSprZone()
        }else {
            onCameraPositionChange(
                uiState.value.currentLatitude ?: 0.0,
                uiState.value.currentLongitude ?: 0.0
            )
        }
    }

    fun handleCommonStateEvents(event:CommonEvent) = when (event){
        is CommonEvent.ComponentChangedEvent -> {
            handleComponentChangedEvent(event.key, event.value)
        }
        is CommonEvent.ComponentFocusedEvent -> {handleComponentFocusedEvent(event.key, event.focused)}

        is CommonEvent.ComponentClickedEvent -> {handleComponentClickedEvent(event.key)}

        is CommonEvent.BottomSheetListSelected -> {handleBottomSheetEvent(event.key,event.value)}

        is CommonEvent.ComponentObjectChangedEvent -> {handleComponentObjectChangedEvent(event.key,event.value)}

        else -> TODO("Invalid State")
    }

    /**
     * At runtime value must be an ActiveTicketResponse, or the cast throws ClassCastException. The
     * ticket's duration and zoneCode are copied into the extend-hour and auto-extend fields that
     * the sheets display.
     */
    private fun <T> updateActiveTicketSelection(value:T){
        val activeTicket = value as ActiveTicketResponse
        _uiState.value = _uiState.value.build {
            selectedActiveTicket = activeTicket
            activeTicketExtendHour = selectedActiveTicket.duration.toString()
            autoExtendDescription = selectedActiveTicket.zoneCode
        }

    }

    /**
     * Handles events that carry objects instead of strings. Each branch casts value to the type
     * its key implies, and keys that match no branch fall through without effect.
     */
    private fun <T> handleComponentObjectChangedEvent(key:String, value:T){


        if (key == SearchParkingKeys.SelectedActiveTicket.name){
            updateActiveTicketSelection(value)

        }
        else if (key == SearchParkingKeys.PurchaseActiveTicket.name){
            updateActiveTicketSelection(value)

            // The selection must be stored first, because rePurchaseExpireTicket reads
            // selectedActiveTicket from state rather than taking the ticket as an argument.
            rePurchaseExpireTicket()

        }
        else if (key == SearchParkingKeys.NavigationCoordinatesUpdates.name){
            val cord = value as NavigationCoordinates
            _uiState.value = _uiState.value.build {
                navigationCoordinates = cord
            }
        }
        else if (key == SearchParkingKeys.onDisableAutoRenewTicket.name){
            // Only records the ticket. Disabling auto renewal waits for ConfirmDisableAutoRenew,
            // which calls autoRenewal with this selection.
            setSelectedActiveTicket(value as ActiveTicketResponse)

        }

    }


    private fun handleBottomSheetEvent(key: String,value:String){

        if(key == SearchParkingKeys.SelectNumberPlate.name){
            _uiState.value = _uiState.value.build {
                // Selection is by nickName equality. Every vehicle whose nickName equals value
                // becomes selected and all others are cleared, which gives a single selection when
                // nicknames are unique.
                userVehiclesList = userVehiclesList.map { it.copy(isSelected = it.nickName==value) }
            }
        }else if(key == SearchParkingKeys.OnSelectWeekDay.name){
            _uiState.value = _uiState.value.build {
                predicationChartDay = value
            }


        }else{
            TODO("Invalid Key not handled")
        }

    }

    /**
     * Button clicks carry no value, so any data they need comes from the current state. Keys not
     * listed are ignored.
     */
    private fun handleComponentClickedEvent(key: String){

        if(key == SearchParkingKeys.ConfirmPayClicked.name){
            // The flow string picks the data source inside initiateParkingPurchase: "purchase"
            // uses the selected vehicle and tariff, and "extend" uses the selected active ticket.
            initiateParkingPurchase("purchase")
        }
        else if(key == SearchParkingKeys.ExtendTicketButtonClick.name){
            initiateParkingPurchase("extend")
        }
        else if(key == SearchParkingKeys.AddNewVehicleClicked.name){
            navController.navigate(ParkingDirection.addNewVehicle.destination)
        }
        else if(key == SearchParkingKeys.ListViewSearchBtnClicked.name){
            when(uiState.value.selectedParkingType){
                ParkingFilter.Public->listViewSearchFilter()
                ParkingFilter.SmartParkingReservation->searchListViewSmartParking()
                else -> {}
            }
        }
        else if(key == SearchParkingKeys.SearchKmlEventClick.name){
           when(uiState.value.selectedParkingType){
               ParkingFilter.Public->getKMLSearchData()
               ParkingFilter.SmartParkingReservation->searchZoneForSpr()
               else -> {}
           }

        }
        else if(key == SearchParkingKeys.SearchKmlCancelClick.name){
            // Cancelling a map search drops the search result and its polygons, hides the
            // not-found message and shows the map/list sync button again.
            _uiState.value = _uiState.value.build {
                showMapListSyncBtn = true
                selectedSearchZoneResult = null
                polygons = emptyList()
                noZoneCodeFound = false

            }
        }
        else if(key == SearchParkingKeys.PublicHolidayYesClick.name){
            // Uses initiatePurchaseArgument, which only a successful holiday purchase in
            // initiateParkingPurchase fills.
            navController.navigate(
                ParkingDirection.paymentSummary(
                    arg = initiatePurchaseArgument
                ).destination
            )

        }else if(key == SearchParkingKeys.ConfirmDisableAutoRenew.name){
            // Disabling auto renewal uses selectedActiveTicket, which the onDisableAutoRenewTicket
            // event stored.
            autoRenewal()

        }


    }


    /**
     * Case-insensitive substring search over tempZoneList on numberPlate and locationTitle. For
     * example, the query "a1" keeps an entry whose numberPlate is "A12". A null or blank query
     * restores the full list.
     */
    private fun listViewSearchFilter(){

        if (!uiState.value.listSearchZone.isNullOrBlank()) {
            val list = tempZoneList.filter {
                it.numberPlate.contains(
                    uiState.value.listSearchZone!!,
                    true
                ) || it.locationTitle.contains(
                    uiState.value.listSearchZone!!,
                    true
                )
            }
            _uiState.value = _uiState.value.build {
                parkingListItems = list
            }

        } else {
            _uiState.value = _uiState.value.build {
                parkingListItems = tempZoneList
            }

        }

    }

    /**
     * Same search as listViewSearchFilter, but for smart parking: it matches zoneCode or zoneName
     * and restores tempSmartParkingZoneList when the query is blank.
     */
    private fun searchListViewSmartParking() {
        if (!uiState.value.listSearchZone.isNullOrBlank()) {
            val list = tempSmartParkingZoneList.filter {
                it.zoneCode.contains(
                    uiState.value.listSearchZone!!,
                    true
                ) || it.zoneName.contains(
                    uiState.value.listSearchZone!!,
                    true
                )
            }
            _uiState.value = _uiState.value.build {
                smartParkingZonesList = list
            }

        } else {
            _uiState.value = _uiState.value.build {
                smartParkingZonesList = tempSmartParkingZoneList
            }

        }
    }

    /**
     * Rebuilds the visible list for the active filter from the unfiltered copy, recomputing isFav
     * from favouriteParkingZoneList on each call. With focused true only favourites remain. With
     * false the whole list shows, still carrying the recomputed flags. Any other parking type
     * leaves the state unchanged, sortByFav included.
     */
    private fun updateSortByFav(focused:Boolean){

        when(uiState.value.selectedParkingType){
            ParkingFilter.Public -> {
                // Public entries are matched to favourites by numberPlate, the same field that
                // toggleFavoriteZone keys on for this list.
                val tempZones = tempZoneList.map {
                    it.copy(
                        isFav = favouriteParkingZoneList.contains(
                            it.numberPlate
                        )
                    )
                }
                val list = if (focused) {
                    tempZones.filter { it.isFav }
                } else {
                    tempZones
                }

                _uiState.value = _uiState.value.build {
                    this.sortByFav = focused
                    this.parkingListItems = list
                }
            }

            ParkingFilter.SmartParkingReservation -> {
                val tempZones =
                    tempSmartParkingZoneList.map { it.copy(isFav = favouriteParkingZoneList.contains(it.zoneCode)) }

                val list = if (focused) {
                    tempZones.filter { it.isFav }
                } else {
                    tempZones

                }
                _uiState.value = _uiState.value.build {
                    this.sortByFav = focused
                    this.smartParkingZonesList = list
                }
            }
            else -> {}
        }
    }




    /**
     * focused carries the checkbox or switch value, not a focus change. Other keys are ignored.
     */
    private fun handleComponentFocusedEvent(key: String, focused:Boolean) {

        if(key == SearchParkingKeys.SortByFavChecked.name){

            // The restart runs in a coroutine, so updateSortByFav below reads
            // favouriteParkingZoneList as last collected rather than waiting for a fresh emission.
            fetchFavZones()

            updateSortByFav(focused)

        }else if(key== SearchParkingKeys.AutoExtendHourSwitch.name){
            _uiState.value = _uiState.value.build {
                isAutoExtentEnabled = focused
            }

        }
    }

    /**
     * Limits what the map search box may hold; any rejected input leaves mapSearchZone unchanged.
     * Up to three characters are stored when they match DIGIT_REGEX, when the stored text has four
     * characters (so deleting from a full code works), or when empty. At four characters, a
     * ZONE_SEARCH_PATTERN match is stored with the search button forced on, and a value failing
     * both patterns is stored with it forced off. A four-character value matching only DIGIT_REGEX
     * is dropped, and longer values are always dropped.
     */
    private fun updateMapSearchZone(value:String){


        if ((value.length <= 3) || value.isEmpty()) {
            if (DIGIT_REGEX.matches(value)) {
                _uiState.value = _uiState.value.build {
                    mapSearchZone = value
                }
            } else if (uiState.value.mapSearchZone.length == 4) {
                _uiState.value =
                    _uiState.value.build {
                        mapSearchZone = value
                    }

            } else if (value.isEmpty()) {
                _uiState.value = _uiState.value.build {
                    mapSearchZone = value
                }
            }

        }

        if ((value.length==4)) {
            val mapSearchZoneMatches = ZONE_SEARCH_PATTERN.matches(value)
            val digitsMatched = DIGIT_REGEX.matches(value)
            if (mapSearchZoneMatches) {
                _uiState.value = _uiState.value.build {
                    mapSearchZone = value
                    forceEnableSearchBtn = true
                }


            } else if (!digitsMatched) {
                _uiState.value = _uiState.value.build {
                    mapSearchZone = value
                    forceEnableSearchBtn = false
                }

            }

        }

    }



    /**
     * Handles string-valued change events, dispatched by key name. Unknown keys do nothing.
     */
    private fun handleComponentChangedEvent(key:String,value:String) {

        if (key == SearchParkingKeys.MapSearchZone.name) {
            updateMapSearchZone(value)
        }else if(key == SearchParkingKeys.ListSearchZone.name){
            // The query is stored before filtering, because both filter methods read
            // listSearchZone from state rather than from an argument.
            _uiState.value = _uiState.value.build {
                listSearchZone = value
            }
            when(uiState.value.selectedParkingType){
                ParkingFilter.Public->listViewSearchFilter()
                ParkingFilter.SmartParkingReservation->searchListViewSmartParking()
                else -> {}
            }

        }else if (key == SearchParkingKeys.ListViewSearchChanged.name){
            // Drives the dropdown under the list search box. menuListViewItems keeps the
            // tempZoneList entries whose non-empty numberPlate, lowercased, contains the typed
            // text. showZoneCodeList is the negation of the combined test on the typed text and
            // those plates. Inside build, listSearchZone already holds the value assigned on the
            // line before.
            _uiState.value =_uiState.value.build {
                this.listSearchZone = value
                showZoneCodeList = !(value.lowercase().contains(listSearchZone) and this@SearchParkingViewModel.tempZoneList.any { it.numberPlate.isNotEmpty() && it.numberPlate.lowercase().contains(listSearchZone) })
                menuListViewItems = this@SearchParkingViewModel.tempZoneList.filter { it.numberPlate.isNotEmpty() && it.numberPlate.lowercase().contains(listSearchZone ?: "") }
            }
        }else if(key == SearchParkingKeys.OnClickParkingDuration.name){
            // Selects the tariffs whose duration, as a string, equals value, clears the rest, and
            // then re-evaluates the pay button. Inside build, userVehiclesList and
            // zoneTimingDetails are the builder's current fields. For example, value "2" selects
            // the tariff with duration 2.
            _uiState.value = _uiState.value.build {
                zoneTimingDetails.zoneTariffs = zoneTimingDetails.zoneTariffs.map { zoneTariff ->
                    zoneTariff.copy(
                        isSelected = zoneTariff.duration.toString() == value
                    )
                }
                confirmPayButtonEnable = checkSelectedValues(userVehiclesList,zoneTimingDetails.zoneTariffs)
            }

        }else if(key == SearchParkingKeys.OnClickSelectVehicleSheet.name){

            // Records the vehicle picked in the sheet. The pay button stays enabled only while a
            // tariff is also selected.
            _uiState.value = _uiState.value.build {
                userVehiclesList = userVehiclesList.map {
                    it.copy(isSelected = it.nickName == value) }
                confirmPayButtonEnable = checkSelectedValues(userVehiclesList,zoneTimingDetails.zoneTariffs)
            }

        }else if (key == SearchParkingKeys.MarkFavClicked.name){
          markFavouriteVehicle(value)

        }else if(key == SearchParkingKeys.SelectedParkingType.name) {
            // Switching to Public or smart parking raises removePolygons so the old polygons are
            // cleared, then moves the camera to that mode's starting point. MultiStory keeps the
            // polygons and does not move the camera. Any other value is ignored.
            when (value) {
                ParkingFilter.Public.name -> {
                    setParkingFilterType(ParkingFilter.Public, true)
                    refreshCameraState = true
                    onCameraPositionChange(
                        latitude = uiState.value.currentLatitude ?: 0.0,
                        longitude = uiState.value.currentLongitude ?: 0.0
                    )
                }

                ParkingFilter.SmartParkingReservation.name -> {
                    setParkingFilterType(
                        ParkingFilter.SmartParkingReservation,
                        true
                    )
                    moveCameraStateToSprZone()
                }

                ParkingFilter.MultiStory.name -> {
                    setParkingFilterType(
                        ParkingFilter.MultiStory,
                        false
                    )
                }
            }
        }

        else if (key == SearchParkingKeys.ZoneListMakeFavItem.name) {
            // The list row and the payment sheet both toggle through toggleFavoriteZone, so
            // favourites stay keyed by the same zone code string.
            toggleFavoriteZone(value)

        } else if (key == SearchParkingKeys.MapListPayButtonClick.name) {
            getParkingZoneTimingDetails(value)
        } else if (key == SearchParkingKeys.PaymentSheetFavClicked.name ){
            toggleFavoriteZone(value)
        }else if (key == SearchParkingKeys.SelectedHour.name ){
            // Looks up the chart bars for the chosen hour key. A missing key falls back to
            // predicationChartData from the current state.
            _uiState.value = _uiState.value.build {
                this.selectedHour = value
                this.selectedPredicationChartData = predicationChartDataMap[value] ?: predicationChartData
            }
        }else if (key == SearchParkingKeys.onChangeBarChartSwipe.name ){
            _uiState.value = _uiState.value.build {
                toast = Toast(message = value)
            }
        }

    }

    /**
     * Flips a favourite zone in the database and in both visible lists. Save versus delete is
     * chosen from favouriteParkingZoneList, so the choice reflects the last emission that
     * fetchFavZones collected.
     */
    private fun toggleFavoriteZone(value: String) {
        viewModelScope.launch {
            if (!favouriteParkingZoneList.contains(value)) {

                parkingLocalRepository.saveFavZone(FavZoneEntity(zoneCode = value))
            } else {

                parkingLocalRepository.deleteFavZoneByZoneCode(value)
            }


            // The visible flags are inverted locally instead of being re-read. Smart zones match
            // on zoneCode and public entries match on numberPlate, and only the lists currently in
            // state are touched, not the unfiltered copies.
            _uiState.value = _uiState.value.build {
                val tempSmartZonList = smartParkingZonesList.map {
                    if (it.zoneCode == value) {
                        it.copy(isFav = !it.isFav)
                    } else {
                        it
                    }
                }
                val tempParkingList = parkingListItems.map {
                    if (it.numberPlate == value) {
                        it.copy(isFav = !it.isFav)
                    } else {
                        it
                    }
                }

                smartParkingZonesList = tempSmartZonList
                parkingListItems = tempParkingList

            }

        }
    }


    /**
     * removePolygons is a one-shot flag: removePreviousPolygons clears the polygons and lowers it
     * again.
     */
    private fun setParkingFilterType(filterType: ParkingFilter,removePolygons:Boolean) {

        _uiState.value = _uiState.value.build {
            this.removePolygons = removePolygons
            this.selectedParkingType = filterType
        }

    }

    fun resetPermissionNotGrantedSheetState() {
        _uiState.value = _uiState.value.build {
            showPermissionNotGranted = false
        }
    }

    /**
     * Both fields are written in one update, so the sheet knows whether the denial is permanent as
     * soon as it is shown.
     */
    fun showLocationDenyBottomSheet(isPermanentlyDeny: Boolean) {

        _uiState.value = _uiState.value.build {
            isLocationDenyBottomSheet = true
            isLocationPermanentlyDeny = isPermanentlyDeny
        }
    }

    fun toggleListViewMapView(isMapView: Boolean) {
        _uiState.value = _uiState.value.build {
            this.isMapView = isMapView
        }
    }
    fun toggleMapSatelliteView(isSatelliteView: Boolean) {
        _uiState.value = _uiState.value.build {
            this.isSatelliteView = isSatelliteView
        }
    }

    /**
     * Receives the result of a zone lookup at a map position. It always shows the result card and
     * stores the zone name, feature and coordinates, and a null isFound counts as not found. Only
     * a true result starts the tariff fetch for zoneName and the prediction chart fetch. The chart
     * id comes from the feature's mparkingUid, or an empty string when the feature or the property
     * is missing.
     */
    fun parkingZoneFound(isFound: Boolean?,zoneName:String,lat1:Double,lon1:Double, parkingZoneName: String, feature: Feature?){
        _uiState.value= uiState.value.build {
            this.showParkingCodeZoneFound = true
            this.parkingCodeFound = isFound ?: false
            this.selectedZoneCodeName = parkingZoneName
            this.parkingZoneFeature = feature
            this.selectedZoneCodeLatitude = lat1
            this.selectedZoneCodeLongitude = lon1
        }

        if(isFound == true){
            getParkingZoneTimingDetails(zoneName)
            val parkingUid = feature?.properties?.mparkingUid
            getPredicationChart(parkingUId = parkingUid ?: "")
        }

    }
    /**
     * Any camera movement hides the zone result card.
     */
    fun isCameraMoving() {

        _uiState.value = _uiState.value.build {
            showParkingCodeZoneFound = false
        }

    }

    /**
     * Chips in display order: Public, then SmartParkingReservation. MultiStory is handled by the
     * type switch but has no chip here.
     */
    private fun parkingFilters():List<ParkingServiceData> = listOf(

        ParkingServiceData(
            id = com.cysaria.common.R.drawable.public_parking_filter_icon,
            label = ParkingFilter.Public,
            infoUnSelectedIconColor = color_171C8F,
            infoSelectedIconColor = color_171C8F,
            infoSelectedTextColor = color_171C8F
        ),

        ParkingServiceData(
            id = com.cysaria.common.R.drawable.star_icon,
            label = ParkingFilter.SmartParkingReservation,
            infoUnSelectedIconColor = color_171C8F,
            infoSelectedIconColor = color_171C8F,
            infoSelectedTextColor = color_171C8F

        )




        )
     /**
      * Returns the great-circle distance in meters between the navigation target and the current
      * position, using the spherical law of cosines with a 6,371,000 m radius. Null current
      * coordinates count as 0.0. For example, two points 0.001 degrees of latitude apart on one
      * meridian give a central angle of about 1.745e-5 radians, which is roughly 111 m.
      */
     fun calculateDistanceInMeters(
    ): Double {
        val earthRadius = 6371000.0 // Radius of the Earth in meters

        val lat1 = Math.toRadians(uiState.value.navigationCoordinates.latitude)
        val lon1 = Math.toRadians(uiState.value.navigationCoordinates.longitude)
        val lat2 = Math.toRadians(uiState.value.currentLatitude?:0.0)
        val lon2 = Math.toRadians(uiState.value.currentLongitude?:0.0)

        val cosCentralAngle = sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(lon1 - lon2)
        // Rounding can push the cosine slightly past 1 for nearly identical points, and acos of
        // such a value is NaN. Clamping keeps the result at 0 in that case.
        val centralAngle = acos(cosCentralAngle.coerceIn(-1.0, 1.0))

        return earthRadius * centralAngle
    }


    /**
     * Uses the same law-of-cosines distance, measured between the given point and
     * previousLocationLatitude/Longitude. The threshold is 100 meters: it returns true only when
     * the distance is above 100.0.
     */
    fun calculateDistanceAndCheckIfGreaterThan50Meters(
        lat1: Double,
        lon1: Double,

    ): Boolean {
        val earthRadius = 6371000.0 // Radius of the Earth in meters

        val lat1Rad = Math.toRadians(lat1)
        val lon1Rad = Math.toRadians(lon1)
        val lat2Rad = Math.toRadians(previousLocationLatitude)
        val lon2Rad = Math.toRadians(previousLocationLongitude)

        val cosCentralAngle =
            sin(lat1Rad) * sin(lat2Rad) + cos(lat1Rad) * cos(lat2Rad) * cos(lon1Rad - lon2Rad)
        val centralAngle = acos(cosCentralAngle)
        val distance = earthRadius * centralAngle

        return distance > 100.0
    }

    /**
     * Clears any previous error, then asks for the zones around the given point, with the third
     * argument fixed at "400". An error sets the message and Loading is ignored. A success hands
     * the features to updatePolygons, with the point parsed back to doubles and 0.0 used for any
     * string that does not parse.
     */
    fun fetchRemoteZoneData(latitude: String, longitude: String) {
        _uiState.value = _uiState.value.build {
            remoteError = RemoteError()
        }
        println("Kml lat-> $latitude LONG$longitude")

        viewModelScope.launch {
            parkingRepository.getMapZoneQuery(latitude, longitude, "400")
                .collect { state ->
                    when (state) {
                        is NetworkResult.Error -> {
                            _uiState.value = _uiState.value.build {
                                remoteError = RemoteError(errorMsg = state.message.toString())
                            }

                        }

                        is NetworkResult.Loading -> Unit
                        is NetworkResult.Success -> {
                            updatePolygons(
                                state.data?.result ?: emptyList(),
                                latitude.toDoubleOrNull() ?: 0.0,
                                longitude.toDoubleOrNull() ?: 0.0
                            )
                        }
                    }
                }
        }

    }

    /**
     * Looks up the zone typed in mapSearchZone. Loading shows the search spinner, and every
     * terminal result turns it off. If the success carries zoneCode and hGeometry, the geometry's
     * polygon centroid becomes the camera target and the geometry is wrapped into a single Feature
     * for drawing. If either is missing, only the spinner and not-found flags are reset.
     */
    private fun getKMLSearchData() {
            viewModelScope.launch {
                parkingRepository.getKmlSearch(uiState.value.mapSearchZone)
                    .collect { state ->
                        when (state) {
                            is NetworkResult.Error -> {
                                _uiState.value = _uiState.value.build {
                                    searchKmlLoader = false
                                    remoteError = RemoteError(
                                        errorMsg = state.message.toString(),
                                        enableKmlSearchErrorUi = true
                                    )
                                }
                            }

                            is NetworkResult.Loading -> {


                                _uiState.value = _uiState.value.build {
                                    searchKmlLoader = true
                                }
                            }

                            is NetworkResult.Success -> {
                                val data = state.data
                                _uiState.value = _uiState.value.build {
                                    searchKmlLoader = false
                                    noZoneCodeFound = false
                                }
                                // In a successful response, a non-empty message field is treated
                                // as the answer that no zone matched.
                                if (data != null && !data.message.isNullOrEmpty()) {
                                    _uiState.value = _uiState.value.build {
                                        noZoneCodeFound = true
                                    }
                                } else {
                                    val zoneCode = state.data?.zoneCode
                                    val hGeometry = state.data?.hGeometry
                                    if (zoneCode != null && hGeometry != null) {


                                        val latLng = hGeometry.toPolygon()
                                            .getCentroid()
                                        val lat = latLng.latitude
                                        val lng = latLng.longitude

                                        val feature = hGeometry.convertGeometryToFeature(zoneCode)


                                        _uiState.value = _uiState.value.build {
                                            selectedSearchZoneResult = state.data
                                            updatePolygons(
                                                listOf(feature),
                                                latitude = lat?.toDouble() ?: 0.0,
                                                longitude = lng?.toDouble() ?: 0.0
                                            )


                                        }
                                    }
                                }
                            }
                        }
                    }
            }
    }



     
    /**
     * Shared by the nearby-zones fetch and the search result. A non-empty list replaces the drawn
     * polygons and moves the camera to the given point at zoom 16. A null or empty list clears the
     * polygons and sets a "No zone found" error, leaving the camera where it is.
     */
    internal fun updatePolygons(polygonData: List<Feature>?,latitude:Double,longitude: Double){
        if (!polygonData.isNullOrEmpty()){
            _uiState.value = _uiState.value.build {
                searchKmlLoader = false
                polygons = polygonData


            }
            refreshCameraState  = true
            onCameraPositionChange(latitude,longitude)

        }else{
            _uiState.value = _uiState.value.build {
                searchKmlLoader = false
                polygons = emptyList()
                remoteError = RemoteError(errorMsg = "No zone found")

            }
        }
    }

    /**
     * Builds a CameraPosition from the target and zoom and animates the shared cameraPositionState
     * in a coroutine, so the call returns before the animation ends. The default zoom is 16; smart
     * parking moves use 13 and 11. Any exception from animate is printed and swallowed.
     */
    private fun onCameraPositionChange(
        latitude: Double,
        longitude: Double,
        zoomLevel: Float = 16f
    ) {
        val target = LatLng(latitude, longitude)

        val newCamera = CameraPosition.Builder()
            .target(target)
            .zoom(zoomLevel)
            .build()

        viewModelScope.launch {
            try {
                // Animate the camera change
                cameraPositionState.animate(
                    update = CameraUpdateFactory.newCameraPosition(newCamera)
                )
            }catch (e:Exception){
                println(e.toString())
            }

        }
    }


    /**
     * Pairs with the removePolygons flag from setParkingFilterType: it clears the polygons and
     * lowers the flag in one update.
     */
    fun removePreviousPolygons(){
        _uiState.value = _uiState.value.build {
            polygons = emptyList()
            this.removePolygons = false
        }
    }



    /**
     * Fetches the public parking list. A success replaces tempZoneList and shows it with isFav set
     * from the favourites known at that moment, and an empty or null result shows an empty list.
     * An error stops the spinner and enables the listing error UI.
     */
    private fun getParkingList() {
        _uiState.value = _uiState.value.build {
            isParkingListLoading = true
        }

        viewModelScope.launch {
            parkingRepository.getParkingList().collect {state->
                when(state){
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            remoteError = RemoteError(errorMsg = state.message.toString(), enableParkingListingErrorUi = true)
                            isParkingListLoading = false

                        }
                    }
                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value  = _uiState.value.build {
                            isParkingListLoading = false
                            // The explicit label makes the assignment target the ViewModel field
                            // rather than a builder field. tempZoneList keeps the items as
                            // received, without isFav recomputed.
                            this@SearchParkingViewModel.tempZoneList = state.data?.toMutableList() ?: mutableListOf()
                            if (this@SearchParkingViewModel.tempZoneList.isNotEmpty()){

                                this.parkingListItems = tempZoneList.map { it.copy(isFav =  favouriteParkingZoneList.contains(it.numberPlate)) }
                            }else{
                                this.parkingListItems = tempZoneList
                            }


                        }
                    }
                }


            }
        }


    }

    /**
     * Loads the logged-in user's vehicles. A network error, a null payload or a thrown exception
     * all fall back to defaultVehicleList, a single row with empty strings and zero ids. The list
     * is then non-empty, so getParkingZoneTimingDetails does not start another vehicle load.
     */
    private fun getUserVehicles(){


        val defaultVehicleList = mutableListOf(
            GetUserVehicleResponse("", "", 0, "", 0, "", 0, "", false, true)
        )

        _uiState.value = _uiState.value.build {
            isUserVehicleLoading = true
        }

        // The try also catches exceptions thrown by the flow itself, which never reach the Error
        // branch.
        viewModelScope.launch {
           try {
               parkingRepository.getUserVehicles().collect{state->
                   when(state){
                       is NetworkResult.Error -> {
                           _uiState.value = _uiState.value.build {
                               isUserVehicleLoading = false
                               remoteError = RemoteError(state.message.toString(), enableParkingListingErrorUi = true)
                               userVehiclesList = defaultVehicleList
                           }

                       }
                       is NetworkResult.Loading -> {}
                       is NetworkResult.Success -> {
                           _uiState.value = _uiState.value.build {
                               isUserVehicleLoading = false
                               userVehiclesList = state.data ?: defaultVehicleList
                           }
                       }
                   }

               }
           } catch (e:Exception){
               _uiState.value = _uiState.value.build {
                   isUserVehicleLoading = false
                   this.userVehiclesList = defaultVehicleList

               }


           }
        }

    }


    /**
     * Returns true only when at least one vehicle and at least one tariff are selected. For
     * example, a selected vehicle with no tariff chosen gives false and keeps the pay button
     * disabled. Empty lists also give false.
     */
    private fun checkSelectedValues(
        userVehiclesList: List<GetUserVehicleResponse>,
        zoneTariffs: List<ZoneTariff>
    ): Boolean {

        val selectedVehicle = userVehiclesList.any { it.isSelected }
        val selectedTariff = zoneTariffs.any { it.isSelected }
        return   selectedVehicle && selectedTariff
    }


    /**
     * Loads the tariffs and timing for a zone. If no vehicles are known yet, it first starts the
     * vehicle load for the user type; that load runs concurrently and is not awaited.
     * confirmPayButtonEnable therefore uses whatever vehicle list is in state when the tariffs
     * arrive. Hyphens are stripped from the zone id, so "A-12" is sent as "A12".
     */
    private fun getParkingZoneTimingDetails(zoneId:String) {


        if (uiState.value.userVehiclesList.isEmpty()){
            when(UserType.fromString(uiState.value.userType)){
                UserType.GUEST-> getLocalVehicles()
                UserType.LOGGED_IN,UserType.TOURIST,UserType.TOURISTPOD,UserType.RESIDENTPOD,UserType.RESIDENT-> getUserVehicles()
                else -> {}

            }
        }


        _uiState.value = _uiState.value.build {
            isZoneTimingLoading = true
        }

        viewModelScope.launch {
            parkingRepository.getParkingZoneTimingDetails(zoneCode = zoneId.replace("-","")).collect{state->
                when(state){
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            remoteError = RemoteError(errorMsg = state.message.toString(), enableParkingTimingDetailErrorUi = true)
                            isZoneTimingLoading = false

                        }
                    }

                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        val data = state.data?.statusCode
                        var zoneTimingDetails = state.data
                        // A statusCode other than "0", including a missing payload, discards the
                        // response and resets the details to an empty
                        // ParkingZoneTimingDetailResponse. The exception is when
                        // isZoneTimingDetailsForRefresh is set, in which case the previous details
                        // are kept.
                        if (data != "0"){
                            zoneTimingDetails = if (!uiState.value.isZoneTimingDetailsForRefresh)
                                ParkingZoneTimingDetailResponse()
                            else uiState.value.zoneTimingDetails
                        }
                        _uiState.value = _uiState.value.build {
                            isZoneTimingLoading = false
                            this.zoneTimingDetails = zoneTimingDetails ?: ParkingZoneTimingDetailResponse()
                            this.isPublicHoliday = state.data?.isPublicHoliday?.toBoolean() ?: false
                            this.curfewValue = state.data?.curfewValue ?: "2"
                            // When the payload omits a field, the builder's current value is kept:
                            // zoneName, zoneCode and listSearchZone here are fields of the state
                            // being built.
                            this.selectedZoneCodeName = state.data?.zoneName ?: zoneName
                            this.selectedZoneCode = state.data?.zoneCode ?: zoneCode
                            listSearchZone = state.data?.zoneName ?: listSearchZone

                            confirmPayButtonEnable = checkSelectedValues(
                                userVehiclesList,
                                this.zoneTimingDetails.zoneTariffs
                            )

                        }
                    }
                }

            }
        }

    }

    /**
     * Asks the server to make one vehicle the favourite. Only a success whose statusCode equals
     * "0" changes the list: it marks the matching nickName as favourite and clears the flag on
     * every other vehicle. Any other success leaves the flags as they are but still stops the
     * spinner.
     */
    private fun markFavouriteVehicle(nickName: String) {

        _uiState.value = _uiState.value.build {
            this.isFavVehicleLoading = true
        }

        viewModelScope.launch {
            parkingRepository.markFavouriteVehicle(nickName).collect{ state->
                when(state){
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            remoteError = RemoteError(errorMsg = state.message.toString(), enableFavVehicleErrorUi = true)
                            this.isFavVehicleLoading = false

                        }
                    }

                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            userVehiclesList = userVehiclesList.map {
                                // The statusCode test gives the same answer for every vehicle, so
                                // either the whole list is updated or none of it is.
                                if (state.data?.statusCode.equals("0") ) {
                                    if (it.nickName == nickName) it.copy(isFavorite = true) else it.copy(
                                        isFavorite = false
                                    )
                                } else it
                            }
                            this.isFavVehicleLoading = false

                        }

                    }
                }
            }
        }




    }




    /**
     * Restores an empty RemoteError, so every error UI tied to its flags is switched off together.
     */
    fun resetRemoteErrorState(){
        _uiState.value = _uiState.value.build {
            remoteError = RemoteError()
        }
    }

    /**
     * Starts a parking purchase or extension, with isFlow compared ignoring case. "extend" takes
     * the plate, zone, location and extend hours from the selected active ticket. Any other value
     * takes the plate from the selected vehicle, the duration from the selected tariff, the zone
     * from the loaded timing details and the location from the current position.
     */
    private fun initiateParkingPurchase(isFlow:String) {

        val tariffSelected = uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }
        val vehicleSelected = uiState.value.userVehiclesList.firstOrNull { it.isSelected }

        val platCategoryId:String
        val plateCodeId:String
        val plateEmirateId:Int
        val plateNumber:String
        val timingDuration:String
        val selectedZoneCode:String
        val latitude:String
        val longitude:String


        if (isFlow.equals(other = "extend", ignoreCase = true)){
            platCategoryId = uiState.value.selectedActiveTicket.plateCategoryId.toString()
            plateCodeId = uiState.value.selectedActiveTicket.plateCodeId.toString()
            plateEmirateId = uiState.value.selectedActiveTicket.plateEmirateId
            plateNumber = uiState.value.selectedActiveTicket.plateNumber
            timingDuration = uiState.value.activeTicketExtendHour
            selectedZoneCode = uiState.value.selectedActiveTicket.zoneCode
            latitude = uiState.value.selectedActiveTicket.latitude?:""
            longitude = uiState.value.selectedActiveTicket.longitude?:""



        }else{
            // With no selected vehicle, the string fields become "null" through toString on a null
            // value and plateEmirateId becomes 0. checkSelectedValues requires a selected vehicle
            // before it enables the pay button.
            platCategoryId = vehicleSelected?.plateCategoryId.toString()
            plateCodeId = vehicleSelected?.plateCodeId.toString()
            plateEmirateId = vehicleSelected?.plateEmirateId?: 0
            plateNumber = vehicleSelected?.plateNumber.toString()
            // A tariff labelled "1/2" is sent as "30". Other tariffs send formatDuration
            // unchanged, and no selected tariff sends an empty string.
            timingDuration =if (tariffSelected?.formatDuration == "1/2") "30" else tariffSelected?.formatDuration?: ""
            selectedZoneCode = uiState.value.zoneTimingDetails.zoneCode
            latitude = uiState.value.currentLatitude?.toString() ?: ""
            longitude = uiState.value.currentLongitude?.toString() ?: ""





        }
        Log.e("Info", vehicleSelected.toString())


        val requestBody = ParkingInitiatePurchaseRequest(
            customerAutoRecharge = 0,
            duration = timingDuration,
            latitude = latitude,
            longitude = longitude,
            plateCategoryId = platCategoryId,
            plateCodeId = plateCodeId,
            plateEmirateId = plateEmirateId,
            plateNumber = plateNumber,
            zoneCode = selectedZoneCode
        )
        Log.e("body",requestBody.toString())

        _uiState.value = _uiState.value.build {
            this.isInitiatePurchaseLoading = true
        }


        viewModelScope.launch {
              parkingRepositoryCommon.initiateParkingPurchase(requestBody).collect{state->
                  when (state) {
                      is NetworkResult.Error -> {
                          _uiState.value = _uiState.value.build {
                              remoteError = RemoteError(errorMsg = state.message.toString(), enableInitiateParkingPurchaseErrorUi = true)
                              addVehicleLoader = false
                              isZoneTimingLoading = false
                              this.isInitiatePurchaseLoading = false
                          }
                      }

                      is NetworkResult.Loading -> {}
                      is NetworkResult.Success -> {

                          // On a public holiday the result is not shown as a receipt. Instead the
                          // argument is stored for the later PublicHolidayYesClick, and a success
                          // sheet with a fixed message is raised. Otherwise the sheet message is
                          // set and navigation goes straight to the receipt. Both paths call
                          // timingDuration.toInt(), which needs an integer string and throws
                          // NumberFormatException otherwise.
                          val isPublicHoliday = uiState.value.isPublicHoliday
                          if (isPublicHoliday){
                             initiatePurchaseArgument = InitiatePurchase(
                                  amount = state.data?.amount,
                                  duration = timingDuration.toInt(),
                                  lotNumber = vehicleSelected?.plateCode,
                                  plateNUmber = state.data?.plateNumber?: "",
                                  vrn = vehicleSelected?.nickName,
                                  vehicleEmirates = vehicleSelected?.nickName,
                                  zoneCode = selectedZoneCode,
                                  startTime = state.data?.startDate,
                                  endTime = state.data?.expiryDate,
                                  plateEmirateId = vehicleSelected?.plateEmirateId,
                                  plateCategoryId = vehicleSelected?.plateCategoryId,
                                  plateCodeId = vehicleSelected?.plateCodeId,
                                  authToken = state.data?.authToken,
                                  activeTicketFlow =  if (isFlow.equals(other = "extend", ignoreCase = true)) ActiveTicketFlow.ExtendTicketFromLandingScreen.name else ActiveTicketFlow.PurchaseWeekendTicketFromParking.name

                              )


                              val message = "Good News!!!, Parking fees today are on us ;)"
                              _uiState.value = _uiState.value.build {
                                  bottomSheetMessage = message
                                  showPaymentSuccSheet = true
                                  isInitiatePurchaseLoading = false
                                  addVehicleLoader = false
                              }
                          }
                          else{
                              // For example, a two-hour tariff gives "Parking Duration" on one
                              // line and "2 hours" on the next.
                              val message = "Parking Duration\n${timingDuration} hours"
                              _uiState.value = _uiState.value.build {
                                bottomSheetMessage = message
                                isInitiatePurchaseLoading = false
                                addVehicleLoader = false
                                parkingExtendedDetails = state.data

                                // navigate is called inside the build block, so navigation happens
                                // before the new state is assigned. An extension passes only the
                                // amount and the flow to the receipt. A purchase passes the full
                                // ticket details, with the zone name taken from the builder's
                                // zoneTimingDetails.
                                if (isFlow.equals("extend", ignoreCase = true)){
                                    navController.navigate(
                                        ParkingDirection.paymentReceipt(
                                             InitiatePurchase(
                                                 amount = state.data?.amount,
                                                 activeTicketFlow = ActiveTicketFlow.ExtendTicketFromLandingScreen.name
                                             )
                                        ).destination

                                    )

                                }
                                else {

                                    navController.navigate(
                                        ParkingDirection.paymentReceipt(
                                            arg = InitiatePurchase(
                                                amount = state.data?.amount,
                                                duration = timingDuration.toInt(),
                                                lotNumber = vehicleSelected?.plateCode,
                                                plateNUmber = state.data?.plateNumber?: "",
                                                vrn = vehicleSelected?.nickName,
                                                vehicleEmirates = vehicleSelected?.nickName,
                                                zoneCode = selectedZoneCode,
                                                startTime = state.data?.startDate,
                                                endTime = state.data?.expiryDate,
                                                plateEmirateId = vehicleSelected?.plateEmirateId,
                                                plateCategoryId = vehicleSelected?.plateCategoryId,
                                                plateCodeId = vehicleSelected?.plateCodeId,
                                                authToken = state.data?.authToken,
                                                parkingPaymentType = PurchaseFlow.PURCHASE.name,
                                                purchaseZoneName = zoneTimingDetails.zoneName,
                                                activeTicketFlow = ActiveTicketFlow.PurchaseWeekendTicketFromParking.name,
                                                purchaseCategory = ParkingFilter.Public
                                            )
                                        ).destination
                                    )
                                }
                            }
                          }


                      }
                      else -> {}
                }

            }
        }

    }

    /**
     * Buys a new ticket with the same plate, zone and location as the selected expired ticket, and
     * navigates to the receipt on success. It relies on the PurchaseActiveTicket event having just
     * stored selectedActiveTicket.
     */
    private fun rePurchaseExpireTicket() {
        _uiState.value = _uiState.value.build {
            isInitiatePurchaseLoading = true
        }

        val selectTicket = uiState.value.selectedActiveTicket
         // The stored duration is treated as minutes except for the half hour. So 30 stays 30, 120
         // becomes 120/60 = 2, and 90 becomes 1 through integer division.
         val duration = if (selectTicket.duration == 30) selectTicket.duration else selectTicket.duration/60
        val requestBody = ParkingInitiatePurchaseRequest(
            customerAutoRecharge = 0,
            duration = duration.toString(),
            latitude = selectTicket.latitude ?: "",
            longitude = selectTicket.longitude ?: "",
            plateCategoryId = selectTicket.plateCategoryId.toString(),
            plateCodeId = selectTicket.plateCodeId.toString(),
            plateEmirateId = selectTicket.plateEmirateId,
            plateNumber = selectTicket.plateNumber,
            zoneCode = selectTicket.zoneCode
        )
        Log.e("body1",requestBody.toString())



        viewModelScope.launch {
           parkingRepositoryCommon.initiateParkingPurchase(requestBody).collect { state->
               when(state){
                   is NetworkResult.Error -> {
                       _uiState.value = _uiState.value.build {
                           remoteError = RemoteError(errorMsg = state.message.toString() ,enableInitiateParkingPurchaseErrorUi = true)
                           isInitiatePurchaseLoading = false

                       }
                   }
                   is NetworkResult.Loading -> {}
                   is NetworkResult.Success -> {

                       navController.navigate(
                           ParkingDirection.paymentReceipt(
                               arg = InitiatePurchase(
                                   amount = state.data?.amount,
                                   duration = selectTicket.duration,
                                   lotNumber = selectTicket.plateCode,
                                   plateNUmber = state.data?.plateNumber?: "",
                                   vrn = "",
                                   vehicleEmirates = selectTicket.plateCode,
                                   zoneCode = selectTicket.zoneCode,
                                   startTime = state.data?.startDate,
                                   endTime = state.data?.expiryDate,
                                   plateEmirateId = selectTicket.plateEmirateId,
                                   plateCategoryId = selectTicket.plateCategoryId,
                                   plateCodeId = selectTicket.plateCodeId,
                                   authToken = state.data?.authToken,
                                   parkingPaymentType = PurchaseFlow.PURCHASE.name,
                                   purchaseZoneName = selectTicket.zoneName,
                                   activeTicketFlow = ActiveTicketFlow.RePurchaseExpiredTicket.name,
                                   purchaseCategory = selectTicket.purchaseCategory
                               )
                           ).destination
                       )

                   }
               }

           }
        }


    }




     /**
      * Shows a failure message built from a raw error body; a null body does nothing. A JSON
      * object with a "message" string shows that text. A body that is not JSON, or a JSON object
      * without "message", throws JSONException and shows the fixed fallback text instead. The
      * caption and button label are the same on both paths.
      */
     internal fun parseErrorMessage(networkResponse: String?){
        Log.w("RemoteError",networkResponse.toString())
          if (networkResponse !=null){
              try {
              val jsonObj = JSONObject(networkResponse)
                  _uiState.value =_uiState.value.build {
                      showInfoMsg = true
                      message = jsonObj.getString("message") ?:"Something went wrong. Please try later!"
                      infoMsgCaption = "failed"
                      btnLabel = "Try again"
                  }

              }catch (e:JSONException){
                  _uiState.value =_uiState.value.build {
                      showInfoMsg = true
                      message = "Something went wrong. Please try later!"
                      infoMsgCaption = "failed"
                      btnLabel = "Try again"
                  }
              }
          }
    }

    /**
     * Loads the user's active tickets. refreshStates tells the success path whether to open the
     * reset sheet and which title to use; the default None only refreshes the lists.
     */
    private fun getActiveTickets(refreshStates: RefreshStates = RefreshStates.None) {

        _uiState.value = _uiState.value.build {
            isActiveTicketLoading =true
        }

        viewModelScope.launch {
            parkingRepositoryCommon.getActiveTickets().collect{ state ->
            when(state){
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.build {
                        isActiveTicketLoading = false
                        remoteError = RemoteError(errorMsg = state.message, enableListActiveTicketErrorUi = true)
                    }
                }
                is NetworkResult.Loading -> {}
                is NetworkResult.Success -> {
                    // activeTicketList keeps every ticket, while the auto-extend options drop
                    // tickets whose zoneCode equals one fixed code. A null payload leaves both
                    // lists untouched and only stops the spinner. An empty list still reaches the
                    // second branch and empties both lists.
                    val autoExtendOption =
                        if (state.data.isNullOrEmpty()) state.data else state.data!!.filter { it.zoneCode != "HZA10000" }

                    if (autoExtendOption == null) {
                        _uiState.value = _uiState.value.build {
                            isActiveTicketLoading = false
                        }
                    }
                    if (autoExtendOption !=null) {
                        _uiState.value = _uiState.value.build {
                            isActiveTicketLoading = false
                            activeTicketList = state.data ?: listOf()
                            activeTicketAutoExtendOption = autoExtendOption

                            // CheckIn and CheckOut open the reset sheet with their own titles. Any
                            // other non-None state opens it with the title left unchanged.
                            if (refreshStates !=RefreshStates.None){
                                showResetSheet = true

                                if (refreshStates == RefreshStates.CheckIn){
                                    resetSheetTitle = "Ticket Check-in Successful"

                                }else if(refreshStates == RefreshStates.CheckOut){
                                    resetSheetTitle = "Ticket Check-out Successful"

                                }

                            }



                        }
                    }
                }
            }

            }

        }

    }

    fun resetPaymentSheetState(){
        _uiState.value = _uiState.value.build {
            showPaymentSuccSheet = false
        }
    }
    fun resetPublicHolidaySheetState(){
        _uiState.value = _uiState.value.build {
            showPublicHolidaySheet = false
        }
    }

    /**
     * Guest vehicles come from the local database and are converted to the network vehicle type,
     * with nothing selected, nothing favourite and an empty status. Each database emission
     * replaces the list and recomputes the pay button. Since no vehicle is selected right after an
     * emission, the button is disabled at that point.
     */
    private fun getLocalVehicles() {
        viewModelScope.launch {

            parkingLocalRepository.getLocalVehicles().collect{listOfVehicles->
                val localVehicles = mutableListOf<GetUserVehicleResponse>()
                for (vehicle in listOfVehicles){
                    val item = GetUserVehicleResponse(
                        isSelected = false,
                        nickName = vehicle.nickName,
                        plateNumber = vehicle.plateNumber,
                        plateEmirate = vehicle.vehicleEmirates,
                        vehicleStatus = "",
                        isFavorite = false,
                        plateEmirateId = vehicle.plateEmirateId,
                        plateCode = vehicle.plateCode,
                        plateCodeId = vehicle.plateCodeId.toInt(),
                        plateCategoryId = vehicle.plateCategoryId.toInt()


                    )
                    localVehicles.add(item)
                }

                _uiState.value = _uiState.value.build {

                    this.isUserVehicleLoading = false
                    userVehiclesList = localVehicles
                    confirmPayButtonEnable = checkSelectedValues(userVehiclesList,zoneTimingDetails.zoneTariffs)

                }

            }


        }
    }

    /**
     * Builds the SMS text for paying by message from the plate prefix and number, the zone code
     * and the duration. The plate comes from the selected vehicle, or from the selected active
     * ticket when no vehicle is selected. Only plate categories "1" and "9" are formatted, and
     * within them only the listed plateEmirateId values; any other combination returns an empty
     * string.
     */
    fun makeSMSText():String{

        val vehicleSelected = uiState.value.userVehiclesList.firstOrNull { it.isSelected }
        val tariffSelected = uiState.value.zoneTimingDetails.zoneTariffs.firstOrNull { it.isSelected }
           var duration = tariffSelected?.formatDuration.toString()

        if (duration.equals("1/2", true)){
            duration = "30"

        }
        val zoneCode = uiState.value.zoneTimingDetails.zoneCode
        var message  = ""

        val platCategoryId : String
        val plateCode : String?
        val plateEmirateId : Int?
        val plateNo : String?


        if (vehicleSelected ==null){

           val selectedTicket  = uiState.value.selectedActiveTicket
            platCategoryId = selectedTicket.plateCategoryId.toString()
            plateCode = selectedTicket.plateCode
            plateEmirateId = selectedTicket.plateEmirateId
            plateNo = selectedTicket.plateNumber
        }else{
            platCategoryId = vehicleSelected.plateCategoryId.toString()
            plateCode = vehicleSelected.plateCode
            plateEmirateId = vehicleSelected.plateEmirateId
            plateNo = vehicleSelected.plateNumber
        }


        duration = if(duration.equals("30",true))"0.5" else duration.toDoubleOrNull()?.toString() ?: ""
        // Each branch fixes the order of prefix, plate code and plate number and the spacing
        // between them. For example, category "1" with plateEmirateId 1, plate code "A", number
        // "123", zone "Z1" and duration "2.0" gives "AUHA 123 Z1 2.0".
        if (platCategoryId == "1"){
             when(plateEmirateId){
                   1 -> message = "AUH${plateCode} ${plateNo} $zoneCode $duration"
                   2 -> message = "${plateCode}${plateNo} $zoneCode $duration"
                   3 -> message = "SHJ${plateCode} ${plateNo} $zoneCode $duration"
                   4 -> message = "AJM${plateCode} ${plateNo} $zoneCode $duration"
                   5 -> message = "UAQ${plateCode} ${plateNo} $zoneCode $duration"
                   6 -> message = "RAK${plateCode} ${plateNo} $zoneCode $duration"
                   7 -> message = "FUJ${plateCode} ${plateNo} $zoneCode $duration"
                   8 -> message = "KSA ${plateNo}${plateCode} $zoneCode $duration"
                  10 -> message = "BAH ${plateNo} $zoneCode $duration"
                  11 -> message = "KWT ${plateNo} $zoneCode $duration"
                  12 -> message = "OMN ${plateCode}${plateNo} $zoneCode $duration"


            }
        } else if (platCategoryId == "9"){
            // Category "9" prefixes "B " and supports fewer plateEmirateId values. For 3, 4 and 6
            // the plate code is left out.
            when(plateEmirateId){
                1 -> message = "B AUH${plateCode} ${plateNo} $zoneCode $duration"
                2 -> message = "B DXB${plateCode}${plateNo} $zoneCode $duration"
                3 -> message = "B SHJ ${plateNo} $zoneCode $duration"
                4 -> message = "B AJM ${plateNo} $zoneCode $duration"
                6 -> message = "B RAK ${plateNo} $zoneCode $duration"
            }
        }
        return message





    }
    /**
     * Fetches prediction chart data for a parking uid and groups it by hour through
     * groupDataByHour. The chart starts with the entry stored under
     * PredicationChartDefault.TAK_HOURS.name, and a copy of it is kept as well; if that key is
     * absent, both are empty lists. Other keys are picked later through SelectedHour.
     */
    private fun getPredicationChart(parkingUId: String) {
        viewModelScope.launch {
            parkingRepository.getPredicationChart(parkingUId).collect {state->
                when(state){

                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            remoteError =   RemoteError(
                                errorMsg = state.message.toString(),
                                enablePredicationChartError = true
                            )

                        }

                    }
                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        val data = state.data
                        // Process the data to prepare for the bar chart
                        val entries = groupDataByHour(data)
                        // Use the `entries` list to create a bar chart dataset
                        _uiState.value = _uiState.value.build {
                            this.predicationChartError = false
                            this.predicationChartDataMap = entries
                            this.selectedPredicationChartData  = entries[PredicationChartDefault.TAK_HOURS.name] ?: listOf()
                            this.tempPredicationChartData = entries[PredicationChartDefault.TAK_HOURS.name] ?: listOf()


                        }

                    }
                }

            }
        }

    }

    fun resetBarChartScroll(){
        _uiState.value = _uiState.value.build {
            this.resetPredicationBarChart = false
        }
    }
    /**
     * Sends a request that turns auto renewal off for the selected active ticket, always with the
     * string "false". A success closes the disable sheet and reloads the active tickets. An error
     * shows its message in the auto-extend UI instead of through remoteError.
     */
    private fun autoRenewal(){
        val requestBody = AutoRenewalRequest(
            isAutoRenewalEnables = "false",
            id = uiState.value.selectedActiveTicket.id

        )

        _uiState.value = _uiState.value.build {
            isAutoRenewalLoading = true
        }

        viewModelScope.launch {
            parkingRepository.autoRenewal(requestBody).collect{state->

                when(state){
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            autoExtendErrorMsg = state.message
                            enableAutoExtendError = true
                            isAutoRenewalLoading = false

                        }
                    }
                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            isAutoRenewalLoading = false
                            showAutoExtendDisableSheet = false


                        }
                        // Called with no RefreshStates argument, so this reload does not open the
                        // reset sheet.
                        getActiveTickets()

                    }
                }



            }
        }
    }

    /**
     * Public setter used by the screen and by the disable-auto-renew event. The zone code also
     * serves as the auto-extend description text.
     */
    fun setSelectedActiveTicket(activeTicket: ActiveTicketResponse){
        _uiState.value = _uiState.value.build {
            selectedActiveTicket= activeTicket
            autoExtendDescription = activeTicket.zoneCode
        }

    }

    /**
     * Checks in the selected active ticket. A Success with data marks check-in as done and
     * refreshes the tickets with the CheckIn title. A Success with null data only clears the
     * spinner. Any other result goes to parseErrorMessage, and a thrown exception raises the
     * common error flag.
     */
    fun smartParkingCheckIn() {
        _uiState.value = _uiState.value.build {
            isCheckInLoading = true
        }

        viewModelScope.launch {
            // the user name is needed before the request can be built
            val userName = getUsername()

            val request = CheckInRequest(
                uiState.value.selectedActiveTicket.id,
                "",
                userName,
                getCurrentDateTime()

            )
            try {
                // first() suspends until the flow emits once and then cancels it. An empty flow
                // throws NoSuchElementException, which the catch below handles.
                val result = parkingRepositoryCommon.smartParkingCheckIn(request).first()
                _uiState.value = _uiState.value.build {
                    isCheckInLoading = false
                }
                if (result is NetworkResult.Success<*>) {
                    val data = result.data as CheckInResponse?
                    if (data != null) {
                        _uiState.value = _uiState.value.build {
                            checkInSuccess = true
                        }

                        getActiveTickets(RefreshStates.CheckIn)

                    }

                } else {
                    // result.message is passed on as the raw error body, which parseErrorMessage
                    // parses as JSON.
                    parseErrorMessage(result.message)
                }
            }catch (e:Exception){
                _uiState.value = _uiState.value.build {
                    showCommonError = true
                }
            }



        }

    }

    /**
     * Reads the current username once. map extracts the name, and flatMapLatest with flowOf
     * re-emits it unchanged. firstOrNull takes the first value, and an empty flow gives an empty
     * string.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun getUsername(): String {
       val username =  rtaDataStore.getUserProfile().map {
           it.username
        }.flatMapLatest {
            flowOf(it)
        }

        return username.firstOrNull()?: ""
    }

    /**
     * Checks out the ticket passed in rather than the selected one. Unlike check-in, a success
     * also needs statusCode "0". Then the response is stored along with whether the call came from
     * the cancelled list, and the tickets are refreshed with the CheckOut title. Any other status
     * code changes nothing beyond clearing the spinner.
     */
    fun smartParkingCheckOut(activeTicket: ActiveTicketResponse,isCancelled:Boolean = false) {
        _uiState.value = _uiState.value.build {
            isCheckOutLoading = true
        }


        viewModelScope.launch {
            // the user name is needed before the request can be built
            val userName = getUsername()

            val request = CheckOutRequest(
                id = activeTicket.id,
                userName = userName,
                sprCheckOutTime = getCurrentDateTime()

            )
            try {
                val result = parkingRepositoryCommon.smartParkingCheckOut(request).first()
                _uiState.value = _uiState.value.build {
                    isCheckOutLoading = false
                }
                if (result is NetworkResult.Success<*>) {
                    val data = result.data as CheckOutResponse?
                    if (data != null) {
                        if (data.statusCode == "0"){
                            _uiState.value = _uiState.value.build {
                                checkOutSuccess = true
                                this.request = data
                                this.isCancelledList = isCancelled

                            }
                            getActiveTickets(RefreshStates.CheckOut)
                        }
                    }

                } else {
                    parseErrorMessage(result.message)
                }
            }catch (e:Exception){
                _uiState.value = _uiState.value.build {
                    showCommonError = true
                }
            }



        }

    }

    /**
     * Reserves a smart parking spot in the zone stored in selectedZoneCodeOfSpr, which
     * onClickSprMarker or reserveSprTicketFromList set. With isReserve, the plate comes from the
     * selected active ticket. Otherwise it comes from the selected vehicle, with 0 ids and the
     * string "null" when none is selected. A success with data navigates to the receipt, taking
     * the zone label from the loaded smart zones or an empty string.
     */
    fun smartParkingReservation(isReserve: Boolean = false) {

        _uiState.value = _uiState.value.build {
            isReservationLoading = true
        }

        val vehicleSelected = uiState.value.userVehiclesList.firstOrNull { it.isSelected }
        val platCategoryId : Int
        val plateCode : Int
        val plateEmirateId : Int
        val plateNumber : String

        if (isReserve){
            val selectedTicket  = uiState.value.selectedActiveTicket
            platCategoryId = selectedTicket.plateCategoryId
            plateCode = selectedTicket.plateCodeId
            plateEmirateId = selectedTicket.plateEmirateId
            plateNumber = selectedTicket.plateNumber
        }else{
            platCategoryId = vehicleSelected?.plateCategoryId?:0
            plateCode = vehicleSelected?.plateCodeId?:0
            plateEmirateId = vehicleSelected?.plateEmirateId?:0
            plateNumber = vehicleSelected?.plateNumber.toString()
        }

        val request =  SmartParkingReservationRequest(
            durationType = 1,//static
            plateCategoryId = platCategoryId,
            plateCodeId = plateCode,
            plateEmirateId = plateEmirateId,
            plateNumber = plateNumber,
            zoneCode = uiState.value.selectedZoneCodeOfSpr
        )



        viewModelScope.launch {
            try {
                val result = parkingRepositoryCommon.smartParkingReservation(request).first()
                _uiState.value = _uiState.value.build {
                    isReservationLoading = false
                }
                if (result is NetworkResult.Success<*>) {
                    val data = result.data as SmartParkingReservationResponse?
                    if (data != null) {
                        navController.navigate(ParkingDirection.paymentReceipt(
                            InitiatePurchase(
                                purchaseCategory = ParkingFilter.SmartParkingReservation,
                                amount = data.amount,
                                startTime = data.startTime,
                                plateNUmber = data.plateNumber,
                                zoneCode = data.zoneCode,
                                purchaseZoneName = uiState.value.smartParkingZonesList.find { it.zoneCode == uiState.value.selectedZoneCodeOfSpr }?.zoneLabel?: "",
                                plateCodeId = data.plateCodeId,
                                plateEmirateId = data.plateEmirateId,
                                activeTicketFlow =  ActiveTicketFlow.PurchaseSprTicketFromParking.name
                            )
                        ).destination)
                    }

                } else {
                    parseErrorMessage(result.message)
                }
            }catch (e:Exception){
                _uiState.value = _uiState.value.build {
                    showCommonError = true
                }
            }



        }
    }

    fun resetSmartParkingReservationPaymentSheetState(){
        _uiState.value = _uiState.value.build {
            showSmartParkingReservationPaymentSheet = false
        }
    }

    fun resetSuccessfullyCheckoutSpr(){
        _uiState.value = _uiState.value.build {
            checkOutSuccess = false
        }
    }
    fun resetCheckoutConfirmationSpr(){
        _uiState.value = _uiState.value.build {
            showSprCheckOutConfirmation = false
        }
    }

    /**
     * A single option, the parking account, with its radio button preselected.
     * renderUserInformation gives this list to logged-in users.
     */
    private fun paymentOptions():List<PaymentOptionData> {
       return listOf(
           PaymentOptionData(
            0,
            isOptionAvailable = true,
            isRadioBtnSelected = true,
            isBorderVisible = false,
           enumPaymentOptions = ParkingEnumPaymentOptions.ParkingAccountPay
            )

        )


    }
    /**
     * Loads the parking account balance. A success with null data stores an empty
     * ParkingAccountBalanceResponse instead of keeping the old value.
     */
    private fun getParkingAccountBalance() {
        _uiState.value = _uiState.value.build {
           isAccountBalanceLoading = true
        }

        viewModelScope.launch {
            parkingRepository.getParkingAccountBalance().collect{state->
                when(state){
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.build {
                            remoteError = RemoteError(errorMsg = state.message.toString(), enableAccountBalanceErrorUi = true)
                            isAccountBalanceLoading = false

                        }

                    }
                    is NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            isAccountBalanceLoading = false
                            this.accountBalance = state.data ?: ParkingAccountBalanceResponse()

                        }

                    }
                }


            }
        }

    }


    /**
     * Loads the smart parking zones from the first emission of the flow. A Success with data
     * replaces tempSmartParkingZoneList and shows it, with isFav marked when favourites exist, and
     * clears the recovered-from-error flag. A non-success goes to parseErrorMessage, and an
     * exception sets the smart zones error UI.
     */
    private fun getSmartParkingZones(isMoveCameraState:Boolean = false) {
        _uiState.value = _uiState.value.build {
            isSprZonesLoading = true
        }

        viewModelScope.launch {
           try {
               val result = parkingRepository.getSmartParkingZones().first()

               _uiState.value = _uiState.value.build {
                   isSprZonesLoading = false
               }


               // The payload is cast to a list. A payload that is not a list throws
               // ClassCastException, which the catch turns into the error UI.
               if (result is NetworkResult.Success<*>) {
                   (result.data as List<GetSmartParkingZonesResponse>?)?.let {listOfSmartParkingZones ->

                       tempSmartParkingZoneList =   listOfSmartParkingZones.toMutableList()


                       _uiState.value = _uiState.value.build {
                           isSprZonesLoading = false
                           isSmartParkingZonesRecoveredFromError = false

                           this.smartParkingZonesList =  if (favouriteParkingZoneList.isNotEmpty()) this@SearchParkingViewModel.tempSmartParkingZoneList.map { it.copy(isFav = favouriteParkingZoneList.contains(it.zoneCode)) } else this@SearchParkingViewModel.tempSmartParkingZoneList

                       }
                       // moveCameraStateToSprZone passes true when it finds no zones loaded, so
                       // the camera move resumes once the zones have arrived.
                       if (isMoveCameraState) moveCameraStateToSprZone()
                   }
               } else {
                   parseErrorMessage(result.message)
               }
           }catch (e:Exception){
               _uiState.value = _uiState.value.build {
                   isSprZonesLoading = false
                   remoteError  = RemoteError(enableSmartParkingZonesErrorUi = true)
               }
           }




        }
    }

    /**
     * With no zones loaded, it fetches them and moves afterwards. With two or more, it centres on
     * the second zone's centroid at zoom 13, reading y as latitude and x as longitude. With
     * exactly one zone, nothing happens.
     */
    private fun moveCameraStateToSprZone() {
        if (uiState.value.smartParkingZonesList.isEmpty()){
            getSmartParkingZones(isMoveCameraState = true)
        }
        else if (uiState.value.smartParkingZonesList.size > 1){
            val lat = uiState.value.smartParkingZonesList[1].centroid?.y?:0.0
            val long = uiState.value.smartParkingZonesList[1].centroid?.x?:0.0
            onCameraPositionChange(
                latitude = lat,
                longitude = long,
                zoomLevel = 13f
            )
        }
    }

    /**
     * Records the zone code and its label, which is empty if the code is not among the loaded
     * zones, and opens the zone card. reserveSprTicketFromList below does the same for a list row.
     */
    fun onClickSprMarker(zoneCode:String) {
        _uiState.value = _uiState.value.build {
            this.selectedZoneCodeOfSpr = zoneCode
            this.selectedZoneCodeNameOfSpr = smartParkingZonesList.find { it.zoneCode == zoneCode }?.zoneLabel ?: ""
            this.showSmartParkingZoneFound = true
        }
    }

    fun reserveSprTicketFromList(zoneCode: String) {
        _uiState.value = _uiState.value.build {
            this.selectedZoneCodeOfSpr = zoneCode
            this.selectedZoneCodeNameOfSpr = smartParkingZonesList.find { it.zoneCode == zoneCode }?.zoneLabel ?: ""
            this.showSmartParkingZoneFound = true
        }
    }

    /**
     * Finds a smart zone whose zoneCode equals mapSearchZone exactly, including case. No match
     * raises noZoneCodeFound. A match centres the camera at zoom 11 on the zone's first coordinate
     * pair, reading index 1 as latitude and index 0 as longitude.
     */
    private fun searchZoneForSpr() {
        val zoneFound = uiState.value.smartParkingZonesList.find { it.zoneCode == uiState.value.mapSearchZone }
        if (zoneFound == null) {
            _uiState.value = _uiState.value.build {
                noZoneCodeFound = true
            }
            return
        }
        val lat = zoneFound?.coordinates?.first()?.get(1)?:0.0
        val long = zoneFound?.coordinates?.first()?.get(0)?:0.0
        onCameraPositionChange(lat,long, zoomLevel = 11f)

    }


    /**
     * The database change runs in a coroutine while the visible flag flips at once, so the row
     * changes without waiting for the write.
     */
    fun changeFavoriteStatusSpr(it: String) {
        updateFavStatusDb(it)
        updateStateOfFavItemSpr(it)
    }

    /**
     * Chooses between saving and deleting from favouriteParkingZoneList, using the same rule as
     * toggleFavoriteZone.
     */
    private fun updateFavStatusDb(zoneCode: String) {
        viewModelScope.launch {
            if (!favouriteParkingZoneList.contains(zoneCode)) {

                parkingLocalRepository.saveFavZone(FavZoneEntity(zoneCode = zoneCode))
            } else {

                parkingLocalRepository.deleteFavZoneByZoneCode(zoneCode)
            }
        }
    }

    /**
     * Inverts isFav on the rows matching the zone code. Unlike toggleFavoriteZone, it leaves the
     * public list alone.
     */
    private fun updateStateOfFavItemSpr(value: String) {
        _uiState.value = _uiState.value.build {
            smartParkingZonesList =    smartParkingZonesList.map { if (it.zoneCode == value) it.copy(isFav = !it.isFav) else it }
        }
    }

    /**
     * Makes the zone centroid the navigation target, reading y as latitude and x as longitude,
     * with 0.0 when there is no centroid. calculateDistanceInMeters then measures from this point.
     */
    fun saveSprNavigationCoordinates(it: GetSmartParkingZonesResponse) {

        _uiState.value = _uiState.value.build {
            navigationCoordinates = NavigationCoordinates(latitude =  it.centroid?.y?:0.0, longitude = it.centroid?.x?:0.0)
            this.selectedZoneCodeNameOfSpr = it.zoneLabel ?: ""
        }
    }

    fun resetCheckInConfirmationSpr() {
        _uiState.value = _uiState.value.build {
            showSprCheckInConfirmation = false
        }
    }

    /**
     * Clears checkOutSuccess, the same field that resetSuccessfullyCheckoutSpr clears.
     */
    fun resetCancelledSprTicketStatus() {
        _uiState.value = _uiState.value.build {
            checkOutSuccess = false
        }
    }


}
