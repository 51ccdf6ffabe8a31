/*
 * Holds and updates the state of a case-reporting screen, with a main form and a draft form, a map
 * location picker and lists of locally stored reports and drafts. Every change replaces the value
 * of _uiState with a new state made by build from a named update object, and the UI reads it
 * through uiState. Profile values and the login flag come from RtaDataStore and fill in the main
 * form. A submission uploads the selected images first, then creates the case, saves a local
 * report and navigates to a success screen, so setController must have run before any submit. The
 * draft chosen for editing lives in the companion's selectedDraft and is shared by every instance.
 */
package com.cysaria.alharees.madinati

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.location.geocode.fullAddress
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.cysaria.alharees.data.MadinaTiCreateCaseRequest
import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.alharees.data.geocode.GeoCoordinateService
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.MadinaTiSuccessArguments
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.events.BottomSheetEventKeys.*
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents.*
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.location.geocode.GeoCoderUtil
import com.cysaria.common.location.geocode.LoadDataCallback
import com.cysaria.common.location.geocode.LocationModel
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.utils.getBitmapSizeInMB
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.getCurrentDateTimeInDubai
import com.cysaria.common.utils.getCurrentDateTimeInDubaiInDDMMMYYY
import com.cysaria.common.utils.getImageInfoFromUri
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity
import com.cysaria.navigation.SuggestionReportsDirection
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the constructor arguments. The injected application context is used only by
 * moveMarkerBasedOnSearch, to choose between the Huawei and Google map paths; the methods that
 * take a context parameter use that parameter instead.
 */
class MadinatiMainScreenViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val reportSuggestionRepository: ReportSuggestionRepository,
    private val uploadDocumentRepository: UploadDocumentRepository,
    private val locationTracker: LocationTracker,
    private val draftLocalRepository: DraftLocalRepository,
    private val locationTrackerHuawei: LocationTrackerHuawei,
    @ApplicationContext private val context: Context
    ) :
    ViewModel() {

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException, and
     * navigateToSuccessScreen reads it after every successful case creation.
     */
    lateinit var navController: NavController

    /**
     * It is internal so that the collector classes, which are given this view model, can reach it
     * from the same module. Most writes build a new state object; uploadingDocumentsDraft also
     * changes fields of the current object in place.
     */
    internal val _uiState: MutableStateFlow<MadinatiMainScreenState> =
        MutableStateFlow(MadinatiMainScreenState())

    /**
     * This is the read-only view the screen collects; it always holds the same object as
     * _uiState.value.
     */
    val uiState: StateFlow<MadinatiMainScreenState> = _uiState

    /**
     * This is computed once, when the view model is created, from the state's current coordinates
     * or the fixed fallback pair, at zoom 16. Later location updates do not change it; only
     * moveMarkerBasedOnSearch animates it, on non-HMS devices.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(uiState.value.currentLatitude ?: 25.204643, uiState.value.currentLongitude?: 55.271108), 16f
            )
        )
    )

    /**
     * This is the Huawei map counterpart of cameraPositionState, built the same way.
     * moveMarkerBasedOnSearch replaces it and then emits MoveMarkerBasedOnSearchBuilder so the map
     * can apply the new update.
     */
    var cameraUpdateHuawei: CameraUpdate = CameraUpdateFactory.newCameraPosition(com.huawei.hms.maps.model.CameraPosition.Builder().target(
        com.huawei.hms.maps.model.LatLng(uiState.value.currentLatitude ?: 25.204643, uiState.value.currentLongitude?: 55.271108)
    ).zoom(16f).build())

     /**
      * These hold the latest profile values collected in init. renderUserInformation copies the
      * first name, last name, email and contact number into the form; userName is only stored.
      */
     var userName: String? = null

    var contactNumber: String? = null

    var userEmail: String? = null

    var userFirstName: String? = null

    var userLastName: String? = null

    /**
     * When true, a successful createCase deletes the draft with selectedDraft.id.
     * uploadingDocumentsDraft sets it, and createCase and a plain submit clear it.
     */
    var iDraftSubmit: Boolean = false

    /**
     * This routes focus events: 0 picks the main form's focus builders and 1 picks the draft
     * form's. Any other value leaves focus events unhandled.
     */
    var selectedTab: Int = 0

    /**
     * The collection job is kept so that getReports can cancel the previous one before starting a
     * new collection, which keeps two list collections from writing at once.
     */
    private var reportsJob: Job? = null

    /**
     * This plays the same role for getLocalDrafts as reportsJob does for getReports.
     */
    private var draftsJob: Job? = null

    /**
     * The controller must be set before a case is submitted, because navigateToSuccessScreen uses
     * it. Setting it also starts collecting the local reports and drafts for the login state that
     * the data store holds.
     */
    fun setController(controller: NavController) {
        navController = controller
        viewModelScope.launch {
            // first() takes a single current value of the login flag rather than following it, so
            // later login changes do not restart these collections unless getReports or
            // getLocalDrafts is called again.
            val isUserLoggedIn = rtaDataStore.isUserLoggedin.first()
            // The login flag is passed as the isUserGuest argument of both calls.
            getReports(isUserLoggedIn)
            getLocalDrafts(isUserLoggedIn)
        }
    }

    /**
     * This is copied into the success screen's arguments by navigateToSuccessScreen. It stays
     * empty unless the screen sets it.
     */
    var flowType: String = ""

    /**
     * The data store flows are collected asynchronously; renderUserInformation runs again as the
     * login flag and each profile value arrive, so a signed-in user's form fills in once they do.
     */
    init {
        // This starts the login-flag collection before the lookup request and the profile
        // collectors are launched.
        initUserType()
        getCaseTypeLookups()

        val userNamesFlow = rtaDataStore.userName
        viewModelScope.launch{
            // Unlike the other profile collectors, this one does not re-render the form, because
            // renderUserInformation does not use userName.
            userNamesFlow.collect {
            userName = it
        }
        }

        val userContactFlow = rtaDataStore.phoneNumber
        viewModelScope.launch {
            userContactFlow.collect{
            contactNumber = it
            renderUserInformation()
        }
        }

        val emailNumberFlow = rtaDataStore.userEmail
        viewModelScope.launch {
            emailNumberFlow.collect{
                userEmail = it
                renderUserInformation()
            }
        }
        val userFirstNameFlow = rtaDataStore.userFirstName
        viewModelScope.launch {
            userFirstNameFlow.collect{
                userFirstName= it
                renderUserInformation()
            }
        }
        val userLastNameFlow = rtaDataStore.userLastName
        viewModelScope.launch {
            userLastNameFlow.collect{
                userLastName= it
                renderUserInformation()
            }
        }
        // This renders from whatever values are cached at this point. The collectors above render
        // again as their values arrive.
        renderUserInformation()
    }

    private fun initUserType() {
        val dataStoreFlow = rtaDataStore.isUserLoggedin
        viewModelScope.launch {
            dataStoreFlow.collect {
                // The flag becomes LOGGED_IN or GUEST by name, and that name is parsed back with
                // fromString to choose a branch.
                val userType = if (it) UserType.LOGGED_IN.name
                else UserType.GUEST.name
                // Update the UI based on the userType
                when (UserType.fromString(userType)) {
                    UserType.TOURIST, UserType.TOURISTPOD -> {
                        // do nothing
                    }

                    UserType.LOGGED_IN -> {
                        // The login flag is true in this branch. renderUserInformation runs after
                        // the status update, so it reads the state that update produced.
                        _uiState.value = uiState.value.build(
                            UserStatusBuilder(it)
                        )
                        renderUserInformation()
                    }

                    UserType.GUEST -> {
                        _uiState.value = _uiState.value.build {
                            _uiState.value = uiState.value.build(
                                UserStatusBuilder(false)
                            )
                        }
                    }

                    UserType.RESIDENTPOD -> {
                        // same data like LoggedIn
                    }

                    UserType.RESIDENT -> TODO()
                }
            }
        }
    }

    private fun renderUserInformation() {
        // This branches on the user type stored in the state, not on the cached flag, so nothing
        // is copied until a status update has set that type.
        when (UserType.fromString(_uiState.value.userType)) {
            UserType.TOURIST -> TODO()

            // A null cached value becomes an empty string. A contact number has a leading "971"
            // removed, so "971501234567" becomes "501234567", while a number without that prefix
            // is copied unchanged.
            UserType.LOGGED_IN -> {
                _uiState.value = _uiState.value.build {
                    firstName = userFirstName ?: ""
                    surname = userLastName ?: ""
                    email = userEmail ?: ""
                    phoneNumber = contactNumber?.removePrefix("971") ?: ""
                }
            }

            UserType.GUEST -> {
                // do nothing
            }

            UserType.TOURISTPOD -> TODO()

            UserType.RESIDENT -> TODO()
            UserType.RESIDENTPOD -> TODO()
        }
    }

    /**
     * This runs on viewModelScope. A non-null location updates the state, then is reverse-geocoded
     * with the default "report" type so the main form's selected address follows it. A null
     * location is only logged.
     */
    fun getCurrentLocationHuawei(showMapAfter: Boolean? = false, context: Context){
        viewModelScope.launch {
            val location = locationTrackerHuawei.getCurrentLocation()
            if (location != null) {
                println(location.latitude.toString() + " " + location.longitude.toString())
                _uiState.value = _uiState.value.build(HuaweiCurrentLocationUpdate(location, this@MadinatiMainScreenViewModel, showMapAfter))
                getLocationInfo(context, location.latitude.toString(), location.longitude.toString())
            } else {
                println("current location is null")
            }
        }
    }


    /**
     * This does the same as getCurrentLocationHuawei but uses the Google-based tracker, and a null
     * location is ignored without logging.
     */
    fun getCurrentLocation(showMapAfter: Boolean? = false, context: Context) {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()
            if (location != null) {
                _uiState.value = _uiState.value.build(CurrentLocationUpdate(location, this@MadinatiMainScreenViewModel, showMapAfter))
                getLocationInfo(context, location.latitude.toString(), location.longitude.toString())
            }
        }
    }

    /**
     * Each emission from the repository replaces the report list through ReportListUpdate, and any
     * earlier collection is cancelled first.
     */
    fun getReports(isUserGuest: Boolean){
        reportsJob?.cancel()
        reportsJob = viewModelScope.launch {
            draftLocalRepository.getLocalReports(isUserGuest).collect {
                _uiState.value = _uiState.value.build(
                    ReportListUpdate(it)
                )
            }
        }
    }

    /**
     * The delete runs in its own coroutine and does not touch the state, so any change to the
     * shown list has to come from the repository's flow.
     */
    fun deleteReport(id: Int) {
        viewModelScope.launch {
            draftLocalRepository.deleteLocalReport(id)
        }
    }

    companion object{
        /**
         * This reads the shared selectedDraft, not uiState. It returns true only when all seven
         * checks pass: description, mobile number, address and case type must be non-empty, both
         * names must pass isValidName, and the email must pass isValidEmail.
         */
        fun toValidateBasedOnSelectedDraft(): Boolean {
            return (
                    selectedDraft.caseDescription.isNotEmpty() &&
                            selectedDraft.firstName.isValidName() &&
                            selectedDraft.lastName.isValidName() && //surname
                            selectedDraft.email.isValidEmail() &&
                            selectedDraft.mobileNumber.isNotEmpty() &&
                            selectedDraft.address.isNotEmpty() &&
                            selectedDraft.caseType.isNotEmpty()
                    )
        }

        /**
         * This starts as a default entity. getDraftValueForState replaces it, and
         * uploadingDocumentsDraft and createCase read its fields and id. As a companion member it
         * is shared by every instance.
         */
        var selectedDraft = MadinatiDraftEntity()
    }


    /**
     * This dispatches UI events by their type to the key-based handlers below. Event types not
     * listed are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }

            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(event.key, event.value)
            }

            else -> {}
        }
    }


    /**
     * Only SelectLocationOnClicked is handled. Its value is cast to SelectedAddress, so any other
     * type throws ClassCastException; other keys are ignored.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            SelectLocationOnClicked.name -> {
                _uiState.value = _uiState.value.build(
                    SelectedAddressChangedUpdate(value as SelectedAddress)
                )
            }
        }
    }

    private fun handleClickActionEvent(key: String) {
        when (key) {
            SubmittedOnclick.name -> {
                iDraftSubmit = false
                uploadingDocuments()
            }

            SubmittedOnclickDraft.name -> {
                uploadingDocumentsDraft()
            }

            // This saves the current main-form state as a new draft row. It does not navigate or
            // clear the form.
            DraftOnclick.name -> {
                saveDataInDraft()
            }
        }
    }

    /**
     * The same focus key drives either the main form builder or the draft form builder, depending
     * on selectedTab.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            FirstNameFocused.name -> {
                if (selectedTab == 0)
                    _uiState.value = _uiState.value.build(FirstNameFocusBuilder(focused))
                else if (selectedTab == 1)
                    _uiState.value = _uiState.value.build(FirstNameDraftFocusBuilder(focused))
            }
            SurnameFocused.name -> {
                if (selectedTab == 0)
                    _uiState.value = _uiState.value.build(SurnameFocusBuilder(focused))
                else if (selectedTab == 1)
                    _uiState.value = _uiState.value.build(SurnameDraftFocusBuilder(focused))
            }
            EmailFocused.name -> {
                if (selectedTab == 0)
                    _uiState.value = _uiState.value.build(EmailFocusBuilder(focused))
                else if (selectedTab == 1)
                    _uiState.value = _uiState.value.build(EmailDraftFocusBuilder(focused))
            }
            PhoneNumberFocused.name -> {
                if (selectedTab == 0)
                    _uiState.value = _uiState.value.build(PhoneCodeFocusBuilder(focused))
                else if (selectedTab == 1)
                    _uiState.value = _uiState.value.build(PhoneCodeDraftFocusBuilder(focused))
            }
        }
    }

    /**
     * The bottom sheet returns a plain string value. SELECTED_COUNTRY and IssueTypeChanged update
     * the main form, while the _DRAFT and OnChangeDraftIssueType keys update the draft form.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            SELECTED_COUNTRY.name -> {
                _uiState.value = _uiState.value.build(
                    BottomSheetPhoneCodeUpdate(value)
                )
            }
            SELECTED_COUNTRY_DRAFT.name -> {
                _uiState.value = _uiState.value.build(
                    BottomSheetCountryCodeUpdate(value)
                )
            }
            IssueTypeChanged.name -> {
                _uiState.value = _uiState.value.build(
                    BottomSheetIssueTypeUpdate(value)
                )
            }
            OnChangeDraftIssueType.name -> {
                _uiState.value = _uiState.value.build(
                    BottomSheetCaseTypeUpdate(value)
                )
                toValidateBasedOnSelectedDraft()
            }
        }
    }

    /**
     * Each key maps to one update object. The _Draft keys target the draft form, and the others
     * target the main form or shared search and location values.
     */
    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            IssueDescriptionChanged.name -> {
                _uiState.value = _uiState.value.build(
                    IssueDescriptionUpdate(value)
                )
            }

            IssueDescriptionChangedDraft.name -> {
                _uiState.value = _uiState.value.build {
                    _uiState.value = _uiState.value.build(
                        CaseDescriptionDraftUpdate(value)
                    )
                }
                toValidateBasedOnSelectedDraft()
            }

            SurnameChanged.name -> {
                // Name edits are accepted only below 16 characters. For example, a 16-character
                // input is dropped and the field keeps its previous 15-character value; the same
                // rule applies to the first-name keys below.
                if (value.length < 16) {
                    _uiState.value = _uiState.value.build(
                        SurnameUpdate(value)
                    )
                }
            }

            SurnameChangedDraft.name -> {
                if (value.length < 16) {
                    _uiState.value = _uiState.value.build(
                        LastNameDraftUpdate(value)
                    )
                }
            }

            FirstNameChanged.name -> {
                if (value.length < 16)
                    _uiState.value = _uiState.value.build(
                        FirstNameUpdate(value)
                    )
            }

            FirstNameChangedDraft.name -> {
                if (value.length < 16)
                _uiState.value = _uiState.value.build(
                    FirstNameDraftUpdate(value)
                )
            }

            EmailChanged.name -> {
                _uiState.value = _uiState.value.build(
                    EmailUpdate(value)
                )
            }

            EmailChangedDraft.name -> {
                _uiState.value = _uiState.value.build(
                    EmailDraftUpdate(value)
                )
            }

            PhoneNumberChanged.name -> {
                _uiState.value = _uiState.value.build(
                    PhoneNumberUpdate(value)
                )
            }

            PhoneNumberChangedDraft.name -> {
                _uiState.value = _uiState.value.build(
                    MobileNumberDraftUpdate(value)
                )
            }

            COUNTRY_CODE_SEARCH.name -> {
                _uiState.value = _uiState.value.build(
                    SearchCountryCodeUpdate(value)
                )
            }

            CustomChangeLocation.name -> {
                _uiState.value = _uiState.value.build(
                    SelectedAddressUpdate(value)
                )
            }
            CustomChangeLocationDraft.name -> {
                _uiState.value = _uiState.value.build {
                    _uiState.value = _uiState.value.build(
                        AddressDraftUpdate(value)
                    )
                }
            }

            // The value tells ImageRemoveUpdate which image slot to clear.
            RemoveSelectedImage.name -> {
                _uiState.value = _uiState.value.build(
                    ImageRemoveUpdate(value)
                )
            }

        }
    }

    /**
     * Loading is switched on before the lookups are collected; CaseTypeLookupCollector switches it
     * off, and each successful emission replaces the whole list.
     */
    private fun getCaseTypeLookups() {
        _uiState.value = _uiState.value.build(
            CaseTypeLookupsLoading
        )
        viewModelScope.launch {
            reportSuggestionRepository.getCaseTypeLookups().collect(CaseTypeLookupCollector(this@MadinatiMainScreenViewModel))
        }
    }

    /**
     * This sets iDraftSubmit so that a successful createCase deletes the draft with
     * selectedDraft's id and then clears the flag. A plain submit clears the flag first, so it
     * never deletes a draft.
     */
    fun uploadingDocumentsDraft() {
        iDraftSubmit  = true
        val draft = selectedDraft
        // These assignments change fields of the current state object instead of emitting a new
        // one, so StateFlow collectors are not notified by them. uploadingDocuments and createCase
        // read them straight after.
        _uiState.value.selectedIssueType = draft.caseType
        _uiState.value.issueDescription = draft.caseDescription
        // The draft stores image paths as strings, which are turned back into File objects here; a
        // null path leaves the slot empty.
        _uiState.value.firstImage = draft.firstImage?.let { File(it) }
        _uiState.value.secondImage = draft.secondImage?.let { File(it) }
        _uiState.value.thirdImage = draft.thirdImage?.let { File(it) }
        _uiState.value.firstImageSize = draft.firstImageSize
        _uiState.value.secondImageSize = draft.secondImageSize
        _uiState.value.thirdImageSize = draft.thirdImageSize
        _uiState.value.firstImageFullName = draft.firstImageFullName
        _uiState.value.secondImageFullName = draft.secondImageFullName
        _uiState.value.thirdImageFullName = draft.thirdImageFullName
        _uiState.value.email = draft.email
        _uiState.value.firstName = draft.firstName
        _uiState.value.surname = draft.lastName
        _uiState.value.lookupList.find{it.label == draft.caseType}?.code
        // The draft holds only an address string, so the selected address keeps its current
        // latitude and longitude, which createCase sends.
        _uiState.value.selectedAddress.address = draft.address
        _uiState.value.phoneNumber = draft.mobileNumber

        _uiState.value.lookupList.find{it.label == draft.caseType}.let{
            Log.e("lookupList", it?.code.toString())
        }
        // This must run after the copies above, because it reads the image slots from the current
        // state.
        uploadingDocuments()
    }
    /**
     * Loading is switched on first; UploadingDocumentsCollector switches it off. Only the image slots that are set are uploaded, in the order first, second, third. If
     * none are set, the upload is skipped and the case is created with an empty document list.
     */
    private fun uploadingDocuments(){
        _uiState.value = _uiState.value.build(
            UploadingDocumentsStartUpdate
        )
        // For example, if only the first and third slots hold files, the list is [first, third],
        // and two documents are sent in that order.
        val openListDocuments: MutableList<File> = arrayListOf()
        _uiState.value.firstImage?.let {
            openListDocuments.add(it)
        }
        _uiState.value.secondImage?.let {
            openListDocuments.add(it)
        }
        _uiState.value.thirdImage?.let {
            openListDocuments.add(it)
        }

        openListDocuments.forEach {
            Log.e("listOfDocuments", it.toString())
        }

        if(openListDocuments.isEmpty()){
            viewModelScope.launch {
                createCase()
            }
        } else {
            viewModelScope.launch {
                // Any result other than Success goes to parseErrorMessage, and no case is created.
                // Only Success goes on to createCase, passing the returned documents, or an empty
                // list when the data is null.
                uploadDocumentRepository.uploadDocument(ArrayList(openListDocuments)).collect(UploadingDocumentsCollector(this@MadinatiMainScreenViewModel, this))
            }
        }
    }

    /**
     * This takes a snapshot of the main form and stores it as a new draft row. It does not update
     * an existing draft, which updateDraft does.
     */
    private fun saveDataInDraft() {
        viewModelScope.launch {
            // Image files are stored as their toString paths, which uploadingDocumentsDraft turns
            // back into files. issueTypeCode is the code of the lookup whose label matches the
            // selected issue type, or 0 when none matches.
            draftLocalRepository.saveDraft(
                MadinatiDraftEntity(
                    caseType = uiState.value.selectedIssueType,
                    caseDescription = uiState.value.issueDescription,
                    firstImage = uiState.value.firstImage?.toString(),
                    secondImage = uiState.value.secondImage?.toString(),
                    thirdImage = uiState.value.thirdImage?.toString(),
                    firstImageSize = uiState.value.firstImageSize,
                    secondImageSize = uiState.value.secondImageSize,
                    thirdImageSize = uiState.value.thirdImageSize,
                    firstImageFullName = uiState.value.firstImageFullName,
                    secondImageFullName = uiState.value.secondImageFullName,
                    thirdImageFullName = uiState.value.thirdImageFullName,
                    email = uiState.value.email,
                    firstName = uiState.value.firstName,
                    issueTypeCode = uiState.value.let{ it.lookupList.find{it.label == uiState.value.selectedIssueType}?.code} ?: 0,
                    lastName = uiState.value.surname,
                    address = uiState.value.selectedAddress.address,
                    mobileNumber = uiState.value.phoneNumber,
                    countryCode = uiState.value.phoneCode,
                    profileType = "EXTERNAL_CUSTOMER",
                    createdAt = getCurrentDateTimeInDubaiInDDMMMYYY(),
                    isUserGuest = uiState.value.isUserLoggedIn
                )
            )
        }
    }

    /**
     * The draft is kept in the shared companion field, not in the state, and SetDraftFormView then
     * switches the screen to the draft form.
     */
    fun getDraftValueForState(it: MadinatiDraftEntity) {
        selectedDraft = it
        _uiState.value = _uiState.value.build(SetDraftFormView)
    }

    fun deleteDraft(id: Int){
        viewModelScope.launch {
            draftLocalRepository.deleteDraft(id)
        }
    }

    fun saveReport(reportSubmitEntity: ReportSubmitEntity){
        viewModelScope.launch {
            draftLocalRepository.saveReport(reportSubmitEntity)
        }
    }

    fun updateDraft(data: MadinatiDraftEntity){
        viewModelScope.launch {
            draftLocalRepository.updateDraft(data)
        }
    }

    /**
     * This works like getReports: any previous collection is cancelled, and each emission goes to
     * LocalDraftsCollector.
     */
    fun getLocalDrafts(isUserGuest: Boolean){
        draftsJob?.cancel()
        draftsJob = viewModelScope.launch {
            draftLocalRepository.getLocalDrafts(isUserGuest).collect(LocalDraftsCollector(this@MadinatiMainScreenViewModel))
        }
    }

    /**
     * This is called from a coroutine, either directly when there are no images or after a
     * successful upload. The default empty list means no attached documents.
     */
    internal suspend fun createCase(uploadDocumentList: List<UploadDocumentResponse> = listOf()) {
        _uiState.value = _uiState.value.build(
            CreateCaseLoadingOn
        )
        val subject = uiState.value.issueDescription
        val email = uiState.value.email
        val firstName = uiState.value.firstName
        // The label shown in the form is mapped back to its lookup code. If no lookup has that
        // label, for example before the lookups have loaded, the code is 0.
        val caseType = uiState.value.lookupList.find{it.label == uiState.value.selectedIssueType}?.code ?: 0
        val surname = uiState.value.surname
        // The coordinates come from the selected address, and the contact number is sent without
        // the country code held in phoneCode.
        val latitude = uiState.value.selectedAddress.latitude
        val longitude = uiState.value.selectedAddress.longitude
        val phoneNumber = uiState.value.phoneNumber
        // let it be always external customer
        val actor = "EXTERNAL_CUSTOMER"

        reportSuggestionRepository.createCase(
            MadinaTiCreateCaseRequest(
                subject,
                email,
                firstName,
                uploadDocumentList,
                caseType,
                surname,
                latitude,
                longitude,
                phoneNumber,
                actor
            )
        ).collect {
            // Loading is switched off on every emission, before the result is examined, so errors
            // also end the loading state.
            _uiState.value = _uiState.value.build(
                CreateCaseLoadingOff
            )
            Log.e("Zones", it.toString())
            when (it) {
                is NetworkResult.Success -> {
                    // A Success with null data switches loading off but saves nothing and does not
                    // navigate.
                    it.data?.let {
                        Log.e("Remote Data Features", it.toString())
                        println("******")
                        print(it.caseNumber)
                        println("******")
                        // saveReport launches its own coroutine, so navigation does not wait for
                        // the local insert to finish.
                        saveReport(
                            ReportSubmitEntity(
                                referenceNumber = it.caseNumber,
                                location = _uiState.value.selectedAddress.address,
                                isUserGuest = _uiState.value.isUserLoggedIn,
                                createdAt = getCurrentDateTimeInDubaiInDDMMMYYY()
                            )
                        )
                        // The draft is deleted only after the server has returned a case number,
                        // so a failed submit keeps the draft.
                        if(iDraftSubmit){
                            deleteDraft(selectedDraft.id)
                            iDraftSubmit = false
                        }
                        // The success screen receives the case number. Its report time is taken
                        // again at navigation time, not copied from the saved report.
                        navigateToSuccessScreen(it.caseNumber)

                    }
                }

                else -> {
                    // Every non-Success result passes its message on; a null message changes
                    // nothing.
                    parseErrorMessage(it.message)
                }
            }

        }
    }

    /**
     * A null message does nothing. A message that parses as a JSON object is handed to
     * ErrorMessageBuilder, while any other text, such as "Server down", throws JSONException and
     * sets the generic exception error.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = _uiState.value.build(
                    ErrorMessageBuilder(jsonObj)
                )
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build(
                    ExceptionErrorBuilder
                )
            }
        }

    }

    /**
     * selectedImage names the slot that receives the picked image. The file info from
     * getImageInfoFromUri may be null, and SaveImageUriUpdate receives it as it is.
     */
    fun saveImageUri(uri: Uri, selectedImage: String, context: Context) {

        val imageInfo = getImageInfoFromUri(uri, context)
        println("info " + imageInfo?.name)
        println(imageInfo)

        _uiState.value = _uiState.value.build(
            SaveImageUriUpdate(selectedImage, uri, context, imageInfo)
       )
    }

    /**
     * The Base64 text and the size are computed only to be printed; the state update receives the
     * bitmap itself and the slot name.
     */
    fun cameraLauncherBitmapImage(context: Context, bitmap: Bitmap, selectedImage: String) {
        val test = bitmapToBase64(bitmap)
        println("Size")
        val imageSize = getBitmapSizeInMB(bitmap)
        println(imageSize)
        println(test)

        _uiState.value = _uiState.value.build(
            CameraLauncherBitmapImage(selectedImage, bitmap, context)
        )
    }

    /**
     * This needs navController to be set, and it navigates only on API 26 and above.
     */
    private fun navigateToSuccessScreen(caseNumber: String = "") {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val madinaTiArguments = MadinaTiSuccessArguments(
                caseNumber = caseNumber,
                reportDateTime = getCurrentDateTimeInDubai(),
                flowType = flowType
            )
            navController.navigate(SuggestionReportsDirection.madinaTiSuccessNavigation(madinaTiArguments).destination)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
    }

    fun moveMarkerBasedOnSearch(place: PlaceDetails){
        // On devices with only HMS, the new Huawei camera update is stored and the UI is told to
        // apply it through the state. Otherwise the Compose camera state is animated inside a
        // coroutine, because animate is a suspend call. Both paths use zoom 16, the same as the
        // initial camera.
        if (isOnlyHms(context)){
            val cameraPosition = com.huawei.hms.maps.model.CameraPosition.Builder()
                .target(com.huawei.hms.maps.model.LatLng(place.latitude, place.longitude))
                .zoom(16f)
                .build()

            cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cameraPosition)
            _uiState.value = _uiState.value.build(MoveMarkerBasedOnSearchBuilder)
        } else {
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(place.latitude, place.longitude))
                .zoom(16f)
                .build()
            viewModelScope.launch {
                val cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition)
                cameraPositionState.animate(cameraUpdate)
            }
        }
    }

    /**
     * This emits ResetErrorStateUpdate so the screen can clear the error set by parseErrorMessage.
     */
    fun resetErrorState(){
        _uiState.value = _uiState.value.build(
            ResetErrorStateUpdate
        )
    }

    /**
     * This emits ResetViewsUpdate; it does not touch selectedDraft or the cached profile values.
     */
    fun resetViews(){
        _uiState.value = _uiState.value.build(
            ResetViewsUpdate
        )
    }

    /**
     * The flag is passed on unchanged to CloseMapSheet.
     */
    fun closeMapSheet(value: Boolean) {
        _uiState.value = _uiState.value.build(
            CloseMapSheet(value)
        )
    }
    /**
     * Loading is switched on before the reverse geocode starts, and each callback switches it off.
     * The type chooses the target: "report" updates the main form's address and "draft" updates
     * the draft form. Any other type only clears loading.
     */
    fun getLocationInfo(context: Context, latitude: String, longitude: String, type: String = "report") {
        _uiState.value = _uiState.value.build(SetLoadingTrue)
        try {
            GeoCoderUtil.execute(context, latitude , longitude, object :
                LoadDataCallback<LocationModel> {

                override fun onDataLoaded(response: LocationModel) {
                    _uiState.value =  _uiState.value.build(SetLoadingFalseOnDataLoaded)
                    // The coordinates come from the strings that were passed in, not from the
                    // response, so the selected point is kept exactly and only the address text
                    // comes from the geocoder.
                    val addressData = SelectedAddress(
                        latitude.toDouble(),
                        longitude.toDouble(),
                        response.fullAddress()
                    )
                    if (type == "report") {

                        _uiState.value = _uiState.value.build(
                            SelectedAddressUpdateOnDataLoaded(addressData)
                        )


                    } else if (type == "draft") {
                        _uiState.value = _uiState.value.build(
                            DraftListUpdateOnDataLoaded(addressData)
                        )

                    }

                }

                override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                    _uiState.value = _uiState.value.build(SetLoadingFalseOnDataNotAvailable)

                    // If no address is found, the point is still kept with a fixed message as its
                    // address text, so the form gets the coordinates either way.
                    val addressData = SelectedAddress(
                        latitude.toDouble(),
                        longitude.toDouble(),
                        "Address not Found, try Another"
                    )

                    if (type == "report") {
                        _uiState.value = _uiState.value.build(
                            SelectedAddressUpdateOnDataNotAvailable(addressData)
                        )
                    } else if (type == "draft") {
                        _uiState.value = _uiState.value.build(
                            DraftListUpdateOnDataNotAvailable(addressData)
                        )

                    }

                }
            })

        } catch (e: Exception) {
        }
    }

    /**
     * The coordinates are joined as "latitude,longitude", for example "12.5,45.25", and a new
     * service instance is created on every call. Results are handled by GeoCodeCollector.
     */
    fun getLocationFromGeoCode(latitude: String, longitude: String) {
        val latlng = "$latitude,$longitude"
        // get an instance of geocode api service
        val geoCoordinateService = GeoCoordinateService.create()
        viewModelScope.launch{
            reportSuggestionRepository.getAddressFromGeoCodeApi(
                latlang = latlng,
                sensor = true,
                language = "en",
                apiKey = "YOUR_GEOCODE_API_KEY",
                service = geoCoordinateService
            ).collect(GeoCodeCollector(this@MadinatiMainScreenViewModel))
        }
    }

    /**
     * The map reports camera movement here, and IsCameraMovingBuilder stores the flag for the
     * screen to read.
     */
    fun isCameraMoving(cameraMoving: Boolean) {
        _uiState.value = _uiState.value.build(
            IsCameraMovingBuilder(cameraMoving)
        )
    }


}
