/*
 * Drives the plate-details step of tag activation. It loads any missing plate lookup lists and the
 * user's traffic file numbers, keeps the user's country, emirate, category, plate code, plate
 * number, tag and traffic file number input in ActivateTagPlateDetailState, and on submit checks
 * the tag first, then the plate. The plate check goes to a UAE or an international endpoint. On
 * success the input and returned vehicle data are cached in the shared ActiveTagSharedViewModel
 * before moving to the vehicle detail route. setController must run before the public actions,
 * because most paths read the shared view model it stores.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.TollEmirateId
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.GetListOfTFNResponse
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.dao.salik.activateTag.ValidateInternationPlateRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import com.cysaria.services.dao.salik.activateTag.ValidateTagRequest
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse
import com.cysaria.services.navigation.tag_activation.ActiveTagVehicleDetailRoute
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ActivateTagPlateDetailVM @Inject constructor(
    private val tollRepository: SalikRepository,
) : ViewModel() {

    /**
     * Set only by setController; navigateToVehicleDetails checks isInitialized and does nothing
     * until it is set.
     */
    lateinit var navController: NavController

    /**
     * Holds the guest-flow flag and the caches filled on success; reading it before setController
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activeViewmodel: ActiveTagSharedViewModel

    val uiState = ActivateTagPlateDetailState()

    /**
     * Loads only what is still empty, so repeated calls do not refetch loaded lookups; the TFN
     * list is requested only outside the guest flow and while the current list is empty.
     */
    fun setController(controller: NavController, activeViewmodel: ActiveTagSharedViewModel) {
        this.navController = controller
        this.activeViewmodel = activeViewmodel
        fetchMissingLookUpDataIfNeeded()
        if (!activeViewmodel.uiState.isContinueGuestFlow.value && uiState.currentUserTfnList.value.isEmpty()) getListTFN()
    }

    /**
     * Uses the same conditional loading as setController, so it retries only the lookups or TFN
     * list that are still empty.
     */
    fun pullToRefresh() {
        fetchMissingLookUpDataIfNeeded()
        if (!activeViewmodel.uiState.isContinueGuestFlow.value && uiState.currentUserTfnList.value.isEmpty()) getListTFN()
    }

    /**
     * Collects the lookup types whose list is still empty; for example, with countries and
     * emirates loaded but categories and plate codes empty it returns {Category, PlateCode}.
     */
    private fun getRequiredApiCalls(): Set<PlateLookUpTypes> {
        val tollLookUpTypes = mutableSetOf<PlateLookUpTypes>()
        if (uiState.tollLookResponse.value.countriesList.isEmpty()) {
            tollLookUpTypes.add(PlateLookUpTypes.Country)
        }
        if (uiState.tollLookResponse.value.emiratesList.isEmpty()) {
            tollLookUpTypes.add(PlateLookUpTypes.Emirate)
        }
        if (uiState.tollLookResponse.value.categoriesList.isEmpty()) {
            tollLookUpTypes.add(PlateLookUpTypes.Category)
        }
        if (uiState.tollLookResponse.value.plateCodesList.isEmpty()) {
            tollLookUpTypes.add(PlateLookUpTypes.PlateCode)
        }
        return tollLookUpTypes
    }

    /**
     * Returns without touching the loader when all four lists are present; otherwise one combined
     * repository call fetches every missing type.
     */
    private fun fetchMissingLookUpDataIfNeeded() {
        val calls = getRequiredApiCalls()
        if (calls.isEmpty()) return
        updateLoaderState(true)
        viewModelScope.launch {
            when (val callForLookUpesponse = tollRepository.fetchCombinedTollLookUpData(calls)) {
                is CombinedApiResult.Success -> handleSuccessResult(callForLookUpesponse.data)
                is CombinedApiResult.Error<*> -> handleErrorResult(callForLookUpesponse)
            }
        }
    }

    /**
     * Replaces the whole lookup response and preselects the country whose code is "AE", falling
     * back to an empty model, which overwrites any earlier country choice.
     */
    private fun handleSuccessResult(data: PlateLookUpResponseModel) {
        uiState.tollLookResponse.value = data
        uiState.selectedCountryItem.value =
            data.countriesList.find { it.code == "AE" } ?: CodeDescriptionModel()
        updateLoaderState()
    }

    private fun handleErrorResult(error: CombinedApiResult.Error<*>) {
        // Keeps whichever lists did arrive, so the next refresh asks only for those still empty
        // via getRequiredApiCalls.
        uiState.tollLookResponse.value = error.partialData as PlateLookUpResponseModel
        // Turns pull-to-refresh on so the user can retry the failed lookups.
        uiState.isPullToRefresh.value = true
        updateLoaderState()
        updateErrorState(error.errorEntity, true)
    }

    /**
     * Only the first emission of the repository flow is used.
     */
    private fun getListTFN(): Job {
        return viewModelScope.launch {
            updateLoaderState(true)
            val listOfTFNResponse = tollRepository.getListTFN().first()
            if (listOfTFNResponse is NetworkResult.Success) {
                handleSuccessListTFN(listOfTFNResponse.data)
            } else handleErrorListTFN(listOfTFNResponse)
        }
    }

    private fun handleSuccessListTFN(data: GetListOfTFNResponse?) {
        updateLoaderState()
        // A null response or list leaves the current list untouched; an empty list keeps it empty,
        // so the next refresh fetches again.
        data?.result?.trafficFileNumberList?.let {
            uiState.currentUserTfnList.value = it
        }
    }

    private fun handleErrorListTFN(networkResponse: NetworkResult<GetListOfTFNResponse>) {
        updateLoaderState()
        updateErrorState(networkResponse.asErrorEntity(), true)
        uiState.isPullToRefresh.value = true
    }

    /**
     * Plate validation runs only after the tag check succeeds; a failure shows the error sheet and
     * stops the chain.
     */
    private fun validateUserTag(): Job {
        return viewModelScope.launch {
            updateLoaderState(true)
            val request = ValidateTagRequest(
                uiState.tagKeyTF.value,
                uiState.tagNumberTF.value,
            )
            val networkResponse = tollRepository.validateTagDetails(request).first()
            updateLoaderState(false)
            if (networkResponse is NetworkResult.Success) {
                determineApiCall()
            } else updateErrorState(networkResponse.asErrorEntity(), true)
        }
    }

    /**
     * A country code of exactly "AE" goes to the UAE check with the emirate id as a string; any
     * other code, null included, goes to the international check.
     */
    private fun determineApiCall() {
        val countryCode = uiState.selectedCountryItem.value.code
        val emirateId = uiState.selectedEmirateItem.value.id.toString()
        val isContinueGuestFlow = activeViewmodel.uiState.isContinueGuestFlow.value

        if (countryCode == "AE") {
            handleUAEApiCall(emirateId, isContinueGuestFlow)
        } else {
            validateInternationalPlate()
        }
    }

    private fun handleUAEApiCall(emirateId: String, isContinueGuestFlow: Boolean) {
        // In the guest flow both branches choose "tag/validate-tfn-plate", so the emirate makes no
        // difference there; outside the guest flow every emirate uses
        // "vehicle/non-dubai/validate-plate-info".
        val apiUrl = if (emirateId == TollEmirateId.DUBAI.id && isContinueGuestFlow) {
            "tag/validate-tfn-plate"
        } else if (emirateId != TollEmirateId.DUBAI.id && isContinueGuestFlow) {
            "tag/validate-tfn-plate"
        } else "vehicle/non-dubai/validate-plate-info"
        commonValidatePlate(apiUrl)
    }

    /**
     * Exceptions are printed and swallowed, and the finally block clears the loader on every
     * outcome, including after navigation.
     */
    private fun commonValidatePlate(apiUrl: String) {
        viewModelScope.launch {
            try {
                updateLoaderState(true)
                val request = createValidatePlateDetailsRequest()
                val networkResponse =
                    tollRepository.commonVerifyPlateDetails(apiUrl, request).first()
                handleValidatePlateResponse(networkResponse)
            } catch (ex: Exception) {
                println(ex.message.orEmpty())
            } finally {
                updateLoaderState()
            }
        }
    }

    private fun createValidatePlateDetailsRequest(): ValidateTFNAndPlateDetailsRequest {
        val category = uiState.selectedCategoryItem.value.id
        val plateCodeId = uiState.selectedPlateCodeItem.value.id
        // An id of 0 is sent as null; any other id is sent as text, for example 12 becomes "12".
        val plateCode = if (plateCodeId == 0) null else plateCodeId.toString()
        // The country selection's code fills plateCountryCode; a null code becomes an empty
        // string.
        val emirates = uiState.selectedCountryItem.value.code.orEmpty()
        val emiratesId = uiState.selectedEmirateItem.value.id
        val plateNumber = uiState.plateNumberTF.value
        // Uses the same choice between selected and typed TFN that cacheUserInfo applies.
        val tfn = getTrafficFileNumber()
        return ValidateTFNAndPlateDetailsRequest(
            plateCategoryId = category,
            plateCodeId = plateCode,
            plateCountryCode = emirates,
            plateEmirateId = emiratesId,
            plateNumber = plateNumber,
            trafficFileNo = tfn,
        )
    }

    private fun handleValidatePlateResponse(networkResponse: NetworkResult<ValidateTFNAndPlateDetailsResponse>) {
        if (networkResponse is NetworkResult.Success) {
            handleSuccessfulValidation(networkResponse.data)
        } else updateErrorState(networkResponse.asErrorEntity(), true)
    }

    /**
     * With a non-null body it stores the response, caches the form input, caches vehicle data only
     * when result.result is present, and then navigates; a null body does nothing and shows no
     * error.
     */
    private fun handleSuccessfulValidation(result: ValidateTFNAndPlateDetailsResponse?) {
        result?.let {
            activeViewmodel.storeValidatePlateDetail(result)
            cacheUserInfo()
            result.result?.let { cacheVehicleInformation(it) }
            navigateToActiveTagVehicleDetailScreen()
        }
    }

    private fun cacheUserInfo() {
        // Arguments are positional, so their order must match the shared view model's parameter
        // order.
        activeViewmodel.cacheUserPlateInfo(
            uiState.selectedCountryItem.value,
            uiState.selectedEmirateItem.value,
            uiState.selectedCategoryItem.value,
            uiState.selectedPlateCodeItem.value,
            uiState.plateNumberTF.value,
            getTrafficFileNumber(),
            uiState.tagNumberTF.value,
            uiState.tagKeyTF.value,
        )
    }

    /**
     * Maps the nested response into the shared cache, wrapping the year in VehicleYearResponse and
     * turning a null chassis number into "".
     */
    private fun cacheVehicleInformation(result: com.cysaria.services.dao.salik.activateTag.Result) {
        cacheVehicleInformation(
            selectedVehicleMake = result.vehicleMake,
            selectedVehicleYear = VehicleYearResponse(result.vehicleYear),
            selectedVehicleColor = result.vehicleColor,
            selectedCategory = result.vehicleCategory,
            selectedVehicleModel = result.vehicleModel,
            chassisNumber = result.vehicleChassisNumber ?: "",
        )
    }

    /**
     * Follows the same try/finally pattern as commonValidatePlate but sends no emirate, plate code
     * or TFN.
     */
    private fun validateInternationalPlate() {
        viewModelScope.launch {
            try {
                updateLoaderState(true)
                val result = tollRepository.validateInternationalPlate(
                    createValidateInternationalPlateRequest(),
                ).first()
                if (result is NetworkResult.Success) handleSuccessfulInternationalValidation(result.data)
                else updateErrorState(result.asErrorEntity(), true)
            } catch (ex: Exception) {
                println(ex.message.orEmpty())
            } finally {
                updateLoaderState()
            }
        }
    }

    private fun createValidateInternationalPlateRequest(): ValidateInternationPlateRequest {
        return ValidateInternationPlateRequest(
            plateCategoryId = uiState.selectedCategoryItem.value.id.toString(),
            plateCountryCode = uiState.selectedCountryItem.value.code.orEmpty(),
            plateNumber = uiState.plateNumberTF.value,
        )
    }

    /**
     * Caches only the form input; unlike the UAE path it neither stores the response nor caches
     * vehicle data.
     */
    private fun handleSuccessfulInternationalValidation(result: ValidateTFNAndPlateDetailsResponse?) {
        result?.let {
            cacheUserInfo()
            navigateToActiveTagVehicleDetailScreen()
        }
    }

    private fun navigateToActiveTagVehicleDetailScreen() {
        ActiveTagVehicleDetailRoute.navigateTo(navController)
    }

    /**
     * Forwards every value unchanged to the shared view model.
     */
    private fun cacheVehicleInformation(
        selectedVehicleMake: VehicleMakeResponse?,
        selectedVehicleYear: VehicleYearResponse?,
        selectedVehicleColor: VehicleColorResponse?,
        selectedCategory: VehicleCategoryResponse?,
        selectedVehicleModel: VehicleModelResponse?,
        chassisNumber: String,
    ) {
        activeViewmodel.cacheVehicleInformation(
            selectedVehicleMake,
            selectedVehicleYear,
            selectedVehicleColor,
            selectedCategory,
            selectedVehicleModel,
            chassisNumber,
        )
    }

    /**
     * Retrieves the user's Traffic File Number (TFN).
     *
     * @return The selected TFN when not in the guest flow and it contains a digit,
     *         otherwise the manually entered TFN.
     */
    private fun getTrafficFileNumber(): String {
        val manualTFN = uiState.manuallyEnteredTfnTextField.value
        val selectedTfn = uiState.selectedTrafficFileNumber.value ?: ""
        val isGuestFlow = activeViewmodel.uiState.isContinueGuestFlow.value
        // For example, outside the guest flow a selected "5012" is returned, while an empty
        // selection falls back to the typed value.
        return when {
            !isGuestFlow && pattern.matcher(selectedTfn).find() -> selectedTfn
            else -> manualTFN
        }
    }

    /**
     * Records which lookup sheet the UI should show; onResetUserSelectedSheet clears it back to
     * null.
     */
    fun currentSheetType(selectedType: PlateLookUpTypes) {
        uiState.userSelectedSheet.value = selectedType
    }

    /**
     * The default argument keeps the current error, and a null error is replaced by an empty
     * ErrorEntity, so the state never holds null.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.errorEntity.value,
        isShowErrorBottomSheet: Boolean,
    ) {
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun onResetUserSelectedSheet() {
        uiState.userSelectedSheet.value = null
    }

    /**
     * Calls without an argument hide the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * Hides the error sheet and clears the stored error together.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(ErrorEntity(), false)
    }

    /**
     * Clears the shared caches before validating, so nothing cached from an earlier attempt
     * survives a failed one.
     */
    fun navigateToVehicleDetails() {
        if (!this::navController.isInitialized) return
        activeViewmodel.removeAllCached()
        validateUserTag()
    }

    fun onChangePlateNumber(it: String) {
        // Input over the limit is rejected whole rather than cut, so a pasted 10-character plate
        // leaves the field unchanged; the other text handlers behave the same way.
        if (it.length <= 9) uiState.plateNumberTF.value = it
    }

    fun onValueChangeTC(it: String) {
        // The typed traffic file number is capped at 12 characters.
        if (it.length <= 12) uiState.manuallyEnteredTfnTextField.value = it
    }

    /**
     * The tag number is capped at 9 characters.
     */
    fun onChangeTagNumber(it: String) {
        if (it.length <= 9) uiState.tagNumberTF.value = it
    }

    fun onChangeTagKey(it: String) {
        // The tag key is capped at 4 characters.
        if (it.length <= 4) uiState.tagKeyTF.value = it
    }

    /**
     * A new country clears every dependent choice: emirate, category, plate code, selected TFN and
     * plate number.
     */
    fun onSelectedCountry(selected: CodeDescriptionModel) {
        uiState.selectedCountryItem.value = selected
        uiState.selectedEmirateItem.value = SalikIdDescriptionModel()
        uiState.selectedCategoryItem.value = SalikPlate()
        uiState.selectedPlateCodeItem.value = SalikPlate()
        uiState.selectedTrafficFileNumber.value = ""
        uiState.plateNumberTF.value = ""
    }

    /**
     * A new emirate clears the category, plate code and plate number but keeps the TFN.
     */
    fun onSelectedEmirates(selected: SalikIdDescriptionModel) {
        uiState.selectedEmirateItem.value = selected
        uiState.selectedCategoryItem.value = SalikPlate()
        uiState.selectedPlateCodeItem.value = SalikPlate()
        uiState.plateNumberTF.value = ""
    }

    fun onSelectedCategory(selected: SalikPlate) {
        // A new category clears only the plate code and plate number.
        uiState.selectedCategoryItem.value = selected
        uiState.selectedPlateCodeItem.value = SalikPlate()
        uiState.plateNumberTF.value = ""
    }

    fun onSelectedPlateCode(selected: SalikPlate) {
        uiState.selectedPlateCodeItem.value = selected
    }

    fun onSelectedTrafficFileNumber(selected: String) {
        // Keeps the text before the first "-", for example "1234-Dubai" becomes "1234"; a value
        // without "-" is kept whole.
        val tfn = selected.substringBefore("-")
        // Without any digit, the emirate is cleared and its picker enabled; with a digit, the
        // emirate comes from getEmirateBasedOnTFN and is locked, and a null result leaves both
        // emirate and lock unchanged.
        if (!pattern.matcher(tfn).find()) {
            uiState.selectedTrafficFileNumber.value = tfn
            uiState.selectedEmirateItem.value = SalikIdDescriptionModel()
            uiState.isEnableEmirate.value = true
        } else {
            uiState.selectedTrafficFileNumber.value = tfn
            uiState.getEmirateBasedOnTFN()?.let {
                uiState.selectedEmirateItem.value = it
                uiState.isEnableEmirate.value = false
            }
        }
        // Whichever branch ran, the downstream choices and the typed TFN are cleared, so
        // getTrafficFileNumber uses the selection.
        uiState.selectedCategoryItem.value = SalikPlate()
        uiState.selectedPlateCodeItem.value = SalikPlate()
        uiState.plateNumberTF.value = ""
        uiState.manuallyEnteredTfnTextField.value = ""
    }

    /**
     * Clearing the plate number is the whole effect of the trailing icon.
     */
    fun onChangedTrailingIcon() {
        uiState.plateNumberTF.value = ""
    }

    fun resetPullToRefresh() {
        uiState.isPullToRefresh.value = false
    }

    companion object {
        /**
         * Matches a single digit; callers use find(), so any digit anywhere counts, for example
         * "A1" matches and "ABC" does not.
         */
        private val pattern = Pattern.compile("\\d")
    }
}
