/*
 * Prefills a vehicle details form for activating a tag: make, model, year, colour, category and
 * chassis number. The user can change these from lookup lists, and the values are verified before
 * the next screen opens. setController must run first. It attaches the NavController and the
 * shared view model, whose uiState holds earlier selections and plate details. It then loads any
 * missing lookup lists through the repository, and per-field initializers choose a starting value
 * for each field. onNextClicked verifies the chosen ids, and on success copies the choices into
 * the shared view model and navigates to one of two routes.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleRequest
import com.cysaria.services.dao.salik.activateTag.VehicleCategoryResponse
import com.cysaria.services.dao.salik.activateTag.VehicleColorResponse
import com.cysaria.services.dao.salik.activateTag.VehicleMakeResponse
import com.cysaria.services.dao.salik.activateTag.VehicleModelResponse
import com.cysaria.services.dao.salik.activateTag.VehicleTypesResponseModel
import com.cysaria.services.dao.salik.activateTag.VehicleYearResponse
import com.cysaria.services.navigation.tag_activation.ActiveTagReviewDetailRoute
import com.cysaria.services.navigation.tag_activation.TagUserProfileDetailRoute
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.VehicleLookUpTypes
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ActiveTagVehicleDetailVM @Inject constructor(private val tollRepository: SalikRepository) :
    ViewModel() {
    /**
     * Screen state read by the UI; every method here writes its results into these holders rather
     * than returning them.
     */
    val uiState: ActiveTagVehicleDetailState = ActiveTagVehicleDetailState()
    /**
     * Assigned only in setController; any method reading it before that call throws because it is
     * lateinit.
     */
    private lateinit var activeViewmodel: ActiveTagSharedViewModel
    lateinit var navController: NavController

    /**
     * Order matters: lookups and field initialization start before the chassis number is copied.
     * When lookups must be fetched, initializeData runs later inside the coroutine, after the
     * chassis value is already set.
     */
    fun setController(controller: NavController, activeViewmodel: ActiveTagSharedViewModel) {
        this.navController = controller
        this.activeViewmodel = activeViewmodel
        fetchMissingVehicleDataIfNeeded()
        initializeChassisNumber()
    }

    // Collects the lookup types whose selected value in the shared state is missing
    private fun checkRequireDataNull(): Set<VehicleLookUpTypes> {
        val state = activeViewmodel.uiState
        val missingTypes = mutableSetOf<VehicleLookUpTypes>()

        // A field is missing if its id is 0 or its value is null or blank
        when {
            state.selectedVehicleMake?.vehicleMakeId == 0 || state.selectedVehicleMake?.vehicleMake.isNullOrBlank()
                -> missingTypes.add(VehicleLookUpTypes.Makes)
        }

        when {
            // An Int's string form is never blank, so beyond year 0 this branch adds Years only
            // when the year or the whole selection is null.
            state.selectedVehicleYear?.vehicleYear == 0 || state.selectedVehicleYear?.vehicleYear?.toString()
                .isNullOrBlank()
                -> missingTypes.add(VehicleLookUpTypes.Years)
        }

        when {
            state.selectedVehicleColor?.vehicleColorId == 0 || state.selectedVehicleColor?.vehicleColor.isNullOrBlank()
                -> missingTypes.add(VehicleLookUpTypes.Colors)
        }
        when {
            state.selectedCategory?.vehicleCategoryId == 0 || state.selectedCategory?.vehicleCategory.isNullOrBlank()
                -> missingTypes.add(VehicleLookUpTypes.Categories)
        }

        when {
            state.selectedVehicleModel?.vehicleModelId == 0 || state.selectedVehicleModel?.vehicleModel.isNullOrBlank()
                -> missingTypes.add(VehicleLookUpTypes.Models)
        }
        return missingTypes
    }


    /**
     * With nothing missing, fields are initialized at once on the calling thread. Otherwise the
     * loader is shown and only the missing lookup types are requested in a coroutine, so
     * initialization happens after the response.
     */
    fun fetchMissingVehicleDataIfNeeded() {
        val missingTypes = checkRequireDataNull()

        if (missingTypes.isEmpty()) {
            // All data is available, initial processing can proceed.
            initializeData()
            return
        }
        updateLoaderState(true)
        viewModelScope.launch {
            val result = tollRepository.fetchCombinedVehicleLookUpData(missingTypes)
            handleFetchResult(result)
        }
    }


    /**
     * Both outcomes end by hiding the loader and running initializeData. On error, whatever
     * partial lookup data came back is still stored, pull-to-refresh is flagged and the error
     * sheet is raised.
     */
    private fun handleFetchResult(result: CombinedApiResult<VehicleTypesResponseModel>) {
        when (result) {
            is CombinedApiResult.Success -> {
                uiState.vehicleTypeLookResponse.value = result.data
            }

            is CombinedApiResult.Error<*> -> {
                uiState.vehicleTypeLookResponse.value =
                    result.partialData as VehicleTypesResponseModel
                uiState.isPullToRefresh.value = true
                updateErrorState(result.errorEntity, true)
            }
        }
        updateLoaderState(false)
        initializeData()
    }

    /**
     * Each initializer reads the lookup response stored by handleFetchResult, or whatever is
     * already in uiState when no fetch was needed.
     */
    private fun initializeData() {
        initializeSelectedCategory()
        initializeSelectedVehicleModel()
        initializeSelectedVehicleMake()
        initializeSelectedYear()
        initializeSelectedColor()
    }

    /**
     * A shared selection with a non-blank name is kept as it is. Otherwise the category list is
     * searched for the id from the plate details response. The flag passed to updateDropdownState
     * is true when nothing was found or the found id is 0. For example, plate category id 3
     * matching a list entry stores that entry with flag false.
     */
    private fun initializeSelectedCategory() {
        var selectedCategory = activeViewmodel.uiState.selectedCategory
        if (selectedCategory?.vehicleCategory.isNullOrBlank()) {
            selectedCategory = null
        }
        val vehicleCategoryResponse =
            (uiState.vehicleTypeLookResponse.value as VehicleTypesResponseModel?)?.vehicleCategoryList
        val plateInfoResponse = if (selectedCategory == null) {
            vehicleCategoryResponse?.firstOrNull {
                it.vehicleCategoryId == activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleCategoryId
            }
        } else {
            selectedCategory
        }
        uiState.selectedCategory.value = plateInfoResponse
        updateDropdownState(VehicleDetailScreenComponents.VehicleType, if (plateInfoResponse != null) (plateInfoResponse?.vehicleCategoryId == 0) else true)
    }

    /**
     * Same rule as the category: a kept shared model wins, else a model list entry whose id equals
     * the plate details model id. The flag is true when none is found or its id is 0.
     */
    private fun initializeSelectedVehicleModel() {
        var selectedVehicleModel = activeViewmodel.uiState.selectedVehicleModel
        if (selectedVehicleModel?.vehicleModel.isNullOrBlank()) {
            selectedVehicleModel = null
        }

        val vehicleModelList = (uiState.vehicleTypeLookResponse.value as VehicleTypesResponseModel?)?.vehicleModelList
        val plateInfoResponse = if (selectedVehicleModel == null) {
            vehicleModelList?.firstOrNull {
                it.vehicleModelId == activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleModelId
            }
        } else {
            selectedVehicleModel
        }
        uiState.selectedVehicleModel.value = plateInfoResponse
        updateDropdownState(VehicleDetailScreenComponents.VehicleModel, if (plateInfoResponse != null) (plateInfoResponse?.vehicleModelId == 0) else true)

    }

    /**
     * Same rule for the make: keep a named shared make, else match the plate details make id. A
     * result of null or id 0 gives flag true.
     */
    private fun initializeSelectedVehicleMake() {
        var selectedVehicleMake = activeViewmodel.uiState.selectedVehicleMake
        if (selectedVehicleMake?.vehicleMake.isNullOrBlank()) {
            selectedVehicleMake = null
        }
        val vehicleMakeList = (uiState.vehicleTypeLookResponse.value as VehicleTypesResponseModel?)?.vehicleMakeList
        val plateInfoResponse = if (selectedVehicleMake == null) {
            vehicleMakeList?.firstOrNull {
                it.vehicleMakeId == activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleMakeId
            }
        } else {
            selectedVehicleMake
        }
        uiState.selectedVehicleMake.value = plateInfoResponse
        updateDropdownState(VehicleDetailScreenComponents.VehicleMake, if (plateInfoResponse != null) (plateInfoResponse?.vehicleMakeId == 0) else true)

    }

    /**
     * Only a null year (or null selection) drops the shared value here. A year of 0 is kept as
     * selected but gives flag true.
     */
    private fun initializeSelectedYear() {
        var selectedVehicleYear = activeViewmodel.uiState.selectedVehicleYear
        if (selectedVehicleYear?.vehicleYear?.toString().isNullOrBlank()) {
            selectedVehicleYear = null
        }
        val vehicleYearResponse =
            (uiState.vehicleTypeLookResponse.value as VehicleTypesResponseModel?)?.vehicleYearList
        val plateInfoResponse = if (selectedVehicleYear == null) {
            vehicleYearResponse?.firstOrNull {
                it.vehicleYear == activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleYear
            }
        } else {
            selectedVehicleYear
        }
        uiState.selectedVehicleYear.value = plateInfoResponse
        updateDropdownState(VehicleDetailScreenComponents.Year,  if (plateInfoResponse != null) (plateInfoResponse?.vehicleYear == 0) else true)
    }

    /**
     * Same rule for the colour: a named shared colour is kept, else the plate details colour id is
     * matched. A missing match or id 0 gives flag true.
     */
    private fun initializeSelectedColor() {
        var selectedVehicleColor = activeViewmodel.uiState.selectedVehicleColor
        if (selectedVehicleColor?.vehicleColor.isNullOrBlank()) {
            selectedVehicleColor = null
        }

        val vehicleColorResponse =
            (uiState.vehicleTypeLookResponse.value as VehicleTypesResponseModel?)?.vehicleColorsList
        val plateInfoResponse = if (selectedVehicleColor == null) {
            vehicleColorResponse?.firstOrNull {
                it.vehicleColorId == activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleColorId
            }
        } else {
            selectedVehicleColor
        }
        uiState.selectedVehicleColor.value = plateInfoResponse
        updateDropdownState(VehicleDetailScreenComponents.Color, if (plateInfoResponse != null) (plateInfoResponse?.vehicleColorId == 0) else true)

    }

    /**
     * A missing plate details response or chassis number becomes an empty string, which gives the
     * chassis flag true.
     */
    private fun initializeChassisNumber() {
        val chassisNumber = activeViewmodel.uiState.plateDetailsResponse?.result?.vehicleChassisNumber.orEmpty()
        uiState.chassisNumberTF.value = chassisNumber
        updateDropdownState(VehicleDetailScreenComponents.ChassisNumber, chassisNumber.isBlank())
    }

    /**
     * Every id is sent as a string, and any unselected field becomes an empty string. For example,
     * make id 7 is sent as "7", and no colour is sent as "".
     */
    private fun createValidateVehicleRequest(): ValidateVehicleRequest {
        return ValidateVehicleRequest(
            chassisNo = uiState.chassisNumberTF.value,
            vehicleCategoryId = uiState.selectedCategory.value?.vehicleCategoryId?.toString()
                .orEmpty(),
            vehicleColorId = uiState.selectedVehicleColor.value?.vehicleColorId?.toString().orEmpty(),
            vehicleMakeId = uiState.selectedVehicleMake.value?.vehicleMakeId?.toString().orEmpty(),
            vehicleModelId = uiState.selectedVehicleModel.value?.vehicleModelId?.toString()
                .orEmpty(),
            vehicleYear = uiState.selectedVehicleYear.value?.vehicleYear?.toString().orEmpty()
        )
    }

    /**
     * Only the first value emitted by the flow is used. The loader is cleared on every path, and a
     * thrown exception raises the error sheet with a default ErrorEntity because null is passed.
     */
    private suspend fun verifyVehicle() {
        updateLoaderState(true)
        try {
            val response = tollRepository.verifyVehicleDetails(createValidateVehicleRequest()).first()
            updateLoaderState(false)
            if (response is NetworkResult.Success) {
                handleSuccessResponse()
            } else {
                updateErrorState(response.asErrorEntity(), true)
            }
        } catch (e: Exception) {
            updateLoaderState(false)
            updateErrorState(null, true)
        }
    }

    /**
     * The choices are stored in the shared view model before navigating, so the next screen can
     * read them. The guest flow flag chooses between the profile route and the review route.
     */
    private fun handleSuccessResponse() {
        cacheVehicleInformation()
        if (activeViewmodel.uiState.isContinueGuestFlow.value) {
           TagUserProfileDetailRoute.navigateTo(navController)
        }
        else{
            ActiveTagReviewDetailRoute.navigateTo(navController)
        }
    }

    private fun cacheVehicleInformation() {
        activeViewmodel.cacheVehicleInformation(
            selectedVehicleMake = uiState.selectedVehicleMake.value,
            selectedVehicleYear = uiState.selectedVehicleYear.value,
            selectedVehicleColor = uiState.selectedVehicleColor.value,
            selectedCategory = uiState.selectedCategory.value,
            selectedVehicleModel = uiState.selectedVehicleModel.value,
            chassisNumber = uiState.chassisNumberTF.value
        )
    }

    /**
     * A changed copy of the map is assigned instead of editing the current one in place, so each
     * call stores a new map object.
     */
    private fun updateDropdownState(dropdown: VehicleDetailScreenComponents, isEnabled: Boolean) {
        uiState.dropdownStates.value = uiState.dropdownStates.value.toMutableMap().apply {
            this[dropdown] = isEnabled
        }
    }
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * A null error is replaced by a default ErrorEntity, so the stored error is never null after
     * this call.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }
    /**
     * Hides the error sheet but keeps the current error entity.
     */
    fun resetIsShowErrorBottomSheet(){
        updateErrorState(uiState.errorEntity.value, false)
    }

    /**
     * Does nothing until setController has assigned the controller, because success needs it to
     * navigate.
     */
    fun onNextClicked() {
        if (!this::navController.isInitialized) return
        viewModelScope.launch {
            verifyVehicle()
        }
    }

    /**
     * The same handler serves both fields; isConfirmed chooses whether the confirmation field or
     * the main chassis field is updated.
     */
    fun onChangeChassisNumber(isConfirmed: Boolean, value: String) {
        if (isConfirmed)
            uiState.confirmChassisNumberTF.value = value
        else
            uiState.chassisNumberTF.value = value
    }


    fun resetPullToRefresh() {
        uiState.isPullToRefresh.value = false
    }


    /**
     * Builds the display strings for a picker. Entries with a null name are dropped, and an
     * unloaded lookup gives an empty list.
     */
    internal fun getListByLookupType(sheetType: VehicleDetailStringListType): List<String> {
        val lookupResponse = uiState.vehicleTypeLookResponse.value
        val list = when (sheetType) {
            VehicleDetailStringListType.Color -> lookupResponse?.vehicleColorsList?.mapNotNull { it.vehicleColor }
            VehicleDetailStringListType.Category -> lookupResponse?.vehicleCategoryList?.mapNotNull { it.vehicleCategory }
            VehicleDetailStringListType.Make -> lookupResponse?.vehicleMakeList?.mapNotNull { it.vehicleMake }
            VehicleDetailStringListType.Model -> {
                // Models are limited to the currently selected make. With no make selected this id
                // is null, so only models whose make id is also null remain.
                val selectedMakeId = uiState.selectedVehicleMake.value?.vehicleMakeId
                lookupResponse?.vehicleModelList?.filter {
                    it.vehicleMakeId == selectedMakeId
                }?.mapNotNull { it.vehicleModel }
            }

            VehicleDetailStringListType.Year -> lookupResponse?.vehicleYearList?.mapNotNull { it.vehicleYear?.toString() }
        }
        return list.orEmpty()
    }

    /**
     * Maps a picked display string back to the first lookup entry with the same text. If nothing
     * matches, a newly constructed empty response object is stored instead of null.
     */
    internal fun updateSelectedVehicleDetail(
        selectedValue: String,
        sheetType: VehicleDetailStringListType,
    ) {
        val lookupResponse = uiState.vehicleTypeLookResponse.value
        when (sheetType) {
            VehicleDetailStringListType.Color -> {
                uiState.selectedVehicleColor.value = lookupResponse?.vehicleColorsList?.firstOrNull {
                    it.vehicleColor == selectedValue
                } ?: run { VehicleColorResponse() }
            }
            VehicleDetailStringListType.Category -> {
                uiState.selectedCategory.value = lookupResponse?.vehicleCategoryList?.firstOrNull {
                    it.vehicleCategory == selectedValue
                } ?: run { VehicleCategoryResponse() }
            }
            VehicleDetailStringListType.Make -> {
                uiState.selectedVehicleMake.value = lookupResponse?.vehicleMakeList?.firstOrNull {
                    it.vehicleMake == selectedValue
                } ?: run { VehicleMakeResponse() }
            }

            // Matching is done by name over the whole model list, not only the models filtered by
            // make in getListByLookupType.
            VehicleDetailStringListType.Model -> {
                uiState.selectedVehicleModel.value = lookupResponse?.vehicleModelList?.firstOrNull {
                    it.vehicleModel == selectedValue
                } ?: run { VehicleModelResponse() }
            }

            // The picked text is parsed as an Int. Text that is not a number becomes null and only
            // matches an entry whose year is null.
            VehicleDetailStringListType.Year -> {
                uiState.selectedVehicleYear.value = lookupResponse?.vehicleYearList?.firstOrNull {
                    it.vehicleYear == selectedValue.toIntOrNull()
                } ?: run { VehicleYearResponse() }
            }
        }

    }


}
