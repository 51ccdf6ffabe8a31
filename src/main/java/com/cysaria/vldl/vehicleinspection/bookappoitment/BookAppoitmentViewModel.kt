/*
 * Drives a multi-step vehicle inspection booking flow: the whole screen state is one
 * BookAppointmentState held in a StateFlow. Every change replaces it through
 * uiState.value.build(update), with an update object or action per case. UI events arrive as
 * string keys that are matched against enum names and routed to the update or request methods.
 * Each network call runs in viewModelScope and collects a repository flow with a collector object
 * that receives this ViewModel, so results come back as further state updates. Booking data shared
 * between steps (application reference, selected center, day, appointment ID, flow flags) lives in
 * the VehicleInspectionManager and IdentityVerificationManager singletons. Request methods read
 * from them and navigation methods write to them. navController must be assigned by setController
 * or a step method before any navigate call.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.location.geocode.fullAddress
import kotlin.jvm.internal.Ref
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.AllowedVehiclesTypeRequest
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.events.BookAppointmentEvent
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.location.geocode.GeoCoderUtil
import com.cysaria.common.location.geocode.LoadDataCallback
import com.cysaria.common.location.geocode.LocationModel
import com.cysaria.common.utils.formatDate
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.SelectedCenterAddress
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentOtherEmirateSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleinspection.InitiateSlotAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.InspectionServiceRequest
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.utils.RegisterVehicleType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Injected with two location trackers, one for each map provider, because Google Maps and Huawei
 * map camera state are kept side by side.
 */
class BookAppoitmentViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    @ApplicationContext internal val context: Context,
    private val locationTrackerHuawei: LocationTrackerHuawei,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) : VLBaseViewModel() {
    var userType: String = ""
    /**
     * Internal rather than private so the update and collector classes handed this ViewModel can
     * read and replace the state directly; uiState exposes the same flow read-only.
     */
    internal val _uiState = MutableStateFlow(BookAppointmentState())
    val uiState: StateFlow<BookAppointmentState> = _uiState
    /**
     * searchByCenterName filters from this list and restores it on a blank query, so it must
     * already hold the complete center list before any search.
     */
    var tempInspectionList = listOf<InspectionCenter>()
    /**
     * Property initializers run top to bottom, so this reads uiState, which must stay declared
     * above it; the first camera uses the state's default coordinates at zoom 16. Wrapping the
     * camera in Compose state means assigning a new CameraPositionState is observed by the map
     * composable.
     */
    private val cameraPositionStateHolder = mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(uiState.value.currentLatitude, uiState.value.currentLongitude), 16f
            )
        )
    )
    /**
     * The setter swaps the whole CameraPositionState object rather than moving the existing
     * camera; getCurrentLocation and updateCameraPosition rely on this to recenter the Google map.
     */
    var cameraPositionState: CameraPositionState
        get() = cameraPositionStateHolder.value
        set(value) {
            cameraPositionStateHolder.value = value
        }
    /**
     * Huawei map camera target, starting from the same default coordinates at zoom 12;
     * updateLatLong later replaces it with the user's position at zoom 9.
     */
    var cameraUpdateHuawei: CameraUpdate = CameraUpdateFactory.newCameraPosition(
        com.huawei.hms.maps.model.CameraPosition.Builder()
            .target(com.huawei.hms.maps.model.LatLng(uiState.value.currentLatitude, uiState.value.currentLongitude))
            .zoom(12f).build()
    )

    /**
     * Starts collecting login status, stores the controller, reloads day slots when the DateTime
     * step is already shown, applies SetControllerUpdate, then starts collecting the language.
     * Each call launches fresh collection coroutines in viewModelScope.
     */
    fun setController(controller: NavController, context: Context) {
        currentUserStatus()
        navController = controller
        if (uiState.value.currentStep == BookInspectionAppointmentStep.DateTime.step) {
            getCenterDateTime()
        }
        _uiState.value = uiState.value.build(SetControllerUpdate(context))
        getLanguage()
    }
    /**
     * Hands the login flow to the collectUserStatus extension inside viewModelScope, so collection
     * is cancelled with the ViewModel.
     */
    private fun currentUserStatus(){
        val boolFlow = rtaDataStore.getIsUserLoggedin()
            viewModelScope.launch {
            this@BookAppoitmentViewModel.collectUserStatus(boolFlow)
        }
    }

    /**
     * The isReschdlure flag lives in the singleton and outlives this ViewModel; navigateToDateTime
     * reads it to pick the reschedule route. Only the manager's reset in
     * navigateToMainVehicleInspection or navigateToServiceScreen clears it.
     */
    fun rescheduleInspectionStep(step: Int, controller: NavController) {
        navController = controller
        VehicleInspectionManager.getInstance().isReschdlure = true
        _uiState.value = uiState.value.build(RescheduleInspectionStepUpdate(step))
    }

    /**
     * Sets the singleton's isRenew flag. If both flags are set, navigateToDateTime gives
     * reschedule priority, while navigateToSummary checks renew first.
     */
    fun renewVLInspectionStep(step: Int, controller: NavController) {
        navController = controller
        VehicleInspectionManager.getInstance().isRenew = true
        _uiState.value = uiState.value.build(RenewVLInspectionStepUpdate(step))
    }

    fun getLanguage() {
        val languageFlow = rtaDataStore.language
        viewModelScope.launch {
            languageFlow.collectLanguage(this@BookAppoitmentViewModel)
        }
    }

    /**
     * Single entry point for generic component events; event kinds not listed are ignored.
     */
    fun handleCommonEvent(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheet(event.key, event.value, event.selectedValueId)
            }

            is CommonEvent.ComponentChangedEvent -> {
                handleChangeEvents(event.key, event.value)
            }

            else -> {}
        }
    }

    /**
     * The key must equal an enum entry name exactly; an unknown key returns without touching
     * state. The vehicle number is stored as raw text and only parsed later, when a request is
     * built.
     */
    private fun handleChangeEvents(key: String, value: String) {
        val inputEvent = BookAppointmentEvent.entries.firstOrNull { it.name == key }
            ?: return
        when (inputEvent) {
            BookAppointmentEvent.VehicleNumberChanged -> {
                _uiState.value = uiState.value.build(VehicleNumberChanged(value))
            }

            else -> {}
        }
    }

    private fun handleClickEvents(key: String) {
        // Unknown click keys return silently, so a misspelled key in the UI simply does nothing.
        val programKeysEvent = BookAppointmentEvent.entries.firstOrNull { it.name == key } ?: return

        when (programKeysEvent) {
            // Proceed always opens booking step 1, whatever step is showing.
            BookAppointmentEvent.OnClickProceedButtonEvent -> {
                navigateToBookAppointment()
            }

            BookAppointmentEvent.UpdateCurrentStep -> {
                updateCurrentState()
            }

            else -> {}
        }
    }

    /**
     * Routes selections from bottom sheets by BottomSheetEventKeys name; keys with no branch below
     * are ignored.
     */
    private fun handleBottomSheet(key: String, value: String, selectedValueId: Int?) {
        val sheetKeysEvent = BottomSheetEventKeys.entries.firstOrNull { it.name == key } ?: return
        when (sheetKeysEvent) {
            BottomSheetEventKeys.SELECT_TYPE -> {
                _uiState.value = uiState.value.build(ServiceTypeSelected(value))
            }

            BottomSheetEventKeys.SELECT_VI_DAY -> {
                // DaySelected is the only sheet update given this ViewModel, so applying it can
                // reach ViewModel members as well as state.
                _uiState.value = uiState.value.build(DaySelected(value, this@BookAppoitmentViewModel))
            }

            BottomSheetEventKeys.SELECT_VI_TIME -> {
                _uiState.value = uiState.value.build(TimeSelected(value))
            }

            BottomSheetEventKeys.VI_SELECT_VEHICLE_TYPE -> {
                _uiState.value = uiState.value.build(VehicleTypeSelected(value))
            }

            BottomSheetEventKeys.SELECTED_IDENTITY_TYPE -> {
                _uiState.value = uiState.value.build(VerifyTypeSelected(value))
            }

            else -> {}

        }
    }

    fun initCurrentServiceValue(step: Int) {
        _uiState.value = uiState.value.build(InitCurrentServiceValue(step))
    }

    fun updateCurrentState() {
        _uiState.value = uiState.value.build(UpdateCurrentStateAction)
    }

    fun onCheckedVehicleStatus(isChecked: Boolean, item: VehicleDetails) {
        _uiState.value = uiState.value.build(OnCheckedVehicleStatusUpdate(item))
    }

    fun selectDate(date: String) {
        // Like DaySelected, this update receives the ViewModel along with the picked date.
        _uiState.value = uiState.value.build(SelectDateUpdate(date, this@BookAppoitmentViewModel))
    }

    fun toggleMapToList(isMapVisible: Boolean) {
        _uiState.value = uiState.value.build(ToggleMapToListAction(isMapVisible))
    }

    /**
     * Moves the Huawei map and starts reverse geocoding only when a location is available.
     * Inspection centers are loaded in both branches, from the other-emirate endpoint when the
     * singleton's registerVehicleType is OTHEREMIRATE and from the regular one otherwise.
     */
    fun getCurrentLocationHuawei() {
        viewModelScope.launch {
            val location = locationTrackerHuawei.getCurrentLocation()
            if (location != null) {
                println("${location.latitude} ${location.longitude}")
                _uiState.value = uiState.value.build(MoveHuaweiMapState(location))
                updateLatLong(location.latitude, location.longitude)
                getLocationInfo(
                    context, location.latitude.toString(), location.longitude.toString()
                )
                if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                    getOtherEmirateInspectionCenter()
                }else{
                    getInspectionCenters()
                }

            } else {
                println("current location is null")
                if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                    getOtherEmirateInspectionCenter()
                }else{
                    getInspectionCenters()
                }
            }
        }
    }

    /**
     * Rebuilds the Huawei camera update at zoom 9, wider than the zoom 12 used at construction.
     */
    private fun updateLatLong(
        latitude: Double,
        longitude: Double
    ) {
        cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(
            com.huawei.hms.maps.model.CameraPosition.Builder()
                .target(com.huawei.hms.maps.model.LatLng(latitude, longitude))
                .zoom(9f).build()
        )
    }

    /**
     * Google Maps counterpart of getCurrentLocationHuawei. The location and showMapAfter flag go
     * into state, and the camera is replaced at zoom 6. Geocoding runs only with a location, while
     * centers load either way.
     */
    fun getCurrentLocation(showMapAfter: Boolean? = false, context: Context) {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            if (location != null) {
                _uiState.value = uiState.value.build(UpdateCurrentLocationState(location, showMapAfter))
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(
                        LatLng(
                            location.latitude, location.longitude
                        ), 6f
                    )
                )
                getLocationInfo(
                    context, location.latitude.toString(), location.longitude.toString()
                )
                if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                    getOtherEmirateInspectionCenter()
                }else{
                    getInspectionCenters()
                }

            } else {
                if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                    getOtherEmirateInspectionCenter()
                }else{
                    getInspectionCenters()
                }
            }
        }
    }

    fun getLocationInfo(context: Context, latitude: String, longitude: String) {
        _uiState.value = uiState.value.build(ShowLocationLoader)
        try {
            GeoCoderUtil.execute(
                context, latitude, longitude, object : LoadDataCallback<LocationModel> {
                    override fun onDataLoaded(response: LocationModel) {
                        _uiState.value = uiState.value.build(HideLocationLoader)
                        _uiState.value = uiState.value.build(
                            CenterAddressSetter(
                                SelectedCenterAddress(
                                    latitude = latitude.toDouble(),
                                    longitude = longitude.toDouble(),
                                    address = response.fullAddress()
                                )
                            )
                        )
                    }

                    // On lookup failure the coordinates are still stored, with a fixed placeholder
                    // address, so a location exists in state even without geocoding.
                    override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                        _uiState.value = uiState.value.build(HideLocationLoaderAfterFailure)
                        _uiState.value = uiState.value.build(
                            FallbackCenterAddressSetter(
                                SelectedCenterAddress(
                                    latitude = latitude.toDouble(),
                                    longitude = longitude.toDouble(),
                                    address = "Address not Found, try Another"
                                )
                            )
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // geocoding failures are ignored
        }
    }

    /**
     * Vehicle lists are not loaded in the other-emirate flow; that early return happens before any
     * loader is shown. A null licensing payload is passed through as null.
     */
    fun loadVehiclelist() {
        if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE) return
        _uiState.value = uiState.value.build(LoadVehicleListStartLoader)
        viewModelScope.launch {
            vehicleInspectionRepository.LoadVehicle(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(LoadVehicleListCollector(this@BookAppoitmentViewModel))
        }
    }



    /**
     * Only the chassis numbers go into the request; classVehicleList is handed to the collector
     * alongside them for use when the response arrives.
     */
    fun createApplication(chassisNumber: List<String>, classVehicleList: List<String>) {
        _uiState.value = uiState.value.build(CreateApplicationLoaderOn)
        viewModelScope.launch {
            vehicleInspectionRepository.createApplication(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                createApplicationRequest = CreateApplicationRequest(chassisNumber)
            ).collect(
                CreateApplicationCollector(
                    this@BookAppoitmentViewModel,
                    chassisNumber,
                    classVehicleList
                )
            )
        }
    }

    /**
     * A new empty list is created on every call and filled by the collector, so results from an
     * earlier call never mix in.
     */
    fun getServiceInspectionTypeByVC(vehicleClass: String) {
        _uiState.value = uiState.value.build(ServiceTypeByVcShowLoader)
        val inspectiontypeList = arrayListOf<String>()
        viewModelScope.launch {
            vehicleInspectionRepository.getInspectionServiceTypeByVC(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                vehicleClass = vehicleClass
            ).collect(
                ServiceTypeByVcCollector(inspectiontypeList, this@BookAppoitmentViewModel)
            )
        }
    }

    /**
     * Looks up service types by the application reference already stored in the singleton, so that
     * reference must be set before this runs.
     */
    fun getServiceInspectionTypeByRefNo() {
        _uiState.value = uiState.value.build(ServiceTypeLoadingTrue)
        val inspectiontypeList = arrayListOf<String>()
        viewModelScope.launch {
            vehicleInspectionRepository.getInspectionServiceTypeByRefNo(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                applicationRef = VehicleInspectionManager.getInstance().applicationRefNo
            ).collect(
                ServiceTypeByRefNoCollector(inspectiontypeList, this@BookAppoitmentViewModel)
            )
        }
    }
/**
 * The other-emirate endpoints here and below take no licensing auth parameters, unlike the regular
 * flow.
 */
fun getVehicleTypeOtherEmirate(){
    _uiState.value = uiState.value.build(VehicleTypeShowLoader)
    viewModelScope.launch {
        vehicleInspectionRepository.getActiveVehicleClassOtherEmirate().collect(VehicleTypeCollector(this@BookAppoitmentViewModel))
    }

}


    /**
     * A null response is ignored entirely. A body that is not a JSON object, such as plain text,
     * throws JSONException and resets the error message instead of showing one.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val resultJson = JSONObject(it)
                _uiState.value = uiState.value.build(ParseErrorMessageUpdate(resultJson))
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(ParseErrorMessageResetUpdate)
            }
        }
    }

    fun isCameraMoving(cameraMoving: Boolean) {
        _uiState.value = uiState.value.build(CameraMovingState(cameraMoving))
    }

    fun backToPreviousStep() {
        _uiState.value = uiState.value.build(BackToPreviousStepAction)
    }

    /**
     * Sends the application reference and the service type object from the singleton; both must be
     * filled by earlier steps.
     */
    fun bookInspectionAppointment() {
        _uiState.value = uiState.value.build(BookInspectionLoaderOn)
        viewModelScope.launch {
            vehicleInspectionRepository.bookAppointmentSlot(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                bookAppointmentSlotRequest = BookAppointmentSlotRequest(
                    VehicleInspectionManager.getInstance().applicationRefNo,
                    VehicleInspectionManager.getInstance().serviceTypeObject
                )
            ).collect(BookInspectionAppointmentCollector(this@BookAppoitmentViewModel))
        }
    }
    /**
     * The service fields come from the state's selectedService. If it is null, Kotlin's toString
     * on a null receiver sends the text "null" for id and code, and the name falls back to an
     * empty CenterNameData.
     */
    fun bookOtherEmirateInspectionAppointment(){
        _uiState.value = uiState.value.build(BookOtherEmirateLoaderOn)
        viewModelScope.launch {
            vehicleInspectionRepository.bookOtherEmirateAppointmentSlot(
                request = BookAppointmentOtherEmirateSlotRequest(
                    VehicleInspectionManager.getInstance().applicationRefNo ,
                    InspectionServiceRequest(
                        serviceId = uiState.value.selectedService?.serviceId.toString(),
                        serviceName = uiState.value.selectedService?.serviceName ?: CenterNameData("", ""),
                        serviceCode = uiState.value.selectedService?.serviceCode.toString(),

                        )
                )
            ).collect(BookOtherEmirateAppointmentCollector(this@BookAppoitmentViewModel))

        }
    }

    /**
     * Regular flow center lookup for the stored application reference; the collector fills the
     * center list.
     */
    fun getInspectionCenters() {
        _uiState.value = uiState.value.build(ShowInspectionCentersLoader)
        viewModelScope.launch {
            vehicleInspectionRepository.getInspectionCenters(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                appReference = VehicleInspectionManager.getInstance().applicationRefNo
            ).collect(InspectionCentersCollector(this@BookAppoitmentViewModel))
        }
    }

    fun getOtherEmirateInspectionCenter(){
        _uiState.value = uiState.value.build(ShowOtherEmirateLoader)
        viewModelScope.launch {
            vehicleInspectionRepository.getOtherEmirateInspectionCenter(VehicleInspectionManager.getInstance().applicationRefNo).collect(OtherCenterCollector(this@BookAppoitmentViewModel))
        }
    }

    /**
     * Stores the appointment first so the day-slot request that follows works with it.
     */
    fun setDateTime(appointment: Appointment) {
        _uiState.value = uiState.value.build(SetDateTimeUpdate(appointment))
        getCenterDateTime()
    }

    /**
     * The other-emirate flow uses getOtherEmirateDateTime instead, so this returns before showing
     * a loader. The request combines the selected center Id, appointment ID and selected day, all
     * read from the singleton at call time.
     */
    fun getCenterDateTime() {
        if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE) return
        _uiState.value = uiState.value.build(ShowDateTimeLoader)
        Log.e("getCenterDateTime", VehicleInspectionManager.getInstance().selectedCenter.toString())
        viewModelScope.launch {
            vehicleInspectionRepository.checkDayAvailabiltySlot(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                checkAvailibilityRequest = CheckAvailibilityRequest(
                    VehicleInspectionManager.getInstance().selectedCenter.Id,
                    VehicleInspectionManager.getInstance().appointmentID,
                    VehicleInspectionManager.getInstance().selectedDay
                )
            ).collect(DateTimeCollector(this@BookAppoitmentViewModel))
        }
    }
    /**
     * No day is chosen yet at this point, so the day field of the request is sent empty and the
     * call asks only for available days.
     */
    fun getOtherEmirateDateTime(){
        _uiState.value = uiState.value.build(ShowAvailableDaysLoader)
        viewModelScope.launch {
            vehicleInspectionRepository.checkOtherEmirateAvailableDay(
                CheckAvailibilityRequest(
                    VehicleInspectionManager.getInstance().selectedCenter.Id,
                    VehicleInspectionManager.getInstance().appointmentID, ""
                )
            ).collect(AvailableDaysCollector(this@BookAppoitmentViewModel))
        }
    }

    /**
     * Fetches time slots for one day at the selected center; AvailableTimeCollector writes the
     * results to state.
     */
    fun getCenterAvailableTime(selectedDay: String) {
        viewModelScope.launch {
            vehicleInspectionRepository.checkTimeAvailabiltySlot(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                checkAvailibilityRequest = CheckAvailibilityRequest(
                    VehicleInspectionManager.getInstance().selectedCenter.Id,
                    VehicleInspectionManager.getInstance().appointmentID, selectedDay
                )
            ).collect(AvailableTimeCollector(this@BookAppoitmentViewModel))
        }

    }
    /**
     * Other-emirate counterpart of getCenterAvailableTime, with a loading flag set first.
     */
    fun getOtherEmirateTimeSlot(selectedDay: String){
        _uiState.value = uiState.value.build(OtherTimeSlotLoadingTrue)
        viewModelScope.launch {
            vehicleInspectionRepository.checkOtherEmirateAvailableTime(
                CheckAvailibilityRequest(
                    VehicleInspectionManager.getInstance().selectedCenter.Id,
                    VehicleInspectionManager.getInstance().appointmentID, selectedDay
                )
            ).collect(OtherTimeSlotCollector(this@BookAppoitmentViewModel))
        }
    }

    // Finds the available slot whose formatted start time matches the selected day and time
    private fun getDateTime(selectedTime: String, selectedDay: String): TimeResponse {
        // Stays a default TimeResponse when no slot matches. When several match, the last one
        // wins.
        var time = TimeResponse()
        // selectedTime "09:30 AM" becomes "09:30", giving "D 09:30" for a day string D.
        val dateTime = "$selectedDay ${selectedTime.take(5)}"

        uiState.value.availableTime.forEach {
            // For a slot whose start time ends in "09:30", this yields "09:30 AM" if formatDate
            // renders hh:mm a as usual.
            val timePart = formatDate(it.startTime.takeLast(5), "hh:mm", "hh:mm a")

            // take(10) assumes the day string is exactly ten characters; a longer day is truncated
            // here but not in dateTime, so nothing matches.
            val combinedDateTime = "${dateTime.take(10)} $timePart"

            // Drops the " AM"/" PM" suffix, so "D 09:30 AM" becomes "D 09:30" and compares equal
            // to dateTime.
            val formattedDateTime = combinedDateTime.dropLast(3)


            val appointmentTime = dateTime == formattedDateTime

            if (appointmentTime) {
                time = it
            }
        }
        return time
    }

    fun registerNewVehicle() {
        _uiState.value = uiState.value.build(RegisterNewVehicleUpdate)
    }

    /**
     * Loads the vehicle classes whose localized descriptions the vehicle type sheet shows;
     * initiateSlotAppointment and createBookAppointment match against them.
     */
    fun getAllowedVehicles() {
        _uiState.value = uiState.value.build(ShowAllowedVehiclesLoader)
        viewModelScope.launch {
            vehicleInspectionRepository.getAllowedVehicleType(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(AllowedVehiclesCollector(this@BookAppoitmentViewModel))
        }
    }

    /**
     * The vehicle class is found by comparing each allowed type's localized description with the
     * selected text. The last match wins, and with no match an empty request object is sent. The
     * vehicle number "3" is sent as 3, while empty or non-numeric text becomes 0. The service type
     * is fixed to "OTHER".
     */
    fun initiateSlotAppointment() {
        _uiState.value = uiState.value.build(InitiateSlotAppointmentStartLoader)
        var selectedVehicle: AllowedVehiclesTypeRequest = AllowedVehiclesTypeRequest()
        uiState.value.allowedVehiclesType.forEach {
            if (it.descriptionLocalized == uiState.value.selectedVehicleType) {
                selectedVehicle = AllowedVehiclesTypeRequest(it.code, it.description)
            }
        }
        viewModelScope.launch {
            vehicleInspectionRepository.initiateSlotAppointment(
                InitiateSlotAppointmentRequest(
                    applicationRefNo = VehicleInspectionManager.getInstance().applicationRefNo,
                    inspectionServiceType = "OTHER",
                    numberOfVehicles = uiState.value.vehicleNumber.toIntOrNull() ?: 0,
                    vehicleClass = selectedVehicle
                )
            ).collect(InitiateSlotAppointmentCollector(this@BookAppoitmentViewModel))
        }
    }

    fun getOtherEmirateInspectionService(){
        _uiState.value = uiState.value.build(OtherServiceLoadingTrue)
        // Fresh list per call, filled by OtherServiceCollector.
        val inspectiontypeList = arrayListOf<String>()
        viewModelScope.launch {
            vehicleInspectionRepository.getOtherEmirateInspectionService(VehicleInspectionManager.getInstance().applicationRefNo).collect(
                OtherServiceCollector(this@BookAppoitmentViewModel, inspectiontypeList)
            )
        }
    }



    /**
     * Same description matching as initiateSlotAppointment, but the whole AllowedVehiclesType goes
     * into the request and the vehicle count stays raw text. The matched code, or "" when it is
     * null or nothing matches, reaches the collector through a Ref.ObjectRef holder.
     */
    fun createBookAppointment() {
        _uiState.value = uiState.value.build(CreateBookAppointmentLoaderOn)
        var selectedVehicle: AllowedVehiclesType = AllowedVehiclesType()
        var vehicleCode = ""
        uiState.value.allowedVehiclesType.forEach {
            if (it.descriptionLocalized == uiState.value.selectedVehicleType) {
                selectedVehicle = it
                vehicleCode = it.code ?: ""
            }
        }
        viewModelScope.launch {
            vehicleInspectionRepository.createBookAppointment(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                bookAppointmentRequest = BookAppointmentRequest(
                    numberOfVehicles = uiState.value.vehicleNumber,
                    vehicleClass = selectedVehicle
                )
            ).collect(CreateBookAppointmentCollector(this@BookAppoitmentViewModel, Ref.ObjectRef<String>().apply { element = vehicleCode }))
        }
    }

    /**
     * Booking always starts at step 1.
     */
    private fun navigateToBookAppointment() {
        navController.navigate(
            VehicleInspectionDirection.bookAppointmentWithStep(1).destination
        )
    }

    /**
     * Resolves the center by comparing centerNameLocalized with the given name. With no match a
     * placeholder center with Id 0 is used, and with duplicates the last one wins. The center is
     * written to the singleton before navigating, so the date and time requests on the next screen
     * use its Id. Routing order: reschedule, then renew (which also copies coordinates), then step
     * 6 for REGISTER and step 3 for every other registration type.
     */
    fun navigateToDateTime(string: String, appointment: Appointment) {
        Log.e("navigateToDateTime",string.toString())
        // pick the center whose localized name matches the selection
        var inspectionCenter = InspectionCenter(0, "", "", null, "")
        for(center in uiState.value.listInsepctionCenters.toMutableList()){
            if(center.centerNameLocalized.equals(string)){
                inspectionCenter = center
            }
        }
        VehicleInspectionManager.getInstance().selectedCenter = inspectionCenter
        _uiState.value = uiState.value.build(NavigateToDateTimeSelectedCenterUpdate(Ref.ObjectRef<InspectionCenter>().apply { element = inspectionCenter }))
        if (VehicleInspectionManager.getInstance().isReschdlure) {
            appointment.inspectionCenter = inspectionCenter
            Log.e("update", appointment.centerName + " " + inspectionCenter.centerNameLocalized)
            navController.navigate(
                VehicleInspectionDirection.reschduleAppointment(
                    appointment
                ).destination
            )
        } else if(VehicleInspectionManager.getInstance().isRenew){
            appointment.inspectionCenter = inspectionCenter
            appointment.latitude = inspectionCenter.latitude
            appointment.longitude = inspectionCenter.longitude
            Log.e("renew", appointment.centerName + " " + inspectionCenter.centerNameLocalized)
            navController.navigate(
                VehicleInspectionDirection.renewVLBookAppointment(
                    appointment
                ).destination
            )
        }else {
            if (VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.REGISTER){
                navController.navigate(
                    VehicleInspectionDirection.bookAppointmentWithStep(6).destination
                )
            }else {
                navController.navigate(
                    VehicleInspectionDirection.bookAppointmentWithStep(3).destination
                )
            }
        }


    }

    /**
     * Mutates the passed appointment to step 2 with the chosen day and time before passing it on.
     * Renew gets its own route, and every other case, not only rescheduling, goes to the
     * reschedule route.
     */
    fun navigateToSummary(appointment: Appointment) {
        appointment.step = 2
        appointment.date = uiState.value.selectedDay
        appointment.time = uiState.value.selectedTime
        if(VehicleInspectionManager.getInstance().isRenew){
            navController.navigate(
                VehicleInspectionDirection.renewVLBookAppointment(
                    appointment
                ).destination
            )
        }else {
            navController.navigate(
                VehicleInspectionDirection.reschduleAppointment(
                    appointment
                ).destination
            )
        }
    }

    /**
     * Jumps to the ServiceType step through the same step route used elsewhere.
     */
    fun navigateToServiceType() {
        navController.navigate(
            VehicleInspectionDirection.bookAppointmentWithStep(
                BookInspectionAppointmentStep.ServiceType.step
            ).destination
        )
    }

    /**
     * Opens the RegisterNewVehicle step.
     */
    fun navigateToBookingDetails() {
        navController.navigate(
            VehicleInspectionDirection.bookAppointmentWithStep(
                BookInspectionAppointmentStep.RegisterNewVehicle.step
            ).destination
        )
    }

    /**
     * Overload with no parameters that only recenters the map through state; unlike the other
     * getCurrentLocation, it loads no centers and does no geocoding.
     */
    fun getCurrentLocation() {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()

            if (location != null) {
                println("${location.latitude} ${location.longitude}")
                _uiState.value = uiState.value.build(MoveCameraToLocationState(location, this@BookAppoitmentViewModel))
            } else {
                println("current location is null")
            }
        }
    }

    fun navigateToDashboard() {
        navController.navigate(
            DashboardDirection.root.destination
        )

    }

    /**
     * Centers on the midpoint of the bounds at the given zoom, replacing the camera state object
     * as the setter requires.
     */
    fun updateCameraPosition(bounds: LatLngBounds, zoomLevel: Float) {
        cameraPositionState = CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                bounds.center,
                zoomLevel
            )
        )
    }

    /**
     * Without an appointment, one is assembled from the singleton. A non-numeric nbVehicles
     * becomes 0, and centerName is taken from the first vehicle's plate category name.
     */
    fun navigateToInspectionCenter(appointment: Appointment? = null) {
        if (appointment == null) {
            navController.navigate(
                VehicleInspectionDirection.inspectionCenter(
                    Appointment(
                        appReferenceNumber = VehicleInspectionManager.getInstance().applicationRefNo,
                        nbVehicle = VehicleInspectionManager.getInstance().nbVehicles.toIntOrNull() ?: 0,
                        vehicleType = VehicleInspectionManager.getInstance().vehicleType,
                        serviceType = VehicleInspectionManager.getInstance().serviceType,
                        date = VehicleInspectionManager.getInstance().selectedDay,
                        time = VehicleInspectionManager.getInstance().selectedTime,
                        latitude = VehicleInspectionManager.getInstance().selectedCenter.latitude,
                        longitude = VehicleInspectionManager.getInstance().selectedCenter.longitude,
                        vehiclesInfo = VehicleInspectionManager.getInstance().vehicleInfoList,
                        inspectionCenter = VehicleInspectionManager.getInstance().selectedCenter,
                        centerName = VehicleInspectionManager.getInstance().vehicleInfoList.run {
                            // An empty vehicle list, or any null along the plate chain, gives "".
                            if (isEmpty()) "" else this[0].plateInfo?.plateNumberDetails?.plateCategory?.name ?: ""
                        },
                        appointmentId = VehicleInspectionManager.getInstance().appointmentID
                    )
                ).destination
            )
        } else {
            navController.navigate(
                VehicleInspectionDirection.inspectionCenter(
                    appointment
                ).destination
            )
        }
    }

    fun onClickMarker(centerName: String) {
        _uiState.value = uiState.value.build(OnClickMarkerUpdate(centerName))
    }

    fun stateIdentitySheet(state: Boolean) {
        _uiState.value = uiState.value.build(StateIdentitySheetUpdate(state))
    }

    /**
     * Maps loader and OTP sheet events to their updates; unlisted events are ignored.
     */
    fun handleEvents(event: VLDLEvents) {
        when (event) {
            VLDLEvents.LaunchLoader -> {
                _uiState.value = uiState.value.build(LaunchLoaderUpdate)
            }

            VLDLEvents.ResetLoader -> {
                _uiState.value = uiState.value.build(ResetLoaderUpdate)
            }

            is VLDLEvents.ShowErrorSheet -> {
                // The loader is hidden before the error is parsed, so an error sheet never shows
                // on top of a running loader.
                _uiState.value = uiState.value.build(HideLoaderOnErrorUpdate)
                parseErrorMessage(event.error)
            }

            VLDLEvents.ShowOtpNumberSheet -> {
                _uiState.value = uiState.value.build(ShowOtpNumberSheetUpdate)
            }

            VLDLEvents.HideOtpNumberSheet -> {
                _uiState.value = uiState.value.build(HideOtpNumberSheetUpdate)
            }

            VLDLEvents.ShowOtpVerificationSheet -> {
                _uiState.value = uiState.value.build(ShowOtpVerificationSheetUpdate)
            }

            VLDLEvents.HideOtpVerificationSheet -> {
                _uiState.value = uiState.value.build(HideOtpVerificationSheetUpdate)
            }



            else -> {}
        }
    }

    fun onOtherEmirateSelected(selected: Boolean) {
        _uiState.value = uiState.value.build(OnOtherEmirateSelectedUpdate(selected))
    }

    fun onDubaiOptionSelected(selected: Boolean) {
        _uiState.value = uiState.value.build(OnDubaiOptionSelectedUpdate(selected))
    }

    /**
     * Great-circle distance from the user's position in state to the given point. Coordinates that
     * do not parse count as 0.0. For two points one degree of latitude apart on the same meridian,
     * cosD_r equals cos(1°), and acos gives 0.01745 rad, so the result is about 111.2 km. The same
     * point gives acos(1) = 0.
     */
    internal fun calculateDistanceFromUserInKilometers(
        latitude: String, longitude: String
    ): Double {
        val r = 6371 // Radius of the Earth in kilometers
        val lat1 = latitude.toDoubleOrNull() ?: 0.0
        val lat1Rad = Math.toRadians(lat1)
        val lon1 = longitude.toDoubleOrNull() ?: 0.0
        val lon1Rad = Math.toRadians(lon1)

        // User's current location from the state
        val userLatitude = _uiState.value.currentLatitude
        val userLatitudeRad = Math.toRadians(userLatitude)
        val userLongitude = _uiState.value.currentLongitude
        val userLongitudeRad = Math.toRadians(userLongitude)

        // Spherical law of cosines for cos(d/r)
        val cosD_r = cos(lat1Rad) * cos(userLatitudeRad) * cos(lon1Rad - userLongitudeRad) +
                sin(lat1Rad) * sin(userLatitudeRad)

        // Calculate distance
        return r * acos(cosD_r.coerceIn(-1.0, 1.0))
    }

    /**
     * The manager is reset before navigating, clearing the reschedule and renew flags and the
     * stored booking data. The first emitted login value then picks the destination.
     */
    fun navigateToMainVehicleInspection() {
        VehicleInspectionManager.getInstance().reset()
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().first().let { isLoggedin ->
                if(isLoggedin){
                    navController.navigate(
                        ServicesDirection.vehicleInspection.destination
                    )
                }else{
                    navController.navigate(
                        ServicesDirection.serviceDetails.destination
                    )
                }
            }
        }

    }

    fun resetErrorMessage() {
        _uiState.value = uiState.value.build(ResetErrorMessageUpdate)
    }

    /**
     * Case-insensitive substring match on either the English or Arabic center name; centers with a
     * null name or language field never match. A blank query such as "  " restores the full
     * unfiltered list.
     */
    fun searchByCenterName(search: String) {
        if (search.isNotBlank()) {
            val filteredlist = tempInspectionList.filter { it.centerName?.en?.contains(search, ignoreCase = true) == true ||
                    it.centerName?.ar?.contains(search, ignoreCase = true) == true
            }
            _uiState.value = uiState.value.build(SearchByCenterNameUpdate(filteredlist))
        } else {
            // The lambda form of build sets the field directly instead of going through an update
            // object.
            _uiState.value = uiState.value.build {
                listInsepctionCenters = tempInspectionList
            }
        }
    }

    fun resetSheetState() {
        _uiState.value = uiState.value.build(ResetSheetStateUpdate)
    }

    /**
     * Clears the shared booking data like navigateToMainVehicleInspection, but always goes to
     * service details regardless of login.
     */
    fun navigateToServiceScreen() {
        VehicleInspectionManager.getInstance().reset()
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }


}
