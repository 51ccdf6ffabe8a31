/*
 * Drives the plate-design step of a plate replacement, with two tabs: a new plate design and a
 * plate the user already owns or has reserved. setInitialData must run first; it reads the journey
 * response from the shared view model, fetches the owned or reserved plates and builds the default
 * designs for the current tab. Each design build then fetches the metal plate categories, which
 * fill the front and back size lists grouped by logo. The user's logo and size picks are stored
 * per tab and enable Continue. onContinue then builds a process request from the active tab's
 * picks and navigates to delivery on success.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LocalizedString
import com.cysaria.vldl.dao.plates.plateReplacement.PlateNumberDetails
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessMetalPlateDetails
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCategory
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCode
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateNumberDetails
import com.cysaria.vldl.dao.plates.plateReplacement.VehicleInfo
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRouteExtra
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType
import com.cysaria.vldl.plates.constants.changePlateNumber.OldPlateAction
import com.cysaria.vldl.plates.models.changePlate.MetalPlateResponse
import com.cysaria.vldl.plates.models.changePlate.ProcessMetalPlateData
import com.cysaria.vldl.plates.models.changePlate.processMetalPlateCategory
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.toPlateInfoDataForPMS
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedUiState
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Each tab has its own set of state fields, chosen by currentTab. The methods below must read and
 * write currentTab consistently, or one tab's results land in the other tab's fields.
 */
