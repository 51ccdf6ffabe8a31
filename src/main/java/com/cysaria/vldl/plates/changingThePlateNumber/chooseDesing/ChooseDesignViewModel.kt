/*
 * Drives the plate-design step of a change-plate-number journey. setInitialData starts it: it
 * loads the active journey for the chassis and, in reserved/owned mode, also loads the user's
 * owned or reserved plates. The journey result gives the current plate, and from it the three logo
 * variants and the front and back design lists returned for its category. The setSelectedPlate and
 * setOwnedReservedDesign handlers then rewrite that state as the user picks. All changes go
 * through updateUiState into one StateFlow. navigateToNextScreen turns the final state into a
 * process request and moves on to delivery only after the backend accepts it.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LocalizedString
import com.cysaria.vldl.dao.plates.plateReplacement.PlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.PlateNumberDetails
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessMetalPlateDetails
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCategory
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCode
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateNumberDetails
import com.cysaria.vldl.dao.plates.plateReplacement.VehicleInfo
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode
import com.cysaria.vldl.plates.models.changePlate.ProcessRequest
import com.cysaria.vldl.plates.models.changePlate.processMetalPlateCategory
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.repository.PlatesRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The helper is injected as a dagger Lazy, so it is resolved on the first get() call, which
 * happens when the journey flow is requested.
 */
class ChooseDesignViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val plateServiceHelper: Lazy<PlateServiceHelper>
) : ViewModel() {

    /**
     * This is the single source of screen state. Every mutation below replaces it with a modified
     * copy through updateUiState, so observers always receive whole snapshots.
     */
    private val _uiState = MutableStateFlow(ChooseDesignStates())
    val uiState: StateFlow<ChooseDesignStates> = _uiState
    /**
     * Assigned in setInitialData. Reading it before that throws, because it is lateinit.
     */
    lateinit var navController: NavController
    /**
     * Stays null until setInitialData runs. Until then, the journey response is not forwarded to
     * the shared view model, because the call uses a safe call.
     */
    private var shareViewModel: PlateReplacementSharedViewModel? = null

    fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * Hides the error sheet and drops the stored error together, so a later updateErrorState
     * starts from a clean state.
     */
    fun resetErrorState() {
        updateUiState {
            copy(isShowErrorBottomSheet = false, errorEntity = null)
        }
    }

    /**
     * Call this once when the screen is created. It stores the controller and shared view model
     * before anything that depends on them runs.
     */
    internal fun setInitialData(
        controller: NavController,
        extra: ChooseDesignChangePlateRouteExtra,
        sharedViewModel: PlateReplacementSharedViewModel
    ) {
        shareViewModel = sharedViewModel
        this.navController = controller
        // A null chassis number is sent as an empty string, so the journey lookup still runs.
        viewModelScope.launch {
            getActiveJourneyPlateReplacementFlow(extra.chassisNumber ?: "")
        }

        // In reserved/owned mode, both the journey path and the owned-plate path write
        // originalPlate and plateDesignList. Whichever result is handled last decides what stays
        // in the state.
        if (extra.designMode == DesignMode.RESERVED_OWNED) {
            updateUiState {
                copy(isInitialized = true)
            }
            getOwnedPreservedPlateCategory(
                extra.categoryCode,
                extra.applicationRefNo
            )
        }

    }


    private fun getOwnedPreservedPlateCategory(
        categoryCode: String,
        applicationRefNo: String
    ) {
        // Passes callbacks that turn loading on and off, plus an empty one, around the repository
        // collection.
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, {}, {
            plateRepository.getOwnedPreservedPlateCategory(
                categoryCode,
                applicationRefNo
            ).collect {
                when (it) {
                    is NetworkResult.Success -> {

                        // Null response data becomes an empty list, so ownedReservedPlate is
                        // always a list and never null.
                        val plateInfoDataForPmsList = it.data?.map {reInfo->
                            reInfo.toPlateInfoDataForPMS()
                        }?: emptyList()
                        updateUiState {
                            copy(
                                ownedReservedPlate = plateInfoDataForPmsList
                            )
                        }

                        // The first owned or reserved plate is applied as the working design
                        // automatically. An empty list leaves the current design as it is.
                        plateInfoDataForPmsList.firstOrNull()?.let {
                            setOwnedReservedDesign(it)

                        }
                    }

                    else -> {
                        // Any result other than success is turned into an error entity and shows
                        // the error bottom sheet.
                        val errorState = it.asErrorEntity()
                        updateErrorState(errorState, true)
                    }
                }
            }
        })


    }

    /**
     * Missing category, code or number become empty strings, and a missing id becomes 0. Every
     * other field of the result keeps its constructor default.
     */
    private fun OwnedReservedPlateResponse.toPlateInfoDataForPMS(): PlateInfoDataForPMS {
        return PlateInfoDataForPMS(
            plateCategoryCode = this.plateCategory?.code ?: "",
            plateCode = this.plateCode?.code ?: "",
            plateNumber = this.plateNumber ?: "",
            plateId = this.plateId ?: 0
        )
    }


    private suspend fun getActiveJourneyPlateReplacementFlow(chassisNumber: String) {
        plateServiceHelper.get()
            .getActiveJourneyPlateReplacementFlow(
                chassisNumber = chassisNumber,
                journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER
            ).collect {

                // Loading results only toggle the spinner. Success is stored in the shared view
                // model before this screen derives its own state, and errors open the bottom
                // sheet.
                when (it) {
                    is ResultState.Loading -> {
                        setLoading(it.isLoading)
                    }

                    is ResultState.Success -> {
                        shareViewModel?.saveCurrentJourneyResponse(it.data)

                        handleSuccessState(it.data)
                    }

                    is ResultState.Error -> {
                        updateErrorState(errorEntity = it.error, isShowErrorBottomSheet = true)
                    }
                }
            }
    }

    /**
     * Null data still produces an original plate, with empty strings and the logo parsed from an
     * empty string. The screen therefore always gets three design variants and a metal-plate
     * category request.
     */
    private fun handleSuccessState(
        data: CreateJourneyPlateReplacementResponse?
    ) {

        val plateNumberData = data?.getPlateInfo()?.plateNumberDetails
        val vehicleInfo = data?.getVehicleInfo()
        val originalPlate = createOriginalPlateData(vehicleInfo, plateNumberData)
        updateUiState {
            // plateNumberDetails is copied from the current state, so this update leaves it
            // unchanged.
            copy(
                originalPlate = originalPlate,
                oldPlateInfo = data?.getPlateInfo(),
                plateNumberDetails = _uiState.value.plateNumberDetails,
                plateDesignList = createPlateDesigns(originalPlate),
                newPlateLogoType = originalPlate.logo.name
            )
        }
        // This runs after the state update, so when the category response arrives,
        // uiState.value.originalPlate already holds the plate built here.
        getMetalPlateCategory(originalPlate)
    }

    /**
     * The category code comes from the JSON name of the category enum. The logo and plate sizes
     * come from the vehicle's metal-plate details, not from the plate-number details.
     */
    private fun createOriginalPlateData(
        vehicleInfo: VehicleInfo?,
        plateNumberData: PlateNumberDetails?
    ): PlateInfoDataForPMS {
        return PlateInfoDataForPMS(
            plateCategoryCode = plateNumberData?.plateCategory?.code?.enumJsonName.orEmpty(),
            plateCode = plateNumberData?.plateCategory?.plateCode?.code.orEmpty(),
            plateNumber = plateNumberData?.plateNumber.orEmpty(),
            logo = PlateLogo.fromString(
                vehicleInfo?.plateInfo?.metalPlateDetails?.plateLogoType?.enumJsonName.orEmpty()
            ),
            frontPlateSize = vehicleInfo?.plateInfo?.metalPlateDetails?.frontPlateSize,
            backPlateSize = vehicleInfo?.plateInfo?.metalPlateDetails?.backPlateSize
        )
    }

    /**
     * Builds three copies of the plate that differ only in logo, always in the order NORMAL,
     * COLORED, EXPO. plateType is set to the same enum name that setSelectedPlate uses as the map
     * key. For example, the COLORED copy is looked up under the key "COLORED".
     */
    private fun createPlateDesigns(originalPlate: PlateInfoDataForPMS): List<PlateInfoDataForPMS> {
        return listOf(
            originalPlate.copy(
                logo = PlateLogo.NORMAL,
                plateType = PlateLogo.NORMAL.name
            ),
            originalPlate.copy(
                logo = PlateLogo.COLORED,
                plateType = PlateLogo.COLORED.name
            ),
            originalPlate.copy(
                logo = PlateLogo.EXPO,
                plateType = PlateLogo.EXPO.name
            )
        )
    }

    private fun getMetalPlateCategory(
        originalPlate: PlateInfoDataForPMS,
    ) {
        // Uses the same loading callbacks as the owned-plate request. A failure shows the error
        // sheet and leaves the design lists as they were.
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, {}, {
            plateRepository.getMetalPlateCategory(
                originalPlate.plateCategoryCode
            ).collect {
                when (it) {
                    is NetworkResult.Success -> {
                        // Receives both the plate this request was started for and whatever
                        // originalPlate holds when the response arrives. The two can differ if an
                        // owned or reserved plate was applied in the meantime.
                        val designs = processMetalPlateCategory(it.data, originalPlate, uiState.value.originalPlate)
                        updateUiState {
                            copy(
                                fontDesignList = designs.frontDesigns,
                                backDesignList = designs.backDesigns,
                                allFrontDesignListsByCategory = designs.allFrontDesignListsByCategory,
                                allBackDesignListsByCategory = designs.allBackDesignListsByCategory,
                                preSelectedOriginalFrontPlate = designs.preselectedFrontPlate,
                                preSelectedOriginalBackPlate = designs.preselectedBackPlate
                            )
                        }
                    }

                    else -> {
                        val errorState = it.asErrorEntity()
                        updateErrorState(errorState, true)
                    }
                }
            }
        }
        )

    }


    /**
     * A logo pick swaps in that logo's front and back lists. A front or back pick records the
     * chosen design. The second update then recomputes plateChanged from the state the first one
     * left.
     */
    internal fun setSelectedPlate(
        plateType: PlateType,
        selectedPlate: PlateInfoDataForPMS
    ) {
        updateUiState {
            when (plateType) {
                PlateType.LOGO_ORIGINAL -> {
                    // Choosing a logo clears earlier front and back picks, because those came from
                    // another logo's lists. This runs as its own state update before the
                    // surrounding copy, which is made from the state it left (not from this
                    // receiver, read before it), so the copy keeps the cleared fields.
                    resetPreselectionPlate()
                    // selectedPlateKey is the logo name, which matches the keys of both category
                    // maps. A logo with no entry gives empty front and back lists.
                    val selectedPlateType = selectedPlate.plateType
                    val selectedPlateKey = selectedPlate.logo.name
                    val backDesigns =
                        allBackDesignListsByCategory[selectedPlateKey] ?: listOf()
                    val frontDesigns =
                        allFrontDesignListsByCategory[selectedPlateKey] ?: listOf()

                    _uiState.value.copy(
                        fontDesignList = frontDesigns,
                        backDesignList = backDesigns,
                        preSelectedOriginalPlate = selectedPlate,
                        newPlateLogoType = selectedPlateType
                    )

                }

                // The same plate is stored both as the new front choice, which the request reads
                // for its size, and as the preselection the UI highlights.
                PlateType.FRONT_PLATE_SIZE -> {
                    copy(
                        newPlateFrontLogoType = selectedPlate,
                        preSelectedOriginalFrontPlate = selectedPlate
                    )
                }

                PlateType.BACK_PLATE_SIZE -> {
                    copy(
                        newPlateBackLogoType = selectedPlate, preSelectedOriginalBackPlate = selectedPlate
                    )
                }
            }
        }
        // plateChanged becomes true only when a logo, a front and a back have all been chosen. For
        // example: pick a logo, then false. Pick a front, still false. Pick a back, now true.
        // Picking another logo afterwards clears front and back, so it drops back to false.
        updateUiState {
            copy(
                plateChanged = preSelectedOriginalFrontPlate != null && preSelectedOriginalBackPlate != null && preSelectedOriginalPlate != null
            )
        }
    }

    /**
     * Clears the front and back choices and plateChanged, but keeps preSelectedOriginalPlate, the
     * chosen logo.
     */
    private fun resetPreselectionPlate() {
        updateUiState {
            copy(
                newPlateFrontLogoType = null,
                newPlateBackLogoType = null,
                preSelectedOriginalFrontPlate = null,
                preSelectedOriginalBackPlate = null,
                plateChanged = false
            )
        }
    }


    /**
     * A null plate returns before any state changes. Otherwise the earlier front and back choices
     * are cleared, and the passed plate becomes originalPlate for both the design list and the
     * later request.
     */
    internal fun setOwnedReservedDesign(
        selectedReservedPlate: PlateInfoDataForPMS?,
    ) {
        val originalPlate = selectedReservedPlate ?: return
        resetPreselectionPlate()
        updateUiState {
            copy(
                originalPlate = originalPlate,
                isOwnedReservedSelected = true

            )
        }

        // The front and back lists shown come from the maps under the logo carried by the passed
        // plate. If the category maps have not loaded yet, both lists are empty.
        val selectedDesignKey: String = originalPlate.logo.name

        val designs: List<PlateInfoDataForPMS> = createPlateDesigns(originalPlate)


        // Rewrites every stored design in every category so it carries the reserved plate's code,
        // number and id. The stored maps then match the new plate for any later logo switch.
        val frontDesigns = updateDesignLists(
            _uiState.value.allFrontDesignListsByCategory,
            originalPlate
        )
        val backDesigns = updateDesignLists(
            _uiState.value.allBackDesignListsByCategory,
            originalPlate
        )

        // newPlateLogoType is set from the first design, which is always the NORMAL variant, so
        // the logo selection starts from NORMAL.
        updateUiState {
            copy(
                plateDesignList = designs,
                fontDesignList = frontDesigns[selectedDesignKey] ?: emptyList(),
                backDesignList = backDesigns[selectedDesignKey] ?: emptyList(),
                allFrontDesignListsByCategory = frontDesigns,
                allBackDesignListsByCategory = backDesigns,
                newPlateLogoType = designs.firstOrNull()?.plateType.orEmpty()
            )
        }

    }

    /**
     * Only code, number and id are replaced. Category, logo and sizes keep their per-design
     * values. For example, a design {code "A", number "123", size S} combined with a plate {code
     * "B", number "777", id 9} gives {code "B", number "777", id 9, size S}.
     */
    private fun updateDesignLists(
        designLists: Map<String, List<PlateInfoDataForPMS>>,
        selectedPlate: PlateInfoDataForPMS
    ): Map<String, List<PlateInfoDataForPMS>> {
        return designLists.mapValues { (_, designs) ->
            designs.map { design ->
                design.copy(
                    plateCode = selectedPlate.plateCode,
                    plateNumber = selectedPlate.plateNumber,
                    plateId = selectedPlate.plateId
                )
            }
        }
    }


    internal fun navigateToNextScreen(
        navController: NavController,
        routeParams: ChooseDesignChangePlateRouteExtra
    ) {
        // The request is built from the state at the moment of the call, before the coroutine
        // starts. If oldPlateInfo is null, processRequest is null, nothing is collected and no
        // navigation happens.
        val processRequest = _uiState.value.oldPlateInfo?.let { createPlateRequest(it, routeParams) }

        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, {}, {
            processRequest?.let { plateRepository.processChangePlate(it) }?.collect {
                when (it) {
                    is NetworkResult.Success -> {
                        // Navigation happens only after the backend accepts the request. Any other
                        // result opens the error sheet, and the user stays on this screen.
                        navigateToDeliveryMethod(
                            navController = navController,
                            params = routeParams
                        )
                    }

                    else -> {
                        val errorState = it.asErrorEntity()
                        updateErrorState(errorState, true)
                    }
                }
            }
        }
        )


    }

    /**
     * The old section mirrors the journey's stored plate. The new section takes number, category
     * and code from originalPlate, the sizes from the chosen front and back designs, and the logo
     * type from newPlateLogoType.
     */
    private fun createPlateRequest(
        oldData: PlateInfo,
        params: ChooseDesignChangePlateRouteExtra
    ): ProcessRequest {

        // plateChanged comes from the UI state; customized, lost and damaged come from the route extra.
        return ProcessRequest(
            applicationReferenceNo = params.applicationRefNo,
            plateChanged = uiState.value.plateChanged,
            oldPlateInfo = ProcessPlateInfo(
                plateNumberDetails = ProcessPlateNumberDetails(
                    plateNumber = oldData.plateNumberDetails?.plateNumber,
                    plateCategory = ProcessPlateCategory(
                        code = oldData.plateNumberDetails?.plateCategory?.code?.enumJsonName,
                        name = LocalizedString("خصوصي", "Private"),
                        plateCode = ProcessPlateCode(
                            code = oldData.plateNumberDetails?.plateCategory?.plateCode?.code,
                            name = LocalizedString(
                                oldData.plateNumberDetails?.plateCategory?.plateCode?.code,
                                oldData.plateNumberDetails?.plateCategory?.plateCode?.code
                            )
                        ),
                    ),
                ),
                metalPlateDetails = ProcessMetalPlateDetails(
                    frontPlateSize = oldData.metalPlateDetails?.frontPlateSize?.enumJsonName,
                    backPlateSize = oldData.metalPlateDetails?.backPlateSize?.enumJsonName,
                    plateLogoType = oldData.metalPlateDetails?.plateLogoType?.enumJsonName,
                    hasExtraPlate = oldData.metalPlateDetails?.hasExtraPlate
                )
            ),
            newPlateInfo = ProcessPlateInfo(
                plateNumberDetails = ProcessPlateNumberDetails(
                    plateNumber = uiState.value.originalPlate?.plateNumber,
                    plateId = if (params.plateCustomized == false) null else uiState.value.originalPlate?.plateId.toString(),
                    plateCategory = ProcessPlateCategory(
                        code = uiState.value.originalPlate?.plateCategoryCode.orEmpty(),
                        name = LocalizedString("خصوصي", "Private"),
                        plateCode = ProcessPlateCode(
                            code = uiState.value.originalPlate?.plateCode,
                            name = LocalizedString(
                                uiState.value.originalPlate?.plateCode,
                                uiState.value.originalPlate?.plateCode
                            )
                        ),
                    ),
                ),
                metalPlateDetails = ProcessMetalPlateDetails(
                    frontPlateSize = uiState.value.newPlateFrontLogoType?.plateSize?.enumJsonName,
                    backPlateSize = uiState.value.newPlateBackLogoType?.plateSize?.enumJsonName,
                    plateLogoType = uiState.value.newPlateLogoType.orEmpty(),
                    hasExtraPlate = uiState.value.oldPlateInfo?.metalPlateDetails?.hasExtraPlate
                )
            ),
            oldPlateAction = params.oldPlateAction,
            newPlateAction = params.newPlateAction,
            plateCustomized = params.plateCustomized,
            lost = params.lost,
            damaged = params.damaged
        )
    }

    /**
     * The delivery screen gets the same journey type as the journey lookup above. A null chassis
     * number is passed on as an empty string.
     */
    private fun navigateToDeliveryMethod(
        navController: NavController,
        params: ChooseDesignChangePlateRouteExtra
    ) {

        DeliveryMethodScreenRoute.navigateTo(
            navController = navController,
            extra = DeliveryMethodScreenRouteExtra(
                journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
                applicationRefNo = params.applicationRefNo,
                isUploadNoc = params.isUploadNoc,
                chassisNumber = params.chassisNumber ?: "",
                isRequiredServiceCenter = params.isRequiredServiceCenter

            )
        )
    }

    /**
     * A null error is replaced with a default ErrorEntity, so the sheet always has an entity to
     * show. Loading is also cleared, because a failure ends the request.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        updateUiState {
            copy(
                isLoading = false,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity ?: ErrorEntity()
            )
        }
    }

    /**
     * Reads the current value, applies the update to it and writes back. A nested updateUiState
     * inside the lambda writes first, and the outer write then replaces the whole state with the
     * lambda's result.
     */
    private fun updateUiState(update: ChooseDesignStates.() -> ChooseDesignStates) {
        _uiState.value = _uiState.value.update()
    }


}
