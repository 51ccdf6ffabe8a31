/*
 * Runs the review step for changing a vehicle's plate number. It loads vehicle, plate and fines
 * data for a chassis number into a screen state, and checks whether a plate-number-change journey
 * is already open. setInitialData must be called first: it stores the NavController and the shared
 * view model, then starts both lookups with the same chassis number. Each journey result is routed
 * by its phase to one of four outcomes: saving it in the shared view model, cancelling and
 * fetching again, emitting a rejection event, or navigating away. Failures from any network call
 * open an error bottom sheet.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.constants.plateFeature.PhaseAction
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.models.changePlate.FinesInfo
import com.cysaria.vldl.plates.models.changePlate.PlateInfo
import com.cysaria.vldl.plates.models.changePlate.VehicleResponse
import com.cysaria.vldl.plates.models.changePlate.toPlateVehicleDetailDataImp
import com.cysaria.vldl.plates.utils.getConfirmationMessage
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.repository.PlatesRepository

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen state changes only through updateUiState. Navigation and journey saving depend on the
 * controller and shared view model passed to setInitialData.
 */
class ReviewInformationViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    private val plateServiceHelper: Lazy<PlateServiceHelper>,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Set in setInitialData. showMessageScreen checks that it is initialized, but
     * redirectToDeliveryScreen reads it directly.
     */
    lateinit var navController: NavController

    /**
     * Stays null until setInitialData runs. Every save goes through a safe call, so a null here
     * silently skips saving the journey response.
     */
    private var shareViewModel: PlateReplacementSharedViewModel? = null

    private val _uiState = MutableStateFlow(ReviewInformationScreenStates())
    val uiState: StateFlow<ReviewInformationScreenStates> = _uiState
    /**
     * Emits true when the active journey's documents were rejected. It is a default
     * MutableSharedFlow with no replay, so an emission made while nothing is collecting is not
     * kept.
     */
    val eventFlow = MutableSharedFlow<Boolean>()


    /**
     * The extra string is used as the chassis number for both the vehicle lookup and the
     * active-journey lookup.
     */
    internal fun setInitialData(
        controller: NavController,
        extra: String,
        sharedViewModel: PlateReplacementSharedViewModel,
    ) {
        this.navController = controller
        this.shareViewModel = sharedViewModel
        viewModelScope.launch {
            selectVehicleChangePlate(extra)
            getActiveJourneyPlateReplacementFlow(extra)
        }
    }

    internal fun setLoading(isLoading: Boolean) {
        updateUiState { it.copy(isLoading = isLoading) }
    }

    internal fun resetErrorState() {
        updateUiState {
            it.copy(
                isShowErrorBottomSheet = false,
                errorEntity = null,
            )
        }
    }

    /**
     * A null error is replaced with a default ErrorEntity, so the bottom sheet always has an
     * entity to show. Loading is also turned off here, so a failure never leaves the spinner
     * running.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean,
    ) {
        updateUiState {
            it.copy(
                isLoading = false,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity ?: ErrorEntity(),
            )
        }
    }

    /**
     * Reads the current uiState at call time. Any vehicle value not yet loaded is passed as a
     * blank string, and missing plate details become a default PlateInfoDataForPMS. The parameter
     * hides the navController field.
     */
    internal fun navigateToNextScreen(navController: NavController) {
        ChangePlateNumberDetailsRoute.navigateTo(
            navController = navController,
            extra = ChangePlateNumberDetailsExtra(
                brandName = uiState.value.vehicleInfos?.brandName.orEmpty(),
                expiryDate = uiState.value.vehicleInfos?.expiryDate.orEmpty(),
                model = uiState.value.vehicleInfos?.model.orEmpty(),
                color = uiState.value.vehicleInfos?.color.orEmpty(),
                plateDetails = uiState.value.vehicleInfos?.plateDetails
                    ?: PlateInfoDataForPMS(),
                chassisNumber = uiState.value.vehicleInfos?.chassisNumber.orEmpty(),
                hasOwnedReservePlate = uiState.value.hasOwnedReservedPlate,
                ownedPlate = uiState.value.ownedPlate,
            ),
        )
    }

    /**
     * Collects until the helper's flow completes. Loading states are ignored, each success goes to
     * handleSuccessResult, and each error opens the bottom sheet.
     */
    private suspend fun getActiveJourneyPlateReplacementFlow(
        chassisNumber: String,
    ) {
        plateServiceHelper.get().getActiveJourneyPlateReplacementFlow(
            chassisNumber = chassisNumber,
            journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
        ).collect { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> handleSuccessResult(state.data, chassisNumber)

                is ResultState.Error -> updateErrorState(state.error, true)
            }
        }
    }

    /**
     * A null response does nothing. A response with no active phase is only saved, which lets the
     * user start fresh from this screen.
     */
    private fun handleSuccessResult(
        response: CreateJourneyPlateReplacementResponse?,
        chassisNumber: String,
    ) {
        response?.apply {
            if (activePhase == null) {
                shareViewModel?.saveCurrentJourneyResponse(response)
                return@apply
            }

            // The phase is mapped to an action, and each branch below handles one kind of action.
            val action = PlateManagementActivePhaseEnum.getPhaseAction(activePhase)
            when (action) {
                is PhaseAction.CreateJourney -> {
                    // A journey left in another phase is cancelled and then fetched again
                    if (PlateManagementActivePhaseEnum.isCurrentPhaseNumberPlate(activePhase)) {
                        shareViewModel?.saveCurrentJourneyResponse(response)
                    } else {
                        // The cancellation, if it succeeds, runs the journey lookup again. The
                        // fresh response then passes through this method once more.
                        cancelActiveJourney(applicationRefNo.orEmpty(), chassisNumber)
                    }
                }

                is PhaseAction.ShowMessageScreen -> {
                    shareViewModel?.saveCurrentJourneyResponse(response)
                    // A rejected-documents phase emits an event for the screen instead of
                    // navigating.
                    if (action.isDocRejected) {
                        viewModelScope.launch {
                            eventFlow.emit(true)
                        }
                    } else {
                        showMessageScreen(activePhase)
                    }
                }

                is PhaseAction.RedirectToDeliveryScreen -> {
                    shareViewModel?.saveCurrentJourneyResponse(response)
                    redirectToDeliveryScreen()
                }

                is PhaseAction.NoAction -> Unit.debugNotAllowedAccess()
            }
        }
    }


    /**
     * Returns without navigating if setInitialData has not yet stored a controller. The message
     * comes from the phase, and a null phase leaves it null.
     */
    private fun showMessageScreen(activePhase: PlateManagementActivePhaseEnum?) {
        if (!::navController.isInitialized) return
        PlateReplacementSuccessResultScreenRoute.navigateTo(
            navController = navController,
            extra = PlateReplacementPaymentMethodScreenRouteExtra(
                paymentResultStatus = PaymentResultStatus.PENDING,
                paymentResultStatusMessage = activePhase?.getConfirmationMessage(context),
                journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
            ),
        )
    }

    /**
     * Sends the user to the status screen with the fixed change-plate success text.
     */
    private fun redirectToDeliveryScreen() {
        PlateManagementStatusScreenRoute.navigateTo(
            navController = navController,
            extra = PlateManagementStatusScreenRouteExtra(
                journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
                statusMessage = context.getString(R.string.change_plate_success_msg),
            ),
        )
    }

    /**
     * Loading is switched on and off through the launchCoroutineScope callbacks. The empty onError
     * means thrown failures show no error sheet from here. onNavigateNext defaults to doing
     * nothing, which is how handleSuccessResult calls it.
     */
    fun cancelActiveJourney(
        applicationRefNo: String,
        chassisNumber: String,
        onNavigateNext: () -> Unit = { },
    ) {
        launchCoroutineScope(
            onStart = {
                setLoading(true)
            },
            onCompletion = {
                setLoading(false)
            },
            onError = { },
        ) {
            plateRepository.plateReplacementCancelJourney(
                journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER,
                applicationRefNo = applicationRefNo,
            ).run {
                when (this) {
                    is NetworkResult.Success -> {
                        // Because this call suspends until the journey flow completes,
                        // onNavigateNext runs only after the re-fetched journey has been handled.
                        getActiveJourneyPlateReplacementFlow(chassisNumber)
                        onNavigateNext()
                    }

                    else -> {
                        // Any non-success result, not only a failed request, becomes an error
                        // bottom sheet.
                        updateErrorState(asErrorEntity(), true)
                    }
                }
            }
        }
    }

    private fun selectVehicleChangePlate(
        chassisNumber: String,
    ) {
        launchCoroutineScope(
            onStart = {
                setLoading(true)
            },
            onCompletion = {
                setLoading(false)
            },
            onError = { },
        ) {
            // Each emission is handled on its own, so a later success overwrites the vehicle
            // fields from an earlier one.
            plateRepository.selectVehicleChangePlate(
                chassisNumber = chassisNumber,
            ).collect {
                when (it) {
                    is NetworkResult.Success -> {
                        // The data may be null. Each mapping then yields null or its defaults, and
                        // the state is still updated.
                        it.data.let { vehicleInfo ->
                            val vehicleList = vehicleInfo?.toPlateVehicleDetailDataImp()
                            val plateInfo = vehicleInfo?.vehicleInfo?.plateInfo
                            val plateResponse = vehicleInfo?.finesInfo
                            val plateDetails = mapPlateDetails(plateInfo)
                            updateUiState(
                                createUiStateUpdates(
                                    vehicleInfo = vehicleInfo,
                                    vehicleList = vehicleList,
                                    plateDetails = plateDetails,
                                    finesInfo = plateResponse,
                                ),
                            )
                        }
                    }

                    else -> updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Missing details fall back to a NORMAL logo, LONG sizes and blank codes. For example, when
     * metalPlateDetails is null, the result has logo NORMAL, size LONG and blank plate number and
     * codes.
     */
    private fun mapPlateDetails(plateInfo: PlateInfo?): PlateInfoDataForPMS {
        val metalPlateDetails = plateInfo?.metalPlateDetails
        val plateNumberDetails = plateInfo?.plateNumberDetails

        val plateLogoType = metalPlateDetails?.plateLogoType ?: PlateLogo.NORMAL
        val frontPlateSize = metalPlateDetails?.frontPlateSize ?: PlateSize.LONG
        val backPlateSize = metalPlateDetails?.backPlateSize ?: PlateSize.LONG

        val plateNumber = plateNumberDetails?.plateNumber.orEmpty()
        val plateCategory = plateNumberDetails?.plateCategory?.code?.enumJsonName.orEmpty()
        val plateCodeDescription = plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty()

        // The object is built with the back size, and the copy then replaces it with the front
        // size, so the returned plateSize is the front plate's.
        return PlateInfoDataForPMS(
            plateCategoryCode = plateCategory, plateCode = plateCodeDescription,
            plateNumber = plateNumber, logo = plateLogoType, plateSize = backPlateSize,
        ).copy(plateSize = frontPlateSize)
    }

    /**
     * Returns a function rather than a state, so the change is applied to whatever state is
     * current when updateUiState runs. Flags default to false, the fines list defaults to empty,
     * and finesToPay is the total's toString text, or blank when there is no total.
     */
    private fun createUiStateUpdates(
        vehicleInfo: VehicleResponse?,
        vehicleList: PlateVehicleDetailDataImp?,
        plateDetails: PlateInfoDataForPMS,
        finesInfo: FinesInfo?,
    ): (ReviewInformationScreenStates) -> ReviewInformationScreenStates =
        { current ->
            val frontPlateDetails = plateDetails.copy(plateSize = plateDetails.plateSize)
            val backPlateSize = vehicleInfo?.vehicleInfo?.plateInfo?.metalPlateDetails?.backPlateSize ?: PlateSize.LONG
            val backPlateDetails = plateDetails.copy(plateSize = backPlateSize)
            current.copy(
                vehicleInfos = vehicleList,
                frontPlateSize = plateDetails.plateSize.enumJsonName,
                backPlateSize = backPlateSize.enumJsonName,
                frontPlateDetails = frontPlateDetails,
                backPlateDetails = backPlateDetails,
                hasFines = finesInfo?.hasFines ?: false,
                hasBlackPoint = finesInfo?.hasFFUBlackPoints ?: false,
                hasOwnedReservedPlate = vehicleInfo?.hasOwnedOrPreservedPlate ?: false,
                finesToPay = finesInfo?.finesTotalAmount?.toString().orEmpty(),
                ownedPlate = vehicleInfo?.ownedPlate ?: false,
                fines = finesInfo?.payableFines ?: listOf(),
            )
        }

    /**
     * Reads the current value, applies the update and stores the result. Every state change in
     * this class passes through here.
     */
    private fun updateUiState(update: (ReviewInformationScreenStates) -> ReviewInformationScreenStates) {
        _uiState.value = update(_uiState.value)
    }
}
