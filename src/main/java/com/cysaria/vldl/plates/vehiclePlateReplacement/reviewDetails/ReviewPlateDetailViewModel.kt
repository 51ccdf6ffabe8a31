/*
 * Drives the review step of a plate replacement journey. On setup it loads the vehicle's plate
 * details into uiState and copies key fields into the shared view model. On continue it loads or
 * creates the active journey and routes by its active phase. The path runs onContinue, then
 * createOrLoadActiveJourney, handleSuccessResult and handleActivePhase, and ends in navigation, a
 * cancel-and-recreate, or an eventFlow emission. setInitialData must run first: navController and
 * shareViewModel start null, and calls through them are skipped while they are null.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.constants.plateFeature.PhaseAction
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum.Companion.getPhaseAction
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum.Companion.isCurrentPhaseNumberPlate
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.utils.getConfirmationMessage
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState
import com.cysaria.vldl.repository.PlatesRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ReviewPlateDetailViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
    private val plateServiceHelper: Lazy<PlateServiceHelper>,
    @param:ApplicationContext private val context: Context
) : ViewModel() {
    companion object {
        /**
         * Every journey lookup and every navigation extra in this class uses this one journey
         * type.
         */
        private val JOURNEY_TYPE = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
    }
    /**
     * Set only by setInitialData; both navigation helpers do nothing while it is null.
     */
    private var navController: NavController? = null
    var shareViewModel: PlateReplacementSharedViewModel? = null
    val uiState = ReviewPlateDetailUiState()
    /**
     * Emits true when the active phase asks for a message screen with rejected documents, leaving
     * the reaction to the collector. With default settings it has no replay, so an emission made
     * while nothing collects is lost.
     */
    val eventFlow = MutableSharedFlow<Boolean>()

    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        navController: NavController
    ) {
        this.shareViewModel = sharedViewModel
        this.navController = navController
        // A null chassis number becomes an empty string and is still sent to the repository.
        val chassisNumber = sharedViewModel.chassisNumber.orEmpty()
        selectVehicleChangePlate(chassisNumber)
    }

    private fun selectVehicleChangePlate(chassisNumber: String) {
        // On success the loader is cleared right away; on failure updateErrorState clears it
        // instead.
        updateLoaderState(true)
        viewModelScope.launch {
            // Each emitted result is handled, so a flow that emits several results rewrites
            // uiState and the shared data each time.
            platesRepository.selectVehicleChangePlate(chassisNumber, true).collect { result ->
                if (result is NetworkResult.Success) {
                    updateLoaderState(false)
                    uiState.currentVehicleResponse.value = result.data
                    // Every field is read null-safely from the response, so a null payload saves
                    // nulls and an empty purpose code.
                    shareViewModel?.saveSelectVehicleInfo(
                        hasOwnedReservedPlate = result.data?.hasOwnedOrPreservedPlate,
                        isOwned = result.data?.ownedPlate,
                        vehiclePurposeCode = result.data?.vehicleInfo?.vehiclePurpose?.code.orEmpty(),
                        specialPlate = result.data?.plateInfo?.plateNumberDetails?.special
                    )
                } else {
                    // The true flag makes any non-success result show the error bottom sheet.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    private fun createOrLoadActiveJourney(
        chassisNumber: String,
        isForceCreate: Boolean = false,
        onNavigateNext: () -> Unit
    ) {
        viewModelScope.launch {
            // Loading states only toggle the loader, a success continues in handleSuccessResult,
            // and an error opens the error sheet.
            plateServiceHelper.get().getActiveJourneyPlateReplacementFlow(chassisNumber, isForceCreate, JOURNEY_TYPE)
                .collect { state ->
                    when (state) {
                        is ResultState.Loading -> updateLoaderState(state.isLoading)
                        is ResultState.Success -> handleSuccessResult(state.data, chassisNumber, onNavigateNext)
                        is ResultState.Error -> updateErrorState(state.error, true)
                    }
                }
        }
    }
    internal fun handleSuccessResult(response: CreateJourneyPlateReplacementResponse?, chassisNumber: String, onNavigateNext: () -> Unit) {
        // A null response is ignored, leaving the loader as the helper last set it.
        response ?: return
        val activePhase = response.activePhase
        if (activePhase == null) {
            // With no active phase the journey is requested again with isForceCreate true. This
            // repeats each time a response comes back without a phase.
            createOrLoadActiveJourney(chassisNumber, true, onNavigateNext)
        } else {
            handleActivePhase(activePhase, response, chassisNumber, onNavigateNext)
        }
    }
    private fun handleActivePhase(
        activePhase: PlateManagementActivePhaseEnum,
        response: CreateJourneyPlateReplacementResponse,
        chassisNumber: String,
        onNavigateNext: () -> Unit,
    ) {
        // getPhaseAction maps the phase to one of four actions, and each action branch below
        // handles one of them.
        when (val phaseAction = activePhase.getPhaseAction()) {
            is PhaseAction.CreateJourney -> {
                handleCreateJourneyPhase(activePhase, response,chassisNumber, onNavigateNext)
            }
            is PhaseAction.ShowMessageScreen -> {
                // The response is saved before branching, so both the event path and the message
                // screen can read it from the shared view model.
                shareViewModel?.saveCurrentJourneyResponse(response)
                if (phaseAction.isDocRejected) {
                    viewModelScope.launch {
                        eventFlow.emit(true)
                    }
                } else {
                    showMessageScreen(activePhase)
                }
            }
            is PhaseAction.RedirectToDeliveryScreen -> {
                shareViewModel?.saveCurrentJourneyResponse(response)
                redirectToDeliveryScreen(activePhase)
            }
            is PhaseAction.NoAction -> {
                // This branch does not navigate and changes no state.
                debugNotAllowedAccess()
            }
        }
    }
    private fun handleCreateJourneyPhase(
        activePhase: PlateManagementActivePhaseEnum,
        response: CreateJourneyPlateReplacementResponse,
        chassisNumber: String,
        onNavigateNext: () -> Unit) {
        // Only a phase that getPhaseAction maps to CreateJourney reaches here. A number plate
        // phase continues the flow; any other phase cancels the journey and then forces a new one.
        if (activePhase.isCurrentPhaseNumberPlate()) {
            // The callback runs before the response is saved, so code it starts at once can still
            // see the previous shared response.
            onNavigateNext()
            shareViewModel?.saveCurrentJourneyResponse(response)
        } else {
            cancelActiveJourney(response.applicationRefNo.orEmpty(), chassisNumber, onNavigateNext)
        }
    }
    private fun showMessageScreen(activePhase: PlateManagementActivePhaseEnum?) {
        navController?.let {
            // Shows a pending payment status whose message is derived from the active phase.
            PlateReplacementSuccessResultScreenRoute.navigateTo(
                it, PlateReplacementPaymentMethodScreenRouteExtra(
                    paymentResultStatus = PaymentResultStatus.PENDING,
                    paymentResultStatusMessage = activePhase?.getConfirmationMessage(context),
                    journeyType = JOURNEY_TYPE,
                )
            )
        }
    }
    private fun redirectToDeliveryScreen(activePhase: PlateManagementActivePhaseEnum?) {
        navController?.let {
            PlateManagementStatusScreenRoute.navigateTo(
                it, PlateManagementStatusScreenRouteExtra(
                    journeyType = JOURNEY_TYPE,
                    statusMessage = activePhase?.getConfirmationMessage(context)
                )
            )
        }
    }

    /**
     * Cancels by application reference and, on success, forces a new journey with the same chassis
     * number and callback. A failure stops the chain and shows the error sheet.
     */
    fun cancelActiveJourney(applicationRefNo: String, chassisNumber: String, onNavigateNext: () -> Unit) {
        updateLoaderState(true)
        viewModelScope.launch {
            // Unlike the vehicle lookup, this call returns one result instead of a flow.
            val result = platesRepository.plateReplacementCancelJourney(applicationRefNo = applicationRefNo)
            updateLoaderState(false)
            if (result is NetworkResult.Success) {
                createOrLoadActiveJourney(chassisNumber, true, onNavigateNext)
            } else {
                updateErrorState(result.asErrorEntity(), true)
            }
        }
    }

    internal fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * Clears the loader first, so an error never leaves a spinner showing.
     */
    internal fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        updateLoaderState(false)
        // A null error is replaced by a default ErrorEntity, so observers never receive null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    internal fun resetIsShowErrorBottomSheet() {
        // Hides the sheet and resets the error to a default ErrorEntity.
        updateErrorState(null, false)
    }

    internal fun onContinue(onNavigateNext: () -> Unit) {
        // This call passes false, so a new journey is forced only after a response without a phase
        // or a successful cancel.
        createOrLoadActiveJourney(shareViewModel?.chassisNumber.orEmpty(), false, onNavigateNext)
    }
}
