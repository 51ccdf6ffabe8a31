/*
 * Holds the state of the fine-grievance search form and runs the lookup that matches the chosen
 * fine type. The screen edits fields through the onChange and selected methods, each of which
 * replaces a copy of the state in _uiState. determineSearchApiCall then picks the lookup path from
 * fineType. Each path turns loading on, calls the repository in viewModelScope and turns loading
 * off again. On success it hands the response to the caller's callback; on failure it raises an
 * error bottom sheet through the CommonUiStateHandler helpers. Parking takes two calls, a detail
 * call and then a status call, and picking vehicle fines loads any plate look-up lists that are
 * still empty.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.isTrue
import com.cysaria.services.dao.grievance.BleFineResponse
import com.cysaria.services.dao.grievance.CustomDictionaryEntry
import com.cysaria.services.dao.grievance.DictionaryRequest
import com.cysaria.services.dao.grievance.FineDetailRequest
import com.cysaria.services.dao.grievance.FineInquiryRequest
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.InquiryRequest
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.dao.grievance.toCreateBleFineRequest
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.repository.FinesRepository
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchGrievanceFineViewModel @Inject
constructor(
    private val tollRepository: SalikRepository,
    private val fineRepository: FinesRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel(), CommonUiStateHandler {
    // Single source of screen state. It is shown read-only as uiState and also given to the
    // CommonUiStateHandler helpers through mutableUiState, so the loading and error updates land
    // in this same flow.
    private val _uiState = MutableStateFlow(SearchGrievanceFineUiState())
    internal val uiState = _uiState.asStateFlow()

    // The profile collection is launched and suspends for as long as the ViewModel lives.
    // initializeDefaultCountry runs straight after the launch call, so the default country is in
    // state before any profile emission arrives.
    init {
        viewModelScope.launch { collectUserInfo() }
        initializeDefaultCountry()
    }

    private fun initializeDefaultCountry() {
        // Puts a default country in place so the country picker has a value before the user picks
        // one.
        _uiState.update { it.copy(selectedCountry = CodeDescriptionModel("AE", UAE_NAME)) }
    }

    // Set only when the parking status call reports that the fine is eligible for dispute. It is
    // null until then, and resetForms does not clear it.
    internal var parkingApplicationRefNo: String? = null

    // Runs for every profile emission. A null profile, or one that is not linked to UAE, changes
    // nothing, so values written earlier stay as they were.
    private suspend fun collectUserInfo() {
        rtaDataStore.getUserProfile().collect { profile ->
            if (profile != null && profile.linkedUAE.isTrue()) {
                val eid = profile.emiratesId.orEmpty()
                // emiratesID is stored even when it is malformed, but the flag is true only for
                // exactly 15 digits. For example, fifteen digits gives true, while fourteen digits
                // or a value containing a dash gives false.
                _uiState.update {
                    it.copy(
                        emiratesID = eid,
                        isUaePassLoggedInAndHasEmiratesID = (profile.linkedUAE.isTrue()) && eid.length == 15 && TextUtils.isDigitsOnly(eid),
                    )
                }
            }
        }
    }

    // Gives the shared state flow to CommonUiStateHandler, whose helpers this class calls for
    // loading and error updates.
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    // Calls onProceed with at most one non-null argument, in the slot that matches the fine type.
    // SALIK calls back at once with all three arguments null and makes no network call. Parking
    // passes only the first item of the returned list. Every other type, including a null
    // fineType, goes to the generic inquiry.
    internal fun determineSearchApiCall(
        onProceed: (
            bleFineResponse: BleFineResponse?,
            fineInquiryResponse: FineInquiryResponse?,
            parkingResponse: ParkingFineGrievanceResponseItem?,
        ) -> Unit,
    ) {
        when (uiState.value.fineType) {
            FineTypeGMS.BUS_LANE_FINE -> {
                searchBLEFinesRequest { bleFineResponse ->
                    onProceed(bleFineResponse, null, null)
                }
            }
            FineTypeGMS.PARKING -> {
                searchParkingFines { parkingResponse ->
                    onProceed(null, null, parkingResponse.firstOrNull())
                }
            }
            FineTypeGMS.SALIK -> {
                onProceed(null, null, null)
            }
            else -> {
                searchInquiryFinesRequest { fineInquiryResponse ->
                    onProceed(null, fineInquiryResponse, null)
                }
            }
        }
    }

    // Returns null when no fine type is chosen, or when the type is not one of the five handled
    // below. The return inside the else branch leaves the whole function, not just the when.
    private fun buildFineRequestByType(): FineInquiryRequest? {
        val state = uiState.value
        val fineType = state.fineType ?: return null
        // The outer fineType is the fixed inquiry constant, while the inner InquiryRequest carries
        // the selected type's valueID.
        return FineInquiryRequest(
            fineType = INQUIRY_FINE_TYPE,
            fine =
                FineDetailRequest(
                    inquiry =
                        InquiryRequest(
                            fineType = fineType.valueID,
                            dic =
                                DictionaryRequest(
                                    entries =
                                        when (fineType) {
                                            FineTypeGMS.PASSENGERS_FINES, FineTypeGMS.METRO_PASSENGERS_FINES -> {
                                                buildPassengerFinesEntries(state)
                                            }
                                            FineTypeGMS.DRIVERS_FINES -> {
                                                buildDriverFinesEntries(state)
                                            }
                                            FineTypeGMS.VEHICLES_FINES -> {
                                                buildVehicleFinesEntries(state)
                                            }
                                            FineTypeGMS.TAXI_COMPANY_FINES -> {
                                                buildTaxiCompanyFinesEntries(state)
                                            }
                                            else -> {
                                                return null
                                            }
                                        },
                                ),
                        ),
                ),
        )
    }

    // The second entry always sends the emiratesID field, and only its key changes. When
    // isValidEmiratesId is false, the same field is sent under the passport key.
    private fun buildPassengerFinesEntries(
        state: SearchGrievanceFineUiState,
    ) = listOf(
        CustomDictionaryEntry(key = KEY_FINE_NUMBER, value = state.fineNumberValue),
        CustomDictionaryEntry(
            key =
                if (state.isValidEmiratesId) {
                    KEY_EID
                } else {
                    KEY_PASSPORT_NO
                },
            value = state.emiratesID,
        ),
    )

    private fun buildDriverFinesEntries(state: SearchGrievanceFineUiState) =
        listOf(
            CustomDictionaryEntry(key = KEY_FINE_NUMBER, value = state.fineNumberValue),
            CustomDictionaryEntry(key = KEY_DRIVER_ID, value = state.driverIdOrDriverPermitValue),
        )

    // Each selected look-up item sends its id as a string, and an unselected item sends an empty
    // string. For example, a selected category with id 2 gives "2", and no category gives "".
    private fun buildVehicleFinesEntries(state: SearchGrievanceFineUiState) =
        listOf(
            CustomDictionaryEntry(key = KEY_FINE_NUMBER, value = state.fineNumberValue),
            CustomDictionaryEntry(key = KEY_PLATE_NO, value = state.vehiclePlateNumber),
            CustomDictionaryEntry(key = KEY_PLATE_SOURCE, value = state.selectedEmirate?.id?.toString().orEmpty()),
            CustomDictionaryEntry(key = KEY_PLATE_CATEGORY, value = state.selectedCategory?.id?.toString().orEmpty()),
            CustomDictionaryEntry(key = KEY_PLATE_CODE, value = state.selectedPlateCode?.id?.toString().orEmpty()),
            CustomDictionaryEntry(key = TRAFFIC_FILE_NO, value = state.trafficFileNo),
        )

    private fun buildTaxiCompanyFinesEntries(state: SearchGrievanceFineUiState) =
        listOf(
            CustomDictionaryEntry(key = KEY_FINE_NUMBER, value = state.fineNumberValue),
            CustomDictionaryEntry(key = KEY_SIDE_NO, value = state.sideNumber),
        )

    // Loading is shown before the request is built. If buildFineRequestByType returns null, the
    // function returns and no request is launched.
    private fun searchInquiryFinesRequest(onProceed: (fineInquiryResponse: FineInquiryResponse) -> Unit) {
        resetErrorAndShowLoading()

        val requestQuery = buildFineRequestByType() ?: return

        viewModelScope.launch {
            fineRepository
                .inquireFines(requestQuery)
                .handleSearchResult(onProceed)
        }
    }

    // Only the fine number comes from the form here. The other arguments to toCreateBleFineRequest
    // are fixed values.
    private fun searchBLEFinesRequest(onProceed: (result: BleFineResponse) -> Unit) {
        resetErrorAndShowLoading()

        val request =
            toCreateBleFineRequest(
                true,
                null,
                KEY_GRIEVANCE_OPERATOR,
                uiState.value.fineNumberValue,
            )

        viewModelScope.launch {
            fineRepository
                .inquireBleFines(request)
                .handleSearchResult(onProceed)
        }
    }

    // Does the same reset as resetErrorAndShowLoading, but inline: loading goes on and any earlier
    // error sheet is cleared before the detail call.
    private fun searchParkingFines(
        onProceed: (parking: List<ParkingFineGrievanceResponseItem>) -> Unit,
    ) {
        updateLoadingState(isLoading = true)
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)

        viewModelScope.launch {
            val result = fineRepository.getParkingFineDetails(uiState.value.fineNumberValue)

            // Loading is cleared before the result is inspected, and getParkingFinesStatus turns
            // it on again if a second call follows.
            updateLoadingState(false)

            when (result) {
                is NetworkResult.Success -> {
                    handleSuccessResult(result.dataModel, onProceed)
                }
                else -> {
                    handleError(result)
                }
            }
        }
    }

    // Only the first record decides eligibility. An empty list only sets the no-record flag, and
    // the callback is not called. These flags are MutableState objects held inside the state and
    // set in place, without copying the state.
    private fun handleSuccessResult(
        dataModel: List<ParkingFineGrievanceResponseItem>,
        onProceed: (parking: List<ParkingFineGrievanceResponseItem>) -> Unit,
    ) {
        _uiState.value.isNoRecordFoundForParking.value = dataModel.isEmpty()
        if (dataModel.isNotEmpty()) {
            val parking = dataModel.firstOrNull()
            if (parking?.canProceedWithDispute == true) {
                getParkingFinesStatus { onProceed(dataModel) }
            } else {
                _uiState.value.isNotEligibleToParkingDispute.value = true
            }
        }
    }

    // Second parking call, made with the same fine number. On success, onEligibleToDispute runs
    // only when the status says the fine can be disputed; otherwise the not-eligible flag is
    // raised.
    private fun getParkingFinesStatus(onEligibleToDispute: () -> Unit) {
        updateLoadingState(isLoading = true)
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)

        viewModelScope.launch {
            val result = fineRepository.getParkingFineStatus(uiState.value.fineNumberValue)
            updateLoadingState(false)

            when (result) {
                is NetworkResult.Success -> {
                    if (result.dataModel.isEligibleToDispute) {
                        parkingApplicationRefNo = result.dataModel.applicationReferenceNumber
                        onEligibleToDispute()
                    } else {
                        _uiState.value.isNotEligibleToParkingDispute.value = true
                    }
                }
                else -> handleError(result)
            }
        }
    }

    // Shared ending for the BLE and inquiry calls. It clears loading first, then passes the
    // success data to onProceed or shows the error sheet.
    private fun <T> NetworkResult<T>.handleSearchResult(onProceed: (T) -> Unit) {
        updateLoadingState(false)
        when (this) {
            is NetworkResult.Success -> {
                onProceed(dataModel)
            }
            else -> {
                handleError(this)
            }
        }
    }

    // Turns any non-success result into an error entity and opens the error bottom sheet.
    private fun handleError(result: NetworkResult<*>) {
        updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
    }

    // Order matters here. The type is stored first, then vehicle look-ups are requested, and then
    // the per-type text fields are cleared, so values typed for one type are never sent for
    // another.
    internal fun onOptionSelectedFineType(fineTypeGMS: FineTypeGMS) {
        _uiState.update { it.copy(fineType = fineTypeGMS) }

        if (fineTypeGMS == FineTypeGMS.VEHICLES_FINES) {
            fetchMissingDataIfNeeded()
        }

        resetForms()
    }

    // Clears the text inputs and puts a fresh not-eligible flag in place. It keeps emiratesID, the
    // country, emirate, category and plate code selections, and the loaded look-up lists.
    private fun resetForms() =
        _uiState.update {
            it.copy(
                fineNumberValue = "",
                driverIdOrDriverPermitValue = "",
                trafficFileNo = "",
                vehiclePlateNumber = "",
                sideNumber = "",
                isNotEligibleToParkingDispute = mutableStateOf(false),
            )
        }

    internal fun onChangeFineNumber(value: String) {
        _uiState.update { it.copy(fineNumberValue = value) }
    }

    internal fun onChangeDriverID(value: String) {
        _uiState.update { it.copy(driverIdOrDriverPermitValue = value) }
    }

    internal fun onChangeTrafficFileNo(value: String) {
        _uiState.update { it.copy(trafficFileNo = value) }
    }

    internal fun onChangeEmiratesID(value: String) {
        _uiState.update { it.copy(emiratesID = value) }
    }

    // Writes the same vehiclePlateNumber field as onPlateNumberChange.
    internal fun onChangeBusLanePlateNo(value: String) {
        _uiState.update { it.copy(vehiclePlateNumber = value) }
    }

    internal fun onPlateNumberChange(value: String) {
        _uiState.update { it.copy(vehiclePlateNumber = value) }
    }

    // Records which plate look-up sheet is open. onResetUserSelectedSheet sets it back to null.
    internal fun currentLookUpSheetType(selectedType: PlateLookUpTypes) {
        _uiState.update { it.copy(userSelectedSheet = selectedType) }
    }

    internal fun onResetUserSelectedSheet() {
        _uiState.update {
            it.copy(
                userSelectedSheet = null,
            )
        }
    }

    internal fun selectedCountry(selectedCountry: CodeDescriptionModel) {
        _uiState.update {
            it.copy(
                selectedCountry = selectedCountry,
            )
        }
    }

    internal fun selectedEmirate(selectedEmirate: SalikIdDescriptionModel) {
        _uiState.update {
            it.copy(
                selectedEmirate = selectedEmirate,
            )
        }
    }

    internal fun selectedCategory(selectedCategory: SalikPlate) {
        _uiState.update {
            it.copy(
                selectedCategory = selectedCategory,
            )
        }
    }

    internal fun selectedPlateCode(selectedPlateCode: SalikPlate) {
        _uiState.update {
            it.copy(
                selectedPlateCode = selectedPlateCode,
            )
        }
    }

    private fun updateState(update: (SearchGrievanceFineUiState) -> SearchGrievanceFineUiState) {
        _uiState.update(update)
    }

    // Look-up lists that are still empty and need to be fetched
    private fun getRequiredApiCalls() =
        buildSet {
            // Builds the set of look-up lists that are still empty. For example, if the countries
            // are loaded and the rest are empty, the set is {Emirate, Category, PlateCode}.
            val lookUpResponse = _uiState.value.lookResponse

            if (lookUpResponse.countriesList.isEmpty()) {
                add(PlateLookUpTypes.Country)
            }
            if (lookUpResponse.emiratesList.isEmpty()) {
                add(PlateLookUpTypes.Emirate)
            }
            if (lookUpResponse.categoriesList.isEmpty()) {
                add(PlateLookUpTypes.Category)
            }
            if (lookUpResponse.plateCodesList.isEmpty()) {
                add(PlateLookUpTypes.PlateCode)
            }
        }

    // Loading is turned on before the check, so the early return for an empty set must turn it off
    // again.
    private fun fetchMissingDataIfNeeded() {
        updateLoadingState(isLoading = true)

        val apiCalls = getRequiredApiCalls()

        if (apiCalls.isEmpty()) {
            updateLoadingState(isLoading = false)
            return
        }

        viewModelScope.launch {
            when (val result = tollRepository.fetchCombinedTollLookUpData(apiCalls)) {
                is CombinedApiResult.Success -> {
                    // A success replaces the whole lookResponse with the combined data.
                    _uiState.update { it.copy(lookResponse = result.data) }
                    updateLoadingState(isLoading = false)
                }
                is CombinedApiResult.Error<*> -> {
                    // On error, any partial data is still stored. Lists that did load are kept,
                    // and the next call asks only for the ones that are still empty.
                    val partialData = result.partialData as PlateLookUpResponseModel
                    _uiState.update { it.copy(lookResponse = partialData) }
                    updateLoadingState(isLoading = false)
                    updateErrorState(errorEntity = result.errorEntity, isShowErrorBottomSheet = true)
                }
            }
        }
    }

    // These strings are sent as request values and dictionary keys, so they must match what the
    // fine services expect.
    companion object {
        private const val KEY_FINE_NUMBER = "FineNumber"
        private const val KEY_EID = "EID"
        private const val KEY_PASSPORT_NO = "PassportNo"
        private const val KEY_DRIVER_ID = "DriverId"
        private const val KEY_PLATE_NO = "PlateNo"
        private const val KEY_PLATE_SOURCE = "PlateSource"
        private const val KEY_PLATE_CATEGORY = "PlateCategory"
        private const val KEY_PLATE_CODE = "PlateCode"
        private const val TRAFFIC_FILE_NO = "TrafficFileNumber"
        private const val INQUIRY_FINE_TYPE = "Stafteesh"
        private const val KEY_SIDE_NO = "SideNo"
        private const val KEY_GRIEVANCE_OPERATOR = "GrievanceOperator"
        private const val UAE_NAME = "United Arab Emirates"
    }
}