class ChooseNewPlateDesignViewModel @Inject constructor(
    private val platesRepository: PlatesRepository
) : ViewModel() {
    /**
     * Set only in setInitialData; any method that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareViewModel: PlateReplacementSharedViewModel
    private lateinit var extra: ChooseNewPlateDesignScreenRouteExtra
    /**
     * Holds observable values written by this class. Most come in a new-tab and an owned-tab pair,
     * but originalPlate, isLoading, the error fields and isContinueEnabled are shared by both
     * tabs.
     */
    val uiState = ChooseNewPlateDesignUiState()
    /**
     * Starts on the new-plate tab, so the first journey build in setInitialData fills the new-tab
     * fields.
     */
    private var currentTab: ChoosePlateDesignTabsType = ChoosePlateDesignTabsType.NewPlateDesignTab
    /**
     * Guards the reload that runs the first time the owned tab opens, so later tab switches reuse
     * the loaded data.
     */
    private var oneTimeCall = true

    /**
     * Category code from the journey response, or empty if any link in the chain is null. It is
     * kept so the owned-tab reload can query the same category.
     */
    var plateCategory: String = ""
        private set

    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        extra: ChooseNewPlateDesignScreenRouteExtra
    ) {
        this.shareViewModel = sharedViewModel
        this.extra = extra

        // The cast is unchecked, so a shared state of any other type throws ClassCastException
        // here.
        val currentStateValue = sharedViewModel.uiState.value as PlateReplacementSharedUiState
        val createJourneyPlateReplacementResponse = currentStateValue.saveCreateOrActiveJourneyResponse
        plateCategory = createJourneyPlateReplacementResponse?.getPlateInfo()?.plateNumberDetails?.plateCategory?.code?.enumJsonName.orEmpty()

        // The two calls run in this order, but the owned-plate fetch only starts a coroutine.
        // getActiveJourney therefore runs before the owned list arrives.
        getOwnedPreservedReplacePlateCategory(plateCategory)
        getActiveJourney(sharedViewModel)
    }

    internal fun updateCurrentPage(currentPage: ChoosePlateDesignTabsType) {
        // Reselecting the current tab does nothing, which also skips the Continue recalculation.
        if (currentTab == currentPage) return
        currentTab = currentPage
        // Only the owned tab needs extra work on a switch; returning to the new tab just
        // recalculates Continue from that tab's own selections.
        if (currentTab != ChoosePlateDesignTabsType.NewPlateDesignTab) {
            when (currentTab) {
                ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                    handlePreservedPlatesTab()
                }
                else -> {}
            }
        }
        // Continue reflects only the selections of the tab now shown, because each tab keeps its
        // own three selections.
        updateContinueButtonState()
    }

    private fun handlePreservedPlatesTab() {
        // After the first switch to the owned tab, the flag stays false, and later switches do not
        // rebuild that tab.
        if (!oneTimeCall) return

        // currentTab is already the owned tab here, so the journey build writes the owned-tab
        // fields. It also picks the first owned plate if the list from setInitialData has already
        // loaded.
        getActiveJourney(this@ChooseNewPlateDesignViewModel.shareViewModel)
        getOwnedPreservedReplacePlateCategory(plateCategory)
        // The flag is cleared only after both calls are started, not when they finish, so a failed
        // fetch is not retried on the next switch.
        oneTimeCall = false
    }

    private fun getOwnedPreservedReplacePlateCategory(plateCategory: String) {
        // The loader turns on before the coroutine starts, so the UI shows it at once. Every
        // branch below turns it back off.
        updateLoaderState(true)

        viewModelScope.launch {
            when(val result = platesRepository.getOwnedPreservedReplacePlateCategory(plateCategory)) {
                is NetworkResult.Success ->  {
                    updateLoaderState(false)
                    // A success with null data leaves the previous owned list in place and shows
                    // no error.
                    val data = result.data ?: return@launch
                    // Each server record is converted to the shared plate model, so the bottom
                    // sheet and the design lists use one type.
                    uiState.ownedReservedPlate.value = data.map { it.toPlateInfoDataForPMS() }
                }
                else -> {
                    updateLoaderState(false)
                    // Every non-success result shows the error bottom sheet.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun getActiveJourney(sharedViewModel: PlateReplacementSharedViewModel) {
        // Reads the journey response the shared view model already saved instead of calling the
        // network again.
        with(sharedViewModel.uiState.value as PlateReplacementSharedUiState) {
            handleActiveJourneySuccess(saveCreateOrActiveJourneyResponse)
        }
    }

    private fun handleActiveJourneySuccess(response: CreateJourneyPlateReplacementResponse?) {
        // Without a journey response nothing is built, so the tab keeps its current state.
        response ?: return
        // On the new tab, the number is shown only in the cases checkIsShowPlateNumber allows. An
        // owned or reserved plate always has a known number, so it is always shown there.
        val showPlateNumber = when (currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> checkIsShowPlateNumber(extra)
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> true
        }

        val originalPlateData = createOriginalPlateData(
            response.getVehicleInfo(),
            response.getPlateInfo()?.plateNumberDetails,
            showPlateNumber
        )

        val plateDesignList = createPlateDesigns(originalPlateData, showPlateNumber)

        when (currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> {
                with(uiState) {
                    plateNumberDetails.value = response.getPlateInfo()?.plateNumberDetails
                    oldPlateInfo.value = response.getPlateInfo()
                    originalPlate.value = originalPlateData
                    // The original and initial plate start out the same. Later,
                    // onSelectPlateFromBottomSheet replaces only originalPlate.
                    initialPlate.value = originalPlateData
                    this.plateDesignList.value = plateDesignList
                    newPlateLogoType.value = originalPlateData.logo.name
                }
            }
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                with(uiState) {
                    plateOwnedNumberDetails.value = response.getPlateInfo()?.plateNumberDetails
                    oldOwnedPlateInfo.value = response.getPlateInfo()
                    initialOwnedPlate.value = originalPlateData
                    // originalPlate is shared, so building the owned tab also replaces the plate
                    // the new tab last used.
                    originalPlate.value = originalPlateData
                    plateOwnedDesignList.value = plateDesignList
                    newOwnedPlateLogoType.value = originalPlateData.logo.name

                    // Applies the first owned plate by default. If the owned list has not loaded
                    // yet, this is null and the call returns without changes.
                    onSelectPlateFromBottomSheet(ownedReservedPlate.value?.firstOrNull())
                }
            }
        }

        // Each design build triggers a fresh metal category fetch for that plate's category code.
        getMetalPlateCategory(originalPlateData)
    }

     /**
      * The number is shown for a damaged plate or a single-side change. Example: damaged=false
      * with bothPlateChange=true gives false, so the new plate is masked.
      */
     internal fun checkIsShowPlateNumber(extra: ChooseNewPlateDesignScreenRouteExtra): Boolean {
        return (extra.damaged || !extra.bothPlateChange)
    }

    private fun createOriginalPlateData(
        vehicleInfo: VehicleInfo?,
        plateNumberDetails: PlateNumberDetails?,
        isShowPlateNumber: Boolean
    ): PlateInfoDataForPMS {
        // When the number is hidden, the code and number become fixed masks "X" and "XXXXX". The
        // category code, logo and sizes still come from the response, and the logo defaults to
        // NORMAL.
        return PlateInfoDataForPMS(
            plateCategoryCode = plateNumberDetails?.plateCategory?.code?.enumJsonName.orEmpty(),
            plateCode = if (!isShowPlateNumber) "X" else plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
            plateNumber = if (!isShowPlateNumber) "XXXXX" else plateNumberDetails?.plateNumber.orEmpty(),
            logo = vehicleInfo?.plateInfo?.metalPlateDetails?.plateLogoType ?: PlateLogo.NORMAL,
            frontPlateSize = vehicleInfo?.plateInfo?.metalPlateDetails?.frontPlateSize,
            backPlateSize = vehicleInfo?.plateInfo?.metalPlateDetails?.backPlateSize
        )
    }

    private fun createPlateDesigns(
        originalPlate: PlateInfoDataForPMS,
        isShowPlateNumber: Boolean
    ): List<PlateInfoDataForPMS> {
        // A shown number offers three logo variants, NORMAL, COLORED and EXPO, in that order. A
        // masked plate offers only NORMAL, and plateType always matches the logo name.
        return if (isShowPlateNumber) {
            listOf(
                originalPlate.copy(
                    logo = PlateLogo.NORMAL, plateType = PlateLogo.NORMAL.name
                ),
                originalPlate.copy(
                    logo = PlateLogo.COLORED, plateType = PlateLogo.COLORED.name
                ),
                originalPlate.copy(
                    logo = PlateLogo.EXPO, plateType = PlateLogo.EXPO.name
                )
            )
        } else {
            listOf(
                originalPlate.copy(
                    logo = PlateLogo.NORMAL, plateType = PlateLogo.NORMAL.name
                )
            )
        }
    }

    private fun getMetalPlateCategory(originalPlate: PlateInfoDataForPMS) {
        // Captures the tab now, because the user may switch tabs before the flow emits.
        val requestTab = currentTab
        viewModelScope.launch {
            updateLoaderState(true)
            val result = platesRepository.getMetalPlateCategory(originalPlate.plateCategoryCode)
            // Collects every emission of the flow. The loader is turned off on each one, so it
            // hides after the first emission, even if more follow.
            result.collect { data ->
                updateLoaderState(false)
                when (data) {
                    is NetworkResult.Success -> {
                        // The response is applied to the tab that requested it.
                        val activeTab = currentTab
                        // Sets currentTab to the requesting tab for the handler only, so its
                        // results land in that tab's fields. The finally block restores the
                        // visible tab even if the handler throws.
                        currentTab = requestTab
                        try {
                            handleMetalPlateCategorySuccess(data.data, originalPlate)
                        } finally {
                            currentTab = activeTab
                        }
                    }
                    else -> updateErrorState(data.asErrorEntity(), true)
                }
            }
        }
    }

    private fun handleMetalPlateCategorySuccess(
        metalPlateResponse: List<MetalPlateResponse>?,
        originalPlate: PlateInfoDataForPMS
    ) {
        // Reads the shared originalPlate before the processing call, so the previous selection can
        // be matched and re-applied below.
        val initialOrOriginalPlate = uiState.originalPlate.value
        // Returns the front and back designs for the current logo, the full lists keyed by logo
        // name, and the preselected front and back plates.
        val plateData: ProcessMetalPlateData = processMetalPlateCategory(
            metalPlateResponse, originalPlate, initialOrOriginalPlate
        )

        with(uiState) {
            when (currentTab) {
                ChoosePlateDesignTabsType.NewPlateDesignTab -> {
                    fontDesignList.value = plateData.frontDesigns
                    backDesignList.value = plateData.backDesigns
                    allFrontDesignListsByCategory.value = plateData.allFrontDesignListsByCategory
                    allBackDesignListsByCategory.value = plateData.allBackDesignListsByCategory
                    newPlateFrontLogoType.value = plateData.preselectedFrontPlate
                    newPlateBackLogoType.value = plateData.preselectedBackPlate
                }
                ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                    fontOwnedDesignList.value = plateData.frontDesigns
                    backOwnedDesignList.value = plateData.backDesigns
                    allOwnedFrontDesignListsByCategory.value = plateData.allFrontDesignListsByCategory
                    allOwnedBackDesignListsByCategory.value = plateData.allBackDesignListsByCategory
                    newOwnedPlateFrontLogoType.value = plateData.preselectedFrontPlate
                    newOwnedPlateBackLogoType.value = plateData.preselectedBackPlate

                    // Re-applies the selected owned plate, or the first one when none is selected,
                    // so the freshly loaded design lists carry its number and code.
                    onSelectPlateFromBottomSheet(
                        initialOrOriginalPlate?.takeIf { ownedReservedPlate.value?.contains(it) == true }
                            ?: ownedReservedPlate.value?.firstOrNull()
                    )
                }
            }
        }
    }

    /**
     * PlateType values other than the three handled here change nothing, but Continue is still
     * recalculated.
     */
    internal fun onSelectPlate(plateType: PlateType, selectedPlate: PlateInfoDataForPMS) {
        when (plateType) {
            PlateType.LOGO_ORIGINAL -> handleLogoOriginalSelection(selectedPlate)
            PlateType.FRONT_PLATE_SIZE -> handleFrontPlateSelection(selectedPlate)
            PlateType.BACK_PLATE_SIZE -> handleBackPlateSelection(selectedPlate)
            else -> {}
        }
        updateContinueButtonState()
    }

    private fun handleLogoOriginalSelection(selectedPlate: PlateInfoDataForPMS) {
        // Changing the logo first clears the tab's front and back picks, so the user must choose
        // both sizes again before Continue is enabled.
        resetPreselectionPlate()

        val isNewPlateTab = currentTab == ChoosePlateDesignTabsType.NewPlateDesignTab
        with(uiState) {
            if (isNewPlateTab) {
                preSelectedOriginalPlate.value = selectedPlate
                newPlateLogoType.value = selectedPlate.plateType

                // Size lists are looked up by logo name in the category map. A logo with no entry,
                // or a map not loaded yet, gives empty lists.
                backDesignList.value = allBackDesignListsByCategory.value?.get(selectedPlate.logo.name).orEmpty()
                fontDesignList.value = allFrontDesignListsByCategory.value?.get(selectedPlate.logo.name).orEmpty()
            } else {
                preOwnedSelectedOriginalPlate.value = selectedPlate
                newOwnedPlateLogoType.value = selectedPlate.plateType

                backOwnedDesignList.value = allOwnedBackDesignListsByCategory.value?.get(selectedPlate.logo.name).orEmpty()
                fontOwnedDesignList.value = allOwnedFrontDesignListsByCategory.value?.get(selectedPlate.logo.name).orEmpty()
            }
        }
    }

    private fun handleFrontPlateSelection(selectedPlate: PlateInfoDataForPMS) {
        with(uiState) {
            if (currentTab == ChoosePlateDesignTabsType.NewPlateDesignTab) {
                preSelectedOriginalFrontPlate.value = selectedPlate
                // Stores the whole plate as the chosen front design; getLogoType later reads only
                // its plateSize.
                newPlateFrontLogoType.value = selectedPlate
            } else {
                preOwnedSelectedOriginalFrontPlate.value = selectedPlate
                newOwnedPlateFrontLogoType.value = selectedPlate
            }
        }
    }

    private fun handleBackPlateSelection(selectedPlate: PlateInfoDataForPMS) {
        with(uiState) {
            if (currentTab == ChoosePlateDesignTabsType.NewPlateDesignTab) {
                preSelectedOriginalBackPlate.value = selectedPlate
                // Same as the front choice: the plate is stored both as the Continue selection and
                // as the source of the back size.
                newPlateBackLogoType.value = selectedPlate
            } else {
                preOwnedSelectedOriginalBackPlate.value = selectedPlate
                newOwnedPlateBackLogoType.value = selectedPlate
            }
        }
    }

    private fun updateContinueButtonState() {
        with(uiState) {
            // Continue needs all three picks for the visible tab: logo, front size and back size.
            // Example: with the logo and front picked but no back, it stays false.
            isContinueEnabled.value = if (currentTab == ChoosePlateDesignTabsType.NewPlateDesignTab) {
                preSelectedOriginalFrontPlate.value != null &&
                        preSelectedOriginalBackPlate.value != null &&
                        preSelectedOriginalPlate.value != null
            } else {
                preOwnedSelectedOriginalFrontPlate.value != null &&
                        preOwnedSelectedOriginalBackPlate.value != null &&
                        preOwnedSelectedOriginalPlate.value != null
            }
        }
    }

    private fun resetPreselectionPlate() {
        with(uiState) {
            when(currentTab) {
                ChoosePlateDesignTabsType.NewPlateDesignTab -> {
                    // Clears both the Continue selections and the size values sent in the request,
                    // so stale sizes from the old logo cannot be submitted.
                    preSelectedOriginalFrontPlate.value = null
                    preSelectedOriginalBackPlate.value = null
                    newPlateFrontLogoType.value = null
                    newPlateBackLogoType.value = null
                }
                ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                    preOwnedSelectedOriginalFrontPlate.value = null
                    preOwnedSelectedOriginalBackPlate.value = null
                    newOwnedPlateFrontLogoType.value = null
                    newOwnedPlateBackLogoType.value = null
                }
            }
            // Disables Continue at once; onSelectPlate recalculates it after the handler returns.
            isContinueEnabled.value = false
        }
    }

    internal fun onSelectPlateFromBottomSheet(selectedReservedPlate: PlateInfoDataForPMS?) {
        // A null pick, such as the first item of an empty owned list, is ignored.
        selectedReservedPlate ?: return

        // Sets the shared originalPlate before the tab branch, so getProcessRequest and
        // getPlateIdFromOriginalPlate read this plate.
        uiState.originalPlate.value = selectedReservedPlate

        when (currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> handleNewPlateDesignTab(selectedReservedPlate)
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> handleOwnedReservedPlateTab(selectedReservedPlate)
        }
    }

    private fun handleNewPlateDesignTab(selectedReservedPlate: PlateInfoDataForPMS) {
        // On the new tab, only the single NORMAL design is rebuilt from the chosen plate, with its
        // number left as it is.
        val updatedPlateDesignList = createPlateDesigns(selectedReservedPlate, false)
        // Copies the chosen plate's number and code into every size option, so the previews show
        // that number.
        val updatedAllFrontDesignListsByCategory = updateDesignLists(
            uiState.allFrontDesignListsByCategory.value.orEmpty(),
            selectedReservedPlate
        )
        val updatedAllBackDesignListsByCategory = updateDesignLists(
            uiState.allBackDesignListsByCategory.value.orEmpty(),
            selectedReservedPlate
        )

        with(uiState) {
            plateDesignList.value = updatedPlateDesignList
            // The tab's logo type resets to the first design's type; an empty design list gives an
            // empty string.
            newPlateLogoType.value = updatedPlateDesignList.firstOrNull()?.plateType.orEmpty()
            fontDesignList.value = updatedAllFrontDesignListsByCategory.get(selectedReservedPlate.logo.name).orEmpty()
            backDesignList.value = updatedAllBackDesignListsByCategory.get(selectedReservedPlate.logo.name).orEmpty()

            allFrontDesignListsByCategory.value = updatedAllFrontDesignListsByCategory
            allBackDesignListsByCategory.value = updatedAllBackDesignListsByCategory
        }
    }

    private fun handleOwnedReservedPlateTab(selectedReservedPlate: PlateInfoDataForPMS) {
        // The owned tab rebuilds all three logo variants from the chosen plate, since its number
        // is always shown.
        val updatedPlateOwnedDesignList = createPlateDesigns(selectedReservedPlate, true)
        val updatedAllOwnedFrontDesignListsByCategory = updateDesignLists(
            uiState.allOwnedFrontDesignListsByCategory.value.orEmpty(),
            selectedReservedPlate
        )
        val updatedAllOwnedBackDesignListsByCategory = updateDesignLists(
            uiState.allOwnedBackDesignListsByCategory.value.orEmpty(),
            selectedReservedPlate
        )

        with(uiState) {
            plateOwnedDesignList.value = updatedPlateOwnedDesignList
            newOwnedPlateLogoType.value = updatedPlateOwnedDesignList.firstOrNull()?.plateType.orEmpty()
            // The visible size lists follow the chosen plate's logo. If that logo has no entry in
            // the map, they become empty.
            fontOwnedDesignList.value = updatedAllOwnedFrontDesignListsByCategory.get(selectedReservedPlate.logo.name).orEmpty()
            backOwnedDesignList.value = updatedAllOwnedBackDesignListsByCategory.get(selectedReservedPlate.logo.name).orEmpty()

            // The full maps are replaced too, so a later logo change reads options that carry the
            // new number.
            allOwnedFrontDesignListsByCategory.value = updatedAllOwnedFrontDesignListsByCategory
            allOwnedBackDesignListsByCategory.value = updatedAllOwnedBackDesignListsByCategory
        }
    }

    private fun updateDesignLists(
        designLists: Map<String, List<PlateInfoDataForPMS>>,
        selectedPlate: PlateInfoDataForPMS
    ): Map<String, List<PlateInfoDataForPMS>> {
        // Keeps every key and list order and changes only the number and code. Example: a list
        // with a plate numbered "12345" and code "A" becomes "777" and "B" when the chosen plate
        // has those values.
        return designLists.mapValues { entry ->
            entry.value.map {
                it.copy(
                    plateNumber = selectedPlate.plateNumber,
                    plateCode = selectedPlate.plateCode
                )
            }
        }
    }

    /**
     * Calling this with no argument hides the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null entity is replaced by a default ErrorEntity, so the error field is never null
        // after this call.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    internal fun resetIsShowErrorBottomSheet() {
        // Closes the error sheet and also resets the error to the default entity.
        updateErrorState(null,false)
    }

    private fun getProcessRequest(extra: ChooseNewPlateDesignScreenRouteExtra): ProcessApiRequest {
        // Reads the shared state each time, so the request reflects the journey response saved
        // when the user taps Continue.
        val currentStateValue = shareViewModel.uiState.value as PlateReplacementSharedUiState
        val createJourneyPlateReplacementResponse = currentStateValue.saveCreateOrActiveJourneyResponse

        val requestedPlateNumber = createJourneyPlateReplacementResponse?.getPlateInfo()?.plateNumberDetails?.plateNumber
        val requestedPlateCategory = createJourneyPlateReplacementResponse?.getPlateInfo()?.plateNumberDetails?.plateCategory?.code
        val requestedPlateCode = createJourneyPlateReplacementResponse?.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode
        // The old plate's metal details come from applicationCriteria, not from the plate info
        // used for the number.
        val applicationCriteria = createJourneyPlateReplacementResponse?.applicationCriteria?.vehicleInfo

        val selectedOldPlateNumber: String
        val selectedOldCategoryJsonName: String
        val selectedOldPlateCode: String
        // The new-plate number depends on the tab. The new tab reuses the journey's current number
        // and code, while the owned tab uses the plate chosen in the bottom sheet.
        when(currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> {
                selectedOldPlateNumber = createJourneyPlateReplacementResponse?.getPlateInfo()?.plateNumberDetails?.plateNumber.orEmpty()
                selectedOldCategoryJsonName = requestedPlateCategory?.enumJsonName.orEmpty()
                selectedOldPlateCode = requestedPlateCode?.code.orEmpty()

            }
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                selectedOldPlateNumber = uiState.originalPlate.value?.plateNumber.orEmpty()
                selectedOldCategoryJsonName = uiState.originalPlate.value?.plateCategoryCode.orEmpty()
                selectedOldPlateCode = uiState.originalPlate.value?.plateCode.orEmpty()

            }
        }

        val plateAction = when(currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> extra.newPlateAction
            // A damaged plate keeps the route's action even on the owned tab; otherwise the owned
            // tab always sends OWNED.
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> if (extra.damaged) extra.newPlateAction  else OldPlateAction.OWNED.enumJsonName
        }
        // Logo type and sizes come from the active tab's current picks.
        val (newPlateLogoType, newPlateFrontSize, newPlateBackSize) = getLogoType()

        return ProcessApiRequest(
            applicationReferenceNo = shareViewModel.applicationReferenceNo.orEmpty(),
            plateCustomized = extra.plateCustomized,
            lost = !extra.damaged,
            damaged = extra.damaged,
            front = extra.frontPlateChange,
            back = extra.backPlateChange,
            both = extra.bothPlateChange,
            newPlateAction = plateAction,
            oldPlateAction = extra.oldPlateAction,
            oldPlateInfo = ProcessPlateInfo(
                plateNumberDetails = ProcessPlateNumberDetails(
                    plateNumber = requestedPlateNumber,
                    special = currentStateValue.specialPlate,
                    plateCategory = ProcessPlateCategory(
                        code = requestedPlateCategory?.enumJsonName.orEmpty(),
                        name = LocalizedString(ar = "خصوصي", en = "Private"),
                        plateCode = ProcessPlateCode(
                            code = requestedPlateCode?.code ?: "",
                            name = LocalizedString(
                                ar = requestedPlateCode?.code.orEmpty(),
                                en = requestedPlateCode?.code.orEmpty()
                            )
                        )
                    )
                ),
                metalPlateDetails = ProcessMetalPlateDetails(
                    frontPlateSize = applicationCriteria?.plateInfo?.metalPlateDetails?.frontPlateSize?.enumJsonName.orEmpty(),
                    backPlateSize = applicationCriteria?.plateInfo?.metalPlateDetails?.backPlateSize?.enumJsonName.orEmpty(),
                    plateLogoType = applicationCriteria?.plateInfo?.metalPlateDetails?.plateLogoType?.enumJsonName.orEmpty(),
                    hasExtraPlate = applicationCriteria?.plateInfo?.metalPlateDetails?.hasExtraPlate
                )
            ),
            newPlateInfo = ProcessPlateInfo(
                metalPlateDetails = ProcessMetalPlateDetails(
                    frontPlateSize = newPlateFrontSize.orEmpty(),
                    backPlateSize = newPlateBackSize.orEmpty(),
                    plateLogoType = newPlateLogoType.orEmpty(),
                    hasExtraPlate = applicationCriteria?.plateInfo?.metalPlateDetails?.hasExtraPlate
                ),
                plateNumberDetails =
                if (!extra.damaged && (plateAction == OldPlateAction.FREE_PLATE.enumJsonName) && extra.bothPlateChange) ProcessPlateNumberDetails()
                else ProcessPlateNumberDetails(
                    plateNumber = selectedOldPlateNumber,
                    plateId = getPlateIdFromOriginalPlate(),
                    special = currentStateValue.specialPlate,
                    plateCategory = ProcessPlateCategory(
                        code = selectedOldCategoryJsonName,
                        name = LocalizedString(ar = "خصوصي", en = "Private"),
                        plateCode = ProcessPlateCode(
                            code = selectedOldPlateCode,
                            name = LocalizedString(
                                ar = selectedOldPlateCode,
                                en = selectedOldPlateCode
                            )
                        )
                    )
                )
            )
        )
    }

    private fun getLogoType(): Triple<String?, String?, String?> {
        // Sizes come from each chosen plate's plateSize name and stay null if nothing was picked;
        // getProcessRequest turns them into empty strings.
        return when(currentTab) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> Triple(
                uiState.newPlateLogoType.value.orEmpty(),
                uiState.newPlateFrontLogoType.value?.plateSize?.name,
                uiState.newPlateBackLogoType.value?.plateSize?.name
            )
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> Triple(
                uiState.newOwnedPlateLogoType.value.orEmpty(),
                uiState.newOwnedPlateFrontLogoType.value?.plateSize?.name,
                uiState.newOwnedPlateBackLogoType.value?.plateSize?.name
            )
        }
    }

    private fun getPlateIdFromOriginalPlate(): String? {
        // A plateId of 0 is sent as no id. Example: plateId 0 gives null, and plateId 42 gives
        // "42".
        return if (uiState.originalPlate.value?.plateId == 0) null else uiState.originalPlate.value?.plateId.toString()
    }


    internal fun onContinue(extra: ChooseNewPlateDesignScreenRouteExtra, navController: NavController) {
        // The request is built before the coroutine starts, so it captures the tab and picks at
        // the moment of the tap.
        val request = getProcessRequest(extra)
        updateLoaderState(true)
        viewModelScope.launch {
            when (val result = platesRepository.plateReplacementProcess(request)) {
                is NetworkResult.Success -> {
                    updateLoaderState(false)
                    // A success with null data hides the loader but does not navigate and shows no
                    // error.
                    if (result.data == null) return@launch
                    DeliveryMethodScreenRoute.navigateTo(navController,
                        DeliveryMethodScreenRouteExtra(
                            journeyType = extra.journeyType,
                            isRequiredServiceCenter = isRequiredServiceCenter(),
                            isUploadNoc = extra.isUploadNoc,
                            isShowPlateNumber = when(currentTab) {
                                // The new-plate tab is delivery-only exactly when the number is
                                // masked; the owned tab always shows it.
                                ChoosePlateDesignTabsType.NewPlateDesignTab -> checkIsShowPlateNumber(extra)
                                ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> true
                            }
                        )
                    )
                }
                else -> {
                    updateLoaderState(false)
                    // A failed process call keeps the user on this screen and shows the error
                    // sheet.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun isRequiredServiceCenter(): Boolean {
        // A service center is needed only for a lost plate with both sides changed. Example:
        // damaged=false with bothPlateChange=true gives true, and damaged=true gives false.
        return (!extra.damaged && (extra.bothPlateChange))
    }
}
