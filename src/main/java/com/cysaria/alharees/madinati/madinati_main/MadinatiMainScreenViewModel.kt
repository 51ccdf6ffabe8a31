/*
 * Drives the Madinati report screen by holding one immutable state object in a StateFlow; the UI
 * reads it, and every setter replaces it with a copy. On creation it reads the login flag, then
 * starts collecting local reports, drafts and case-type lookups, and fills the personal fields
 * from the stored profile. Location methods take either a Google or a Huawei camera path.
 * Submitting first uploads any attachment files that exist, then sends a create-case request built
 * from the current state. Drafts round-trip through the local repository: saveDraft writes the
 * form and its attachments, populateDraftData loads them back, and updateDraft deletes the old
 * draft and saves a new one.
 */
package com.cysaria.alharees.madinati.madinati_main

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.alharees.data.MadinaTiCreateCaseRequest
import com.cysaria.alharees.madinati.PlaceDetails
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.maps.GetLocationInfoFromLatLng
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.utils.getCurrentDateTimeInDubaiInDDMMMYYY
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The injected repositories and trackers are used only from coroutines in viewModelScope, so all
 * work started here stops when the ViewModel is cleared.
 */
@HiltViewModel
class MadinatiMainScreenViewModel @Inject constructor(
    private val reportSuggestionRepository: ReportSuggestionRepository,
    private val rtaDataStore: RtaDataStore,
    private val locationTracker: LocationTracker,
    private val locationTrackerHuawei: LocationTrackerHuawei,
    private val uploadDocumentRepository: UploadDocumentRepository,
    private val draftLocalRepository: DraftLocalRepository
) : ViewModel(), CommonUiStateHandler {


    /**
     * Every change in this class goes through copy() on this single state object, so fields that a
     * given update does not name keep their current values.
     */
    private val _uiState: MutableStateFlow<MadinatiMainScreenViewState> =
        MutableStateFlow(MadinatiMainScreenViewState())
    val uiState: StateFlow<MadinatiMainScreenViewState> = _uiState.asStateFlow()

    /**
     * Wrapped in mutableStateOf so that Compose sees it when getCurrentLocation replaces the whole
     * object. A search instead animates the existing object, and no reassignment happens. The
     * start target is built from the initial state's coordinates, falling back to 0.0 for each one
     * that is null.
     */
    internal var cameraPositionState by mutableStateOf(
        CameraPositionState(
            position = com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(
                com.google.android.gms.maps.model.LatLng(
                    uiState.value.currentLatitude ?: 0.0,
                    uiState.value.currentLongitude ?: 0.0
                ), 16f
            )
        )
    )
    /**
     * Has no initializer; the init block assigns it. Later it is overwritten, never animated: each
     * Huawei move builds a fresh update at zoom 16.
     */
    internal var cameraUpdateHuawei: CameraUpdate


    /**
     * Returns _uiState itself rather than a copy, so anything written through the handler's
     * property lands in this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    init {
        // The steps run in order inside one coroutine: isUserLogin is set before any loader
        // starts. The loaders only launch their own collections and do not wait for them.
        viewModelScope.launch {
            val isUserLoggedIn = rtaDataStore.isUserLoggedin.first()
            _uiState.update { it.copy(isUserLogin = isUserLoggedIn) }
            getReports(isUserGuest = isUserLoggedIn)
            getLocalDrafts(isUserGuest = isUserLoggedIn)
            autoPopulateUserPersonalData()
            getCaseTypeLookups()
        }
        // Huawei Camera
        val cameraPositionHuawei = CameraPosition.Builder()
            .target(
                LatLng(
                    uiState.value.currentLatitude ?: 0.0,
                    uiState.value.currentLongitude ?: 0.0
                )
            ).zoom(16f).build()
        // Runs right away, before the launched coroutine has done anything, so it uses the initial
        // state's coordinates or 0.0.
        cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cameraPositionHuawei)
    }

    fun getLocalDrafts(isUserGuest: Boolean) {
        viewModelScope.launch {
            // The collection runs as long as the flow keeps emitting or viewModelScope is alive,
            // and each call to this method starts a further one.
            draftLocalRepository.getLocalDrafts(isUserGuest = isUserGuest).collect(
                collector = LocalDraftsCollector(this@MadinatiMainScreenViewModel)
            )
        }
    }

    fun deleteReport(id: Int) {
        viewModelScope.launch {
            // Removes only the stored report; the form state is left unchanged.
            draftLocalRepository.deleteLocalReport(reportId = id)
        }
    }

    fun deleteDraft(id: Int) {
        viewModelScope.launch {
            // Reset runs before the delete calls, so the form is cleared only when the deleted
            // draft is the one shown.
            if (uiState.value.isDraftSelected && uiState.value.selectedDraftId == id) {
                resetViews()
            }
            // The attachments are removed after their draft, in a separate call, using the same
            // id.
            draftLocalRepository.deleteDraft(draftId = id)
            draftLocalRepository.deleteAttachmentsByDraftId(draftId = id)
        }
    }

    private fun getReports(isUserGuest: Boolean) {
        viewModelScope.launch {
            // Hands every emission of the reports flow to ReportsCollector, which receives this
            // ViewModel.
            draftLocalRepository.getLocalReports(isUserGuest = isUserGuest).collect(
                collector = ReportsCollector(this@MadinatiMainScreenViewModel)
            )
        }
    }

    /**
     * Only turns the flag off; resetViews and autoPopulateUserPersonalData also change it.
     */
    fun disableClearAllAttachment() {
        _uiState.update {
            it.copy(
                isClearAllEnabled = false
            )
        }
    }


    internal fun autoPopulateUserPersonalData() {
        viewModelScope.launch {
            // Reads the login flag again instead of using isUserLogin, so this still works when it
            // is called on its own.
            val isUserLoggedIn = rtaDataStore.isUserLoggedin.first()

            // When a draft is loaded, the draft's own personal fields must not be overwritten by
            // the profile, so only the clear-all flag is changed.
            if (uiState.value.isDraftSelected) {
                disableClearAllAttachment()
                return@launch
            }

            val user_profile = rtaDataStore.userProfile.first()
            _uiState.update {
                // A guest gets empty strings for all four fields, and any value typed earlier is
                // replaced.
                it.copy(
                    firstName = if (isUserLoggedIn) {
                        // A missing profile or field leaves the field empty.
                        user_profile?.firstName?.toString().orEmpty()
                    } else "",

                    lastName = if (isUserLoggedIn) {
                        user_profile?.lastName?.toString().orEmpty()
                    } else "",

                    email = if (isUserLoggedIn) {
                        user_profile?.email?.toString().orEmpty()
                    } else "",
                    phoneNumber = if (isUserLoggedIn) {
                        // A null profile or number passes null, so the field stays empty.
                        formatUaePhoneNumber(user_profile?.mobileNumber?.toString())
                    } else "",

                    isClearAllEnabled = false
                )
            }
        }

    }

    /**
     * Replaces the whole lookup item, which later supplies the code for submission and the label
     * for drafts.
     */
    internal fun setSelectedLookUp(selectedLookUp: CaseTypeLookupResponseItem) {
        _uiState.update {
            it.copy(
                selectedLookUp = selectedLookUp
            )
        }
    }

    /**
     * Replaces the list wholesale; uploadMadinatiDocuments and saveDraft both read whatever list
     * is here at the moment they run.
     */
    internal fun setAttachments(attachments: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachments = attachments
            )
        }
    }

    internal fun setFirstName(value: String) {
        _uiState.update {
            it.copy(
                firstName = value
            )
        }
    }

    internal fun setLastName(value: String) {
        _uiState.update {
            it.copy(
                lastName = value
            )
        }
    }

    internal fun setEmail(value: String) {
        _uiState.update {
            it.copy(
                email = value
            )
        }
    }

    /**
     * Stores the local part only; the country code is kept in phoneCode and joined to this value
     * at submission.
     */
    internal fun setPhoneNumber(value: String) {
        _uiState.update {
            it.copy(
                phoneNumber = value
            )
        }
    }


    internal fun handleCommonEventListener(event: CommonEvent) {
        // Only two event types are handled; every other CommonEvent is ignored.
        when (event) {
            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(key = event.key, value = event.value)
            }

            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(key = event.key, value = event.value)
            }

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        // Only the "COUNTRY_CODE_SEARCH" key is acted on; any other key changes nothing.
        when (key) {
            "COUNTRY_CODE_SEARCH" -> {
                _uiState.value = _uiState.value.copy(
                    countryCodeSearch = value
                )
            }
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            "SELECTED_COUNTRY" -> {
                // Picking a country sets the dial code and clears the search text, so the next
                // search starts empty.
                _uiState.value = _uiState.value.copy(
                    phoneCode = value,
                    countryCodeSearch = ""
                )
            }
        }
    }

    internal fun updateSelectedLocation(latitude: Double, longitude: Double, context: Context) {
        viewModelScope.launch {
            // The coroutine helper receives this ViewModel along with the coordinates and context.
            updateSelectedLocationCoroutine(context, latitude, longitude, this@MadinatiMainScreenViewModel)
        }
    }

    internal fun setIssueDescription(text: String) {
        _uiState.update { it.copy(issueDescription = text) }
    }


    private fun getCaseTypeLookups() {
        // The loading flag is raised before the collection starts, so it is already on when the
        // first emission reaches CaseTypeLookupsCollector.
        updateLoadingState(isLoading = true)

        viewModelScope.launch {
            reportSuggestionRepository.getCaseTypeLookups().collect(
                collector = CaseTypeLookupsCollector(
                    this@MadinatiMainScreenViewModel
                )
            )
        }
    }


    internal fun getCurrentLocationHuawei(showMapAfter: Boolean? = false, context: Context) {
        viewModelScope.launch {
            val location = locationTrackerHuawei.getCurrentLocation()

            // A null location leaves the camera and the state unchanged.
            location?.let {
                // Move Huawei Map Camera
                val cameraPositionHuawei =
                    CameraPosition.Builder().target(LatLng(it.latitude, it.longitude)).zoom(16f)
                        .build()
                cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cameraPositionHuawei)

                // The coordinates are passed as strings, and only the resulting address is stored.
                val address = GetLocationInfoFromLatLng.getLocationInfo(
                    context = context,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString()
                )

                // showMapAfter is copied as given, and a caller may pass null.
                _uiState.update {
                    it.copy(
                        selectedLocationAddress = address.address,
                        currentLongitude = location.longitude,
                        currentLatitude = location.latitude,
                        showMapAfter = showMapAfter
                    )
                }
            }
        }
    }

    internal fun getCurrentLocation(showMapAfter: Boolean? = false, context: Context) {

        viewModelScope.launch {
            // Same flow as the Huawei method: nothing changes on a null fix. On a non-null fix,
            // the Google camera object is replaced instead of a Huawei update being built.
            val location = locationTracker.getCurrentLocation()

            location?.let {
                // move Google Map Camera
                cameraPositionState = CameraPositionState(
                    position = com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(
                            it.latitude, it.longitude
                        ), 16f
                    )
                )

                val address = GetLocationInfoFromLatLng.getLocationInfo(
                    context = context,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString()
                )

                _uiState.update {
                    it.copy(
                        selectedLocationAddress = address.address,
                        currentLongitude = location.longitude,
                        currentLatitude = location.latitude,
                        showMapAfter = showMapAfter
                    )
                }
            }
        }
    }

    /**
     * Builds a zoom-16 update like the other Huawei paths and also raises isCameraMoved for the
     * UI.
     */
    private fun moveHuaweiCamera(lat: Double, lng: Double) {
        val cameraPositionHuawei = CameraPosition.Builder()
            .target(LatLng(lat, lng))
            .zoom(16f)
            .build()

        cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cameraPositionHuawei)
        _uiState.update {
            it.copy(isCameraMoved = true)
        }
    }

    fun moveMarkerBasedOnSearch(place: PlaceDetails, context: Context) {

        // The HMS branch only swaps the stored update and flags it. The GMS branch animates the
        // existing camera. Neither branch writes the place's coordinates or address into the
        // state, so a later submit still uses currentLatitude and currentLongitude.
        if (isOnlyHms(context)) {
            // Huawei Camera
            val cameraPositionHuawei = CameraPosition.Builder()
                .target(LatLng(place.latitude, place.longitude)).zoom(16f).build()
            cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cameraPositionHuawei)
            _uiState.update {
                it.copy(
                    isCameraMoved = true
                )
            }
        } else {
            //GMS Camera
            val newCameraPosition = com.google.android.gms.maps.model.CameraPosition.Builder()
                .target(
                    com.google.android.gms.maps.model.LatLng(
                        place.latitude, place.longitude
                    )
                )
                .zoom(
                    16f
                ) // Set the desired zoom level
                .build()

            // animate on CameraPositionState is a suspend function, so it needs a coroutine.
            viewModelScope.launch {
                cameraPositionState.let {
                    it.animate(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(newCameraPosition))
                }
            }
        }

    }


    internal fun uploadMadinatiDocuments(onSuccess: (String) -> Unit = {}) {

        // Loading is raised before the coroutine starts, on both the upload path and the
        // direct-submit path.
        updateLoadingState(isLoading = true)

        viewModelScope.launch {

            // For example, attachments with files /a, null and /a give [/a]: the null is dropped,
            // and File equality on the path removes the duplicate. A null attachment list gives an
            // empty list.
            val validAndUniqueFiles = uiState.value.attachments
                ?.mapNotNull { it.file } // Extract valid File objects from AttachmentInfo
                ?.filter { it.exists() } // Keep only files that exist on storage
                ?.distinct() // Keep only unique file objects
                ?: listOf()

            // onSuccess is passed on unchanged, to UploadResultCollector or to submitMadinatiCase.
            if (validAndUniqueFiles.isNotEmpty()) {
                uploadDocumentRepository.uploadDocument(ArrayList(validAndUniqueFiles))
                    .collect(UploadResultCollector(this@MadinatiMainScreenViewModel, onSuccess))
            } else {
                // Nothing to upload, submit immediately
                submitMadinatiCase(onSuccess = onSuccess)
            }


        }
    }

    /**
     * With the default empty list, the request carries no file details.
     */
    internal fun submitMadinatiCase(uploadDocumentList: List<UploadDocumentResponse> = listOf(), onSuccess: (String) -> Unit = {}) {

        viewModelScope.launch {
            // Missing values become defaults: no lookup sends code 0, and unset coordinates send
            // 0.0. For example, phoneCode "971" and phoneNumber "12345" are joined into
            // mobileNumber "97112345".
            val request = MadinaTiCreateCaseRequest(
                caseDescription = uiState.value.issueDescription,
                email = uiState.value.email,
                firstName = uiState.value.firstName,
                fileDetails = uploadDocumentList,
                issueTypeCode = uiState.value.selectedLookUp?.code ?: 0,
                lastName = uiState.value.lastName,
                latitude = uiState.value.currentLatitude ?: 0.0,
                longitude = uiState.value.currentLongitude ?: 0.0,
                mobileNumber = uiState.value.phoneCode + uiState.value.phoneNumber,
                source = "EXTERNAL_CUSTOMER"
            )

            // The result, together with onSuccess, goes to SubmitCaseCollector.
            reportSuggestionRepository.createCase(request).collect(
                collector = SubmitCaseCollector(
                    this@MadinatiMainScreenViewModel, onSuccess)
            )
        }
    }

    private fun saveReport(reportSubmitEntity: ReportSubmitEntity) {
        viewModelScope.launch {
            draftLocalRepository.saveReport(reportSubmitEntity)
        }
    }

    internal fun saveDraft() {

        viewModelScope.launch {

            // 1. Create Draft Entity
            val draftEntity = MadinatiDraftEntity(
                caseType = uiState.value.selectedLookUp?.label.toString(),
                caseDescription = uiState.value.issueDescription,
                email = uiState.value.email,
                firstName = uiState.value.firstName,
                issueTypeCode = uiState.value.selectedLookUp?.code ?: 0,
                lastName = uiState.value.lastName,
                address = uiState.value.selectedLocationAddress,
                latitude = uiState.value.currentLatitude ?: 0.0,
                longitude = uiState.value.currentLongitude ?: 0.0,
                mobileNumber = uiState.value.phoneNumber,
                countryCode = uiState.value.phoneCode,
                source = "EXTERNAL_CUSTOMER",
                createdAt = getCurrentDateTimeInDubaiInDDMMMYYY(),
                isUserLogin = uiState.value.isUserLogin
            )

            // 2. Save Draft and get the new Draft ID
            val draftId = draftLocalRepository.saveDraft(draftEntity).toInt()

            // 3. Create Attachment Entities linked to the new Draft ID
            val attachmentEntities = uiState.value.attachments?.filter {
                // Only attachments that pass isValidAttachment are stored, and a null list stores
                // nothing.
                it.isValidAttachment()
            }?.map {
                // File and Uri are kept as strings; toAttachmentInfo turns them back into objects.
                AttachmentEntity(
                    attachmentId = it.attachmentId,
                    draftId = draftId, // Foreign Key link
                    filePath = it.file?.absolutePath,
                    fileUri = it.fileUri?.toString()
                )
            } ?: emptyList()

            // 4. Save Attachments
            if (attachmentEntities.isNotEmpty()) {
                draftLocalRepository.saveDraftAttachments(attachmentEntities)
            }
        }
    }

    internal fun resetViews() {
        // A logged-in user keeps their name, email and number and loses only the report-specific
        // fields. Both branches reset phoneCode to "971". Neither branch touches the location,
        // selectedDraftId or isDraftLoaded.
        if (uiState.value.isUserLogin) {
            _uiState.update {
                it.copy(
                    selectedLookUp = null,
                    issueDescription = "",
                    attachments = null,
                    phoneCode = "971",
                    isClearAllEnabled = true,
                    isDraftSelected = false
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    selectedLookUp = null,
                    issueDescription = "",
                    attachments = null,
                    firstName = "",
                    lastName = "",
                    email = "",
                    phoneCode = "971",
                    phoneNumber = "",
                    isClearAllEnabled = true,
                    isDraftSelected = false
                )
            }
        }


    }

    internal fun populateDraftData(entity: MadinatiDraftEntity, pagerState: PagerState) {
        viewModelScope.launch {

            // Fetch Attachments linked to this draft ID
            val draftAttachments = draftLocalRepository.getLocalDraftsAttachments(entity.id)

            // Prepare Attachment List
            // Convert entities to AttachmentInfo using Extension Function
            val attachmentInfoList = draftAttachments.map { it.toAttachmentInfo() }


            // Both the raw entities and the converted list are kept, and the three draft flags are
            // set together, so deleteDraft can later tell that this draft is the one on screen.
            _uiState.update {
                it.copy(
                    selectedLookUp = CaseTypeLookupResponseItem(
                        code = entity.issueTypeCode,
                        label = entity.caseType.takeIf { type -> type != "null" }.orEmpty()
                    ),
                    issueDescription = entity.caseDescription,
                    selectedLocationAddress = entity.address,
                    attachments = attachmentInfoList,
                    firstName = entity.firstName,
                    lastName = entity.lastName,
                    email = entity.email,
                    phoneCode = entity.countryCode,
                    phoneNumber = entity.mobileNumber,
                    isClearAllEnabled = false,
                    isDraftSelected = true,
                    isDraftLoaded = true,
                    selectedDraftId = entity.id,
                    draftAttachments = draftAttachments
                )
            }

            // Scrolls only after the state update, so page 0 already shows the draft's data.
            pagerState.scrollToPage(0)
        }
    }

    /**
     * A null path or uri stays null, not an empty File or Uri.
     */
    fun AttachmentEntity.toAttachmentInfo(): AttachmentInfo {
        return AttachmentInfo(
            attachmentId = this.attachmentId,
            // Convert String back to File and Uri
            file = this.filePath?.let { File(it) },
            fileUri = this.fileUri?.let { Uri.parse(it) },
            isNetworkAttachment = true // It is from DB , mark as network/valid
        )
    }

    internal fun updateDraft() {
        viewModelScope.launch {
            // 1. Delete the existing draft by its ID
            uiState.value.selectedDraftId?.let { draftLocalRepository.deleteDraft(it) }
            uiState.value.selectedDraftId?.let { draftLocalRepository.deleteAttachmentsByDraftId(it) }

            // 2. Save the current data as a new draft
            saveDraft()
        }
    }

    internal fun resetDraftState() {
        // Clears only the draft bookkeeping; the form fields stay as they are.
        _uiState.update {
            it.copy(
                isDraftSelected = false,
                isDraftLoaded = false,
                selectedDraftId = null,
                draftAttachments = emptyList()
            )
        }
    }

    fun formatUaePhoneNumber(phone: String?): String {
        // Null, empty and whitespace-only input all give "".
        if (phone.isNullOrBlank()) return ""

        // Remove '+971' or '971' from the start if it exists
        return when {
            // Only one prefix is removed. For example, "+97112345" and "97112345" both give
            // "12345", and "0512" is returned unchanged.
            phone.startsWith("+971") -> phone.removePrefix("+971")
            phone.startsWith("971") -> phone.removePrefix("971")
            else -> phone
        }
    }

}
