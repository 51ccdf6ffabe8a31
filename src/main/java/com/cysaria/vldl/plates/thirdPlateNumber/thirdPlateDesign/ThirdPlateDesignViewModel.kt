/*
 * Drives the screen for adding a third plate number to a vehicle. Once setController is called, it
 * loads the user's active add-third-plate journey and routes on its active phase: it either
 * fetches vehicle and plate details into the UI state, or saves the journey and leaves for a
 * message screen or a status screen. The terms-and-conditions checkbox and dialog are driven by
 * string keys passed to onCheck. navigateToNextScreen creates the journey and then either shows a
 * violation message or opens the delivery method screen. Every state change goes through
 * updateUiState, which swaps in a modified copy of ThirdPlateDesignStates.
 */
package com.cysaria.vldl.plates.thirdPlateNumber.thirdPlateDesign

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.utils.constants.plateFeature.PhaseAction
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThirdPlateDesignViewModel @Inject constructor(
    private val plateRepository: PlatesRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Set by setController, which must run before any navigation helper; showMessageScreen checks
     * that it is initialized, but redirectToDeliveryScreen reads it directly.
     */
    lateinit var navController: NavController

    /**
     * Nullable until setController supplies it, so every save call uses a safe call and is
     * silently skipped while it is null.
     */
    private var shareViewModel: PlateReplacementSharedViewModel? = null

    private val _uiState: MutableStateFlow<ThirdPlateDesignStates> =
        MutableStateFlow(ThirdPlateDesignStates())
    /**
     * Read-only view of _uiState for the UI; only this class writes new values.
     */
    val uiState: StateFlow<ThirdPlateDesignStates> = _uiState

    /**
     * Dispatches on fixed event keys, and any unrecognised key is ignored. For example, two
     * "OnCheckTermsAndConditions" events in a row take the checkbox from false to true and back to
     * false.
     */
    fun onCheck(key: String) {
        when (key) {
            "OnCheckTermsAndConditions" -> {
                updateUiState {
                    copy(
                        isTermsAndConditionsChecked = !isTermsAndConditionsChecked,
                    )
                }
            }

            "OnAcceptTermsAndConditions" -> {
                // Accepting forces the checkbox to true whatever its previous value and closes the
                // dialog in the same state update.
                updateUiState {
                    copy(
                        isTermsAndConditionsChecked = true,
                        isTermsAndConditionsDialogShown = false
                    )
                }
            }

            "OnClickTermsAndConditionsText" -> {
                // Opening the terms dialog also clears the loading flag, so a loading indicator
                // does not sit on top of the dialog.
                updateUiState {
                    copy(isLoading = false, isTermsAndConditionsDialogShown = true)
                }
            }

            "OnDismissTermsAndConditions" -> {
                updateUiState {
                    copy(
                        isTermsAndConditionsDialogShown = false
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The controller and shared view model are stored before the load starts, because the success
     * handling saves into the shared view model and may navigate with the controller. The extra
     * string is passed on as the chassis number.
     */
    internal fun setController(controller: NavController,
                               extra: String,
                               sharedViewModel: PlateReplacementSharedViewModel) {
        this.navController = controller
        this.shareViewModel = sharedViewModel
        loadActiveJourneyAddThirdPlate(extra)
    }

    /**
     * Each emitted result is handled separately: a success goes to handleSuccessResult, and
     * anything else becomes an error entity shown in a bottom sheet, with loading cleared by
     * updateErrorState.
     */
    private fun loadActiveJourneyAddThirdPlate(chassisNumber: String) {
        launchCoroutineScope(
            { setLoading(true) },
            {},
            {}
        ) {
            plateRepository.loadActiveJourneyAddThirdPlate().collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        handleSuccessResult(networkResult.data,chassisNumber)
                    }

                    else -> {
                        val errorEntity = networkResult.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }

    }
    /**
     * Opens the success result screen with a PENDING payment status for the add-third-plate
     * journey type, and does nothing if no controller has been set yet.
     */
    private fun showMessageScreen() {
        if (::navController.isInitialized) {
            PlateReplacementSuccessResultScreenRoute.navigateTo(
                navController,
                PlateReplacementPaymentMethodScreenRouteExtra(
                    journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER,
                    paymentResultStatus = PaymentResultStatus.PENDING
                )
            )

        }
    }

    /**
     * Opens the status screen with the localized third-plate success message, taken from the
     * application context so no activity is held.
     */
    private fun redirectToDeliveryScreen() {
        PlateManagementStatusScreenRoute.navigateTo(
            navController, PlateManagementStatusScreenRouteExtra(
                PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER,
                context.getString(R.string.third_plate_success_message))
        )
    }

    /**
     * Routes on the journey's activePhase; a null phase is handled the same way as
     * PhaseAction.CreateJourney.
     */
    private fun handleSuccessResult(
        data: CreateJourneyPlateReplacementResponse?,
        chassisNumber: String
    ) {
        // A null success body only clears the loading state.
        if (data == null) setLoading(false)
        data?.let {

            when (it.activePhase) {
                // With no active phase there is no journey in progress, so the response is stored
                // and the vehicle details are fetched to start a new one.
                null -> {
                    shareViewModel?.saveCurrentJourneyResponse(it)
                    selectVehicleChangePlate(chassisNumber)
                }

                else -> {
                    // Every phase action except NoAction stores the response in the shared view
                    // model before any navigation, so later screens can read it. NoAction clears
                    // the loading flag.
                    when (PlateManagementActivePhaseEnum.getPhaseAction(it.activePhase)) {
                        is PhaseAction.CreateJourney -> {
                            shareViewModel?.saveCurrentJourneyResponse(it)
                            selectVehicleChangePlate(chassisNumber)
                        }

                        is PhaseAction.ShowMessageScreen -> {
                            // Loading is cleared before navigating away because this scope's
                            // completion callback does nothing; each path clears it itself, except
                            // an exception thrown by the request, whose error callback is empty.
                            setLoading(false)
                            shareViewModel?.saveCurrentJourneyResponse(it)
                            showMessageScreen()
                        }

                        is PhaseAction.RedirectToDeliveryScreen -> {
                            setLoading(false)
                            shareViewModel?.saveCurrentJourneyResponse(it)
                            redirectToDeliveryScreen()
                        }


                        is PhaseAction.NoAction -> { setLoading(false) }
                    }
                }
            }
        }
    }


    /**
     * Fills the plate preview and vehicle info from the vehicle lookup. Missing fields fall back
     * to defaults: if plateInfo is null, the plate code, plate string and plate number are all ""
     * and the logo is PlateLogo.NORMAL.
     */
    private fun selectVehicleChangePlate(chassisNumber: String) {
        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            {}
        ) {
            plateRepository.loadVehicleAddThirdPlate(chassisNumber).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        val vehicleData = networkResult.data

                        val vehicleInfo = vehicleData?.toPlateVehicleDetailDataImp()
                        val metalPlateDetails = vehicleData?.plateInfo?.metalPlateDetails
                        val plateNumberDetails = vehicleData?.plateInfo?.plateNumberDetails
                        val plateLogoType = metalPlateDetails?.plateLogoType ?: PlateLogo.NORMAL
                        val plateNumber = plateNumberDetails?.plateNumber ?: ""
                        // Two different sources: plateCode comes from the category code's
                        // enumJsonName, while plateString comes from the category's nested
                        // plateCode code.
                        val plateCode = plateNumberDetails?.plateCategory?.code?.enumJsonName ?: ""
                        val plateString = plateNumberDetails?.plateCategory?.plateCode?.code ?: ""
                        // The display number status is always 0 on this screen and is not read
                        // from the response.
                        val displayNumberStatus = 0


                        val plateDetails = PlateInfoDataForPMS(
                            plateCode, plateString, plateNumber, displayNumberStatus, plateLogoType
                        )
                        // One copy updates the plate details, vehicle info and design flag
                        // together, so the UI never sees them out of step.
                        updateUiState {
                            copy(
                                plateDetails = plateDetails,
                                vehicleInfo = vehicleInfo,
                                isOldPlateDesign = vehicleData?.oldPlateDesign == true
                            )
                        }
                    }

                    else -> {
                        val errorEntity = networkResult.asErrorEntity()

                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }

    }

    /**
     * Public so that the UI can also toggle the loading indicator.
     */
    fun setLoading(isLoading: Boolean) {
        updateUiState {
            copy(isLoading = isLoading)
        }
    }

    /**
     * Clears the error sheet and the violation flag in one update; violationMessage keeps its last
     * text until the next violation overwrites it.
     */
    fun resetErrorState() {
        updateUiState {
            copy(isShowErrorBottomSheet = false, errorEntity = null, isViolation = false)
        }
    }

    /**
     * A null error is replaced by a default ErrorEntity, so the bottom sheet always gets a
     * non-null entity. Loading is cleared at the same time.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        updateUiState {
            copy(
                errorEntity = errorEntity ?: ErrorEntity(),
                isLoading = false,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }


    private fun updateUiState(
        updateFunction: ThirdPlateDesignStates.() -> ThirdPlateDesignStates
    ) {
        // Applies the lambda to the current value and assigns the result. Because StateFlow skips
        // values equal to the current one, a copy that changes nothing emits nothing.
        _uiState.value = _uiState.value.updateFunction()
    }

    /**
     * Uses the navController argument rather than the stored field. The extra string is both the
     * request payload and the chassisNumber passed to the delivery screen.
     */
    fun navigateToNextScreen(navController: NavController, extra: String) {
        val requestCreateJourney =
            CreateJourneyThirdPlateRequest(extra)


        launchCoroutineScope(
            { setLoading(true) },
            { setLoading(false) },
            {}
        ) {
            plateRepository.createJourneyAddThirdPlate(requestCreateJourney).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {

                        val data = networkResult.data
                        // Only an explicit eligible == false blocks the user. A null body, or
                        // eligible being null or true, goes on to the delivery screen, with
                        // applicationRefNo null when the body is null.
                        if (data != null && data.eligible == false) {
                            // Only the first blocker's description is shown. No blockers, or a
                            // null description, end up as an empty violation message.
                            val errorDescription = data.blockers?.firstOrNull()?.description
                            handleViolation(errorDescription)
                        } else {
                            DeliveryMethodScreenRoute.navigateTo(
                                navController, DeliveryMethodScreenRouteExtra(
                                    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER,
                                    applicationRefNo = data?.applicationRefNo,
                                    chassisNumber = extra
                                )
                            )
                        }

                    }

                    else -> {
                        val errorEntity = networkResult.asErrorEntity()

                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }


    }

    /**
     * Shows the violation state with the given message, or "" if it is null, and stops loading.
     */
    private fun handleViolation(networkResponse: String?) {
        updateUiState {
            copy(
                isLoading = false,
                isViolation = true,
                violationMessage = networkResponse ?: ""
            )
        }
    }

}
/**
 * Immutable UI state replaced wholesale on each update. Its defaults are the initial screen:
 * nothing loaded, no dialog, terms unchecked, no error or violation.
 */
data class ThirdPlateDesignStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isTermsAndConditionsChecked: Boolean = false,
    val isTermsAndConditionsDialogShown: Boolean = false,
    val journeyDetails: CreateJourneyPlateReplacementResponse? = null,
    val plateDetails: PlateInfoDataForPMS? = null,
    val vehicleInfo: PlateVehicleDetailDataImp? = null,
    val isOldPlateDesign: Boolean = false,
    val isViolation: Boolean = false,
    val violationMessage: String = "",

    )
