/*
 * Backs a community-need request form that has a map. All form and map data lives in one state
 * flow, and each setter replaces it with a modified copy. Creating the view model loads the
 * classification dropdown. Attachments are uploaded before the case is submitted:
 * uploadingDocuments stores every upload response and passes the first one on, and
 * submitCaseForCommunityNeedRequest uses that response to build the image list. The case itself is
 * built from the form state, the profile read from the data store and a location. A location fix
 * flows from getCurrentLocation or getCurrentLocationHuawei into getLocationInfo, which
 * reverse-geocodes it into selectedAddress, while the Google or Huawei camera is moved depending
 * on isOnlyHms.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.location.geocode.fullAddress
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdate
import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.alharees.madinati.PlaceDetails
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.dao.community_needs_request.CommunityNeedRequestResponse
import com.cysaria.common.dao.community_needs_request.CreateCaseCommunityRequest
import com.cysaria.common.location.LocationTracker
import com.cysaria.common.location.LocationTrackerHuawei
import com.cysaria.common.location.geocode.GeoCoderUtil
import com.cysaria.common.location.geocode.LoadDataCallback
import com.cysaria.common.location.geocode.LocationModel
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.dashboard.R
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CommunityNeedRequestViewModel @Inject constructor(
    private val uploadDocumentRepository: UploadDocumentRepository,
    private val reportSuggestionRepository: Lazy<ReportSuggestionRepository>,
    private val rtaDataStore: RtaDataStore,
    @ApplicationContext private val context: Context,
    private val locationTracker: LocationTracker,
    private val locationTrackerHuawei: LocationTrackerHuawei
) : ViewModel(), CommonUiStateHandler {
    /**
     * Each update copies the current state, so no other code needs to mutate the state object
     * directly.
     */
    private val _uiState = MutableStateFlow(CommunityNeedRequestViewState())
    val uiState = _uiState.asStateFlow()

    /**
     * Compose-observable camera for the Google map, centred at zoom 16 on the current coordinates
     * or on fixed fallback coordinates when those are null. getCurrentLocation replaces the whole
     * instance instead of animating it, so the map must read this property again to see the
     * change.
     */
    var cameraPositionState: CameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    uiState.value.currentLatitude ?: 25.204643,
                    uiState.value.currentLongitude ?: 55.271108
                ), 16f
            )
        )
    )
    /**
     * This has no initializer because the init block assigns it. Property initializers and init
     * run in textual order, so it is set before any method can read it.
     */
    var cameraUpdateHuawei: CameraUpdate

    /**
     * Gives the CommonUiStateHandler helpers (resetErrorAndShowLoading, updateLoadingState,
     * updateErrorState) this screen's flow to work on.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    /**
     * Holds the full list from the latest successful upload. The submit step sends all of it only
     * when it is given the same instance as this list's first element.
     */
    private var uploadedDocuments: List<UploadDocumentResponse> = emptyList()


    /**
     * The write runs in viewModelScope, so it can finish after this method returns.
     */
    fun setCommunityNeedRequestRefNumber(value: String) {
        viewModelScope.launch {
            rtaDataStore.setApplicationReferenceNumberForCommunity(value)
        }
    }

    /**
     * Delivers only the first value the stored flow emits, through the callback, from inside
     * viewModelScope.
     */
    fun getCommunityNeedRequestRefNumber(onResult: (String) -> Unit) {
        viewModelScope.launch {
            onResult(rtaDataStore.getApplicationReferenceNumberForCommunity().first())
        }
    }

    /**
     * The value goes into incidentDate, which the submit step joins with selectIncidentTime.
     */
    fun setDateOfBirth(value: String) {
        _uiState.update { it.copy(incidentDate = value) }
    }

    fun setSelectedValue(value: CommunityNeedRequestResponse) {
        _uiState.update { it.copy(selectedListItem = value) }
    }

    fun setSelectedTime(value: String) {
        _uiState.update { it.copy(selectIncidentTime = value) }
    }
    fun setCallbackTime(value: String) {
        _uiState.update { it.copy(callbackTime = value) }
    }

    /**
     * The check reads the state before the new text is applied. The neutral border is restored
     * only while descriptionError is false, so an error highlight stays on while the user types.
     */
    fun setRequestDescription(value: String) {
        if (!uiState.value.descriptionError) {
            _uiState.update { it.copy(descriptionBorderColor = color_D3D4D4) }
        }
        _uiState.update { it.copy(requestDescription = value) }
    }

    fun setCallBackTimeRequired(value: YesNoEnum) {
        _uiState.update { it.copy(isCallBackTimeRequired = value) }
    }

    private fun updateSuccessDataState(
        data: List<CommunityNeedRequestResponse>,
    ) {
        _uiState.update {
            it.copy(
                dropDownListData = data
            )
        }
    }

    fun setAttachments(data: List<AttachmentInfo>?) {
        _uiState.update {
            it.copy(
                attachments = data
            )
        }
    }

    fun updateBorderColor(value: Color) {
        _uiState.update {
            it.copy(
                descriptionBorderColor = value
            )
        }
    }

    /**
     * Returns at once while a load is in progress, so repeated calls cannot overlap.
     */
    fun getDropDownValuesForCommunityNeedRequest(listType: String) {
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        viewModelScope.launch {
            resetErrorAndShowLoading()
            val response = reportSuggestionRepository.get()
                .getDropDownValuesForCommunityNeedRequest(listType = listType)
            // The list and selection are cleared only after the response arrives, and this happens
            // on failure too. After a failed load the dropdown stays null and any earlier choice
            // is lost.
            _uiState.update { it.copy(dropDownListData = null, selectedListItem = null) }
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    updateSuccessDataState(
                        response.dataModel
                    )
                }

                else -> {
                    updateErrorState(response.asErrorEntity(), false, true)
                }
            }
        }
    }

    /**
     * Example: if the upload returned [A, B, C] and A was passed on, passing A sends three image
     * details. Passing any other response D sends only D, and passing null sends an empty list.
     */
    fun submitCaseForCommunityNeedRequest(
        uploadDocumentResponse: UploadDocumentResponse?,
        onSubmitCase: (String) -> Unit,
    ) {
        // One image detail is sent for each document of the upload that produced this response.
        val imageDetailList = arrayListOf<com.cysaria.common.dao.community_needs_request.ImageDetail>()
        uploadDocumentResponse?.let {
            // The check uses identity (===), not equality, so an equal but separate response
            // object still counts as a single document.
            val documents = if (uploadedDocuments.firstOrNull() === it) uploadedDocuments else listOf(it)
            documents.forEach { document ->
                imageDetailList.add(
                    com.cysaria.common.dao.community_needs_request.ImageDetail(
                        documentId = document.documentId,
                        versionId = document.versionId
                    )
                )
            }
        }
        viewModelScope.launch {
        // The profile flow is read once per field. A null profile gives null names, mobile number
        // and email. The incident time is joined with a "T" and ":00" appended, so a time of
        // "14:30" ends in "T14:30:00". The picked address is used only when it differs from a
        // default SelectedAddress(); otherwise the current coordinates are used, and 0.0 when
        // those are null.
        val requestBody = CreateCaseCommunityRequest(
            profileType = "EXTERNAL_CUSTOMER",
            issueTypeCode = 200002,
            firstName = rtaDataStore.getUserProfile().first()?.firstName,
            lastName = rtaDataStore.getUserProfile().first()?.lastName,
            mobileNumber = rtaDataStore.getUserProfile().first()?.phoneNumber,
            email = rtaDataStore.getUserProfile().first()?.email,
            caseDescription = uiState.value.requestDescription,
            incidentDateTime = uiState.value.incidentDate+"T"+uiState.value.selectIncidentTime+":00",
            callBackTime = uiState.value.callbackTime,
            latitude = uiState.value.selectedAddress.takeIf { it != SelectedAddress() }?.latitude ?: uiState.value.currentLatitude ?: 0.0,
            longitude = uiState.value.selectedAddress.takeIf { it != SelectedAddress() }?.longitude ?: uiState.value.currentLongitude ?: 0.0,
            classificationId = uiState.value.selectedListItem?.mappingClassificationId,
            images = imageDetailList
        )
        val response = reportSuggestionRepository.get().createCaseForCommunityNeedRequest(requestBody)
        // This method never turns loading on; it clears whatever loading state is active once the
        // create-case call returns.
        updateLoadingState(false)
        when (response) {
            is NetworkResult.Success -> {
                // Only the case number from the response reaches the caller.
                onSubmitCase(response.dataModel.caseNumber)
            }

            else -> {
                updateErrorState(response.asErrorEntity(), false, true)
            }
        }
    }
    }

    /**
     * Loading is shown before anything is checked. Attachments without a file are dropped, and
     * when none are left the callback gets null straight away, with no network call.
     */
    fun uploadingDocuments(onProceed: (UploadDocumentResponse?) -> Unit) {
        resetErrorAndShowLoading()
        val attachments = uiState.value.attachments
        val list = ArrayList(attachments?.mapNotNull { it.file } ?: emptyList())

        if (list.isEmpty()) {
            onProceed(null)
            return
        }

        // onProceed runs once for each Success emission that has non-null data, so a flow that
        // emits several successes calls it several times.
        viewModelScope.launch {
            uploadDocumentRepository.uploadDocument(
                documents = list
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val response = result.data
                        // All uploaded documents are kept for the case and the first is passed on.
                        // A success with null data never calls onProceed.
                        response?.let {
                            uploadedDocuments = it
                            onProceed(it.firstOrNull())
                        }
                    }

                    else -> {
                        updateErrorState(result.asErrorEntity(), false, true)
                    }
                }
            }
        }
    }
    /**
     * On devices with only Huawei services, the Huawei camera update is replaced and the Huawei map
     * is flagged to move to it, and the method returns without touching the Google camera state.
     */
    fun moveMarkerBasedOnSearch(place: PlaceDetails) {
        if (context.isOnlyHms()){
            val cameraPosition = com.huawei.hms.maps.model.CameraPosition.Builder()
                .target(
                    com.huawei.hms.maps.model.LatLng(
                        place.latitude, place.longitude
                    )
                ).zoom(16f).build()
            cameraUpdateHuawei = com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition)
            _uiState.update { it.copy(isHuaweiMapMove = true) }
            return
        }
        // The Google camera is animated inside a coroutine because animate is a suspend call.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(place.latitude, place.longitude)).zoom(16f)
            .build()
        viewModelScope.launch {
            cameraPositionState.animate(
                com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition)
            )
        }
    }
    /**
     * Reverse-geocodes the given coordinates. Both callbacks clear loading and isMapMoving and
     * store these coordinates, parsed back to Double, as selectedAddress. The address is the
     * geocoded full address, or a localized not-found message on failure. Exceptions thrown
     * synchronously by execute are caught and ignored.
     */
    fun getLocationInfo(context: Context, latitude: String, longitude: String) {
        updateLoadingState(true)
        try {
            GeoCoderUtil.execute(context, latitude, longitude,
                object : LoadDataCallback<LocationModel> {
                    override fun onDataLoaded(response: LocationModel) {
                        updateLoadingState(false)
                        _uiState.update {
                            it.copy(
                                isMapMoving = false, selectedAddress = SelectedAddress(
                                    latitude = latitude.toDouble(),
                                    longitude = longitude.toDouble(),
                                    address = response.fullAddress(),
                                )
                            )
                        }
                    }

                    override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                        updateLoadingState(false)
                        _uiState.update {
                            it.copy(
                                isMapMoving = false, selectedAddress = SelectedAddress(
                                    latitude = latitude.toDouble(),
                                    longitude = longitude.toDouble(),
                                    address = context.getString(R.string.spr_address_not_found_try_another),
                                )
                            )
                        }
                    }

                })
        } catch (_: Exception) {

        }

    }

    /**
     * Only latitude is compared to decide whether the stored coordinates, the Huawei camera update
     * and showMapAfter change. Geocoding runs for every non-null fix. A null fix only prints a
     * message.
     */
    fun getCurrentLocationHuawei(showMapAfter: Boolean? = false, context: Context) {
        viewModelScope.launch {
            val location = locationTrackerHuawei.getCurrentLocation()
            location?.let {
                if (uiState.value.currentLatitude != it.latitude) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            currentLongitude = it.longitude,
                            currentLatitude = it.latitude
                        )
                    }
                    // Both coordinates were just written by the update above, so the non-null
                    // assertions read those values.
                    val cameraPosition = com.huawei.hms.maps.model.CameraPosition.Builder()
                        .target(
                            com.huawei.hms.maps.model.LatLng(
                                uiState.value.currentLatitude!!, uiState.value.currentLongitude!!
                            )
                        ).zoom(16f).build()
                    cameraUpdateHuawei = com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition)
                    _uiState.update { it.copy(showMapAfter = showMapAfter) }
                }
                getLocationInfo(context, it.latitude.toString(), it.longitude.toString())
            } ?: kotlin.run {
                println("current location is null")
            }
        }
    }
    /**
     * This is the Google counterpart of the Huawei method and follows the same latitude check. It
     * replaces cameraPositionState with a new instance at zoom 16, and a null fix does nothing.
     */
    fun getCurrentLocation(showMapAfter: Boolean? = false, context: Context) {
        viewModelScope.launch {
            val location = locationTracker.getCurrentLocation()

            location?.let {
                if (uiState.value.currentLatitude != it.latitude) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            currentLongitude = it.longitude,
                            currentLatitude = it.latitude
                        )
                    }
                    val cameraPosition = CameraPosition.fromLatLngZoom(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ), 16f
                    )
                    cameraPositionState = CameraPositionState(position = cameraPosition)
                    _uiState.update { it.copy(showMapAfter = showMapAfter) }
                }
                getLocationInfo(context, it.latitude.toString(), it.longitude.toString())
            }
        }
    }
    /**
     * The map reports camera motion here, and getLocationInfo resets the flag to false when
     * geocoding finishes.
     */
    fun isCameraMoving(cameraMoving: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isMapMoving = cameraMoving)
        }
    }

    /**
     * Starts the "COMMUNITY" dropdown load and gives cameraUpdateHuawei its first value, using the
     * same fallback coordinates as the Google camera when the state has no current coordinates.
     */
    init {
        getDropDownValuesForCommunityNeedRequest("COMMUNITY")
        val cameraPosition = com.huawei.hms.maps.model.CameraPosition.Builder()
            .target(
                com.huawei.hms.maps.model.LatLng(
                    uiState.value.currentLatitude ?: 25.204643, uiState.value.currentLongitude ?: 55.271108
                )
            )
            // Specifies the zoom.
            .zoom(16f).build()
        cameraUpdateHuawei = com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition)
    }
}
