package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementServiceCenterScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReplacementAramexDeliveryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReplacementAramexDeliveryScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeliveryMethodViewModel @Inject constructor(
    private val platesRepository: PlatesRepository
) : ViewModel() {

    /**
     * Set only by setInitialData(); any flow method called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareViewModel: PlateReplacementSharedViewModel
    private lateinit var extra: DeliveryMethodScreenRouteExtra

    val uiState: DeliveryMethodUiState = DeliveryMethodUiState()

    /**
     * Initializes the ViewModel with the shared ViewModel and route extras.
     *
     * @param sharedViewModel Shared ViewModel instance for plate replacement flow
     * @param extra Extra parameters passed from navigation route
     */
    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        extra: DeliveryMethodScreenRouteExtra
    ) {
        this.shareViewModel = sharedViewModel
        this.extra = extra
    }

    /**
     * Calls the API to confirm the plate replacement delivery method.
     * If successful, proceeds to fetch or create journey replacement data.
     *
     * @param request Delivery request containing type and reference number
     * @param navController Navigation controller for screen transitions
     * @param isServiceCenterFlow Flag to indicate if flow is for service center
     */
    private fun plateReplacementSelectDelivery(
        request: PlateReplacementSelectDeliveryRequest,
        navController: NavController,
        isServiceCenterFlow: Boolean = false
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            // The extras are read when the coroutine runs, so setInitialData() must already have
            // been called.
            val result = platesRepository.plateReplacementSelectDelivery(request, extra.journeyType)
            // The loader is hidden before the result is checked. A success hides it only briefly,
            // because getActiveJourneyPlateReplacement() shows it again for the second call.
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    // A Success with null data ends the flow silently: the loader is already
                    // hidden, no error is shown and there is no navigation.
                    result.data?.let {
                        // Example: shared "" and extra "CH1" give "CH1". If both are null, null is
                        // passed to the repository.
                        val chassisNumber = determineChassisNumber(shareViewModel.chassisNumber, extra.chassisNumber)
                        getActiveJourneyPlateReplacement(chassisNumber, navController, isServiceCenterFlow)
                    }
                }
                else -> {
                    // Any non-success result opens the error bottom sheet.
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Returns the chassis number to use, prioritizing ViewModel over extra data.
     *
     * @param viewModelChassisNumber Chassis number from shared ViewModel
     * @param extraChassisNumber Chassis number from navigation extras
     * @return The ViewModel chassis number if not empty, otherwise the one from the extras
     */
    private fun determineChassisNumber(
        viewModelChassisNumber: String?,
        extraChassisNumber: String?
    ): String? = viewModelChassisNumber?.ifEmpty { null } ?: extraChassisNumber

    /**
     * Retrieves or creates the journey replacement application for the given chassis number.
     * Handles success and error cases and navigates accordingly.
     *
     * @param chassisNumber Vehicle chassis number
     * @param navController Navigation controller
     * @param isServiceCenterFlow Whether this is part of the service center flow
     */
    private fun getActiveJourneyPlateReplacement(
        chassisNumber: String?,
        navController: NavController,
        isServiceCenterFlow: Boolean
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            val result =
                platesRepository.fetchOrCreateJourneyReplacePlate(chassisNumber.orEmpty(), journeyType = extra.journeyType)
            updateLoaderState(false)
            when (result) {
                is NetworkResult.Success -> {
                    handleSuccessResponse(
                        response = result.data,
                        navController = navController,
                        isServiceCenterFlow = isServiceCenterFlow
                    )
                }
                else -> updateErrorState(result.asErrorEntity(), true)
            }
        }
    }

    /**
     * Handles navigation logic on successful journey replacement response.
     *
     * @param response Response object containing application reference info
     * @param navController Navigation controller
     * @param isServiceCenterFlow Whether this is part of the service center flow
     */
    private fun handleSuccessResponse(
        response: CreateJourneyPlateReplacementResponse?,
        navController: NavController,
        isServiceCenterFlow: Boolean
    ) {
        // A null response ends the flow silently: no journey is saved and no screen is opened.
        response ?: return
        // This is saved before navigating, so the next screen can read the current journey from
        // the shared ViewModel.
        shareViewModel.saveCurrentJourneyResponse(response)
        if (isServiceCenterFlow) {
            ReviewSummaryScreenRoute.navigateTo(navController, ReviewSummaryScreenRouteExtra(extra.journeyType, response.applicationRefNo.orEmpty(), isShowPlateNumber = extra.isShowPlateNumber))
        } else {
            ReplacementAramexDeliveryScreenRoute.navigateTo(
                navController,
                ReplacementAramexDeliveryScreenRouteExtra(
                    applicationRefNo = response.applicationRefNo.orEmpty(),
                    trafficTransactionId = response.applicationCriteria?.trafficTransactionId?.toString().orEmpty(),
                    journeyType = extra.journeyType,
                    isShowPlateNumber = extra.isShowPlateNumber
                )
            )
        }
    }

    /**
     * Updates the loader visibility state.
     *
     * @param isLoading Whether loading indicator should be shown
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * Updates the error state and error bottom sheet visibility.
     *
     * @param errorEntity The error entity to display
     * @param isShowErrorBottomSheet Whether the error bottom sheet should be shown
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // A null error is replaced by a default ErrorEntity, so the state never holds null.
        // Resetting the sheet goes through here too, which also replaces the error with a default.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    /**
     * Resets the error bottom sheet visibility state.
     */
    internal fun resetIsShowErrorBottomSheet() = updateErrorState(null, false)

    /**
     * Navigates to the next screen based on the selected delivery method.
     *
     * @param navController Navigation controller
     * @param applicationRefNo Default reference number if none is set in shared ViewModel
     * @param isRequiredServiceCenter Whether the service center flow is required
     */
    internal fun navigateToNextScreen(
        navController: NavController,
        applicationRefNo: String?,
        isRequiredServiceCenter: Boolean,
    ) {
        // An empty shared reference (no journey was open when the service started) falls back to
        // the argument, as determineChassisNumber() does. Example: shared "" with argument "R1"
        // gives "R1".
        val referenceNo = shareViewModel.applicationReferenceNo?.ifEmpty { null } ?: applicationRefNo.orEmpty()

        val method =
            uiState.selectedDeliveryMethod.value ?: run {
                // With no method selected, nothing is sent and no navigation happens.
                Unit.debugNotAllowedAccess()
                return
            }

        // The when is exhaustive over the enum, so a new delivery method needs a branch here.
        when (method) {
            PlateManagementDeliveryMethods.COURIER -> handleCourierDelivery(navController, referenceNo)
            PlateManagementDeliveryMethods.SERVICE_CENTER -> handleServiceCenterDelivery(navController, referenceNo, isRequiredServiceCenter)
        }
    }

    /**
     * Handles the courier delivery option by calling delivery API and proceeding to next screen.
     *
     * @param navController Navigation controller
     * @param referenceNo Application reference number
     */
    private fun handleCourierDelivery(
        navController: NavController,
        referenceNo: String
    ) {
        // Courier is sent as PDS. Leaving isServiceCenterFlow at false means a success goes to the
        // courier delivery screen.
        plateReplacementSelectDelivery(
            request = PlateReplacementSelectDeliveryRequest(
                journeyReferenceNo = referenceNo,
                plateDeliveryType = DeliveryType.PDS
            ),
            navController = navController
        )
    }

    /**
     * Handles the service center delivery option by navigating to the appropriate screen.
     *
     * @param navController Navigation controller
     * @param referenceNo Application reference number
     * @param isRequiredServiceCenter Whether a service center must be picked on a separate screen first
     */
    private fun handleServiceCenterDelivery(
        navController: NavController,
        referenceNo: String,
        isRequiredServiceCenter: Boolean
    ) {
        // Update shared ViewModel to true for service center delivery
        shareViewModel.updateServiceCenterDeliveryType(true)
        // The shared flag is set before either branch, even before any API result. The courier
        // path never sets it.
        when (isRequiredServiceCenter) {
            // No API call is made here; the reference number and extras go to the service center
            // selection screen.
            true -> navigateToServiceCenterScreen(navController, referenceNo)
            // The delivery is confirmed straight away, and a success goes to the review summary
            // instead of the courier screen.
            false -> selectServiceCenterDelivery(navController, referenceNo)
        }
    }

    /**
     * Navigates to the service center selection screen.
     *
     * @param navController Navigation controller
     * @param referenceNo Application reference number
     */
    private fun navigateToServiceCenterScreen(
        navController: NavController,
        referenceNo: String
    ) {
        PlateReplacementServiceCenterScreenRoute.navigateTo(
            navController, RPlateReplacementServiceCenterScreenRouteExtra(
                applicationRefNo = referenceNo,
                journeyType = extra.journeyType,
                isShowPlateNumber = extra.isShowPlateNumber
            )
        )
    }

    /**
     * Initiates service center delivery by making an API call.
     *
     * @param navController Navigation controller
     * @param referenceNo Application reference number
     */
    private fun selectServiceCenterDelivery(navController: NavController, referenceNo: String) {
        plateReplacementSelectDelivery(
            request = PlateReplacementSelectDeliveryRequest(
                journeyReferenceNo = referenceNo,
                plateDeliveryType = DeliveryType.SERVICE_CENTER
            ),
            navController = navController,
            isServiceCenterFlow = true
        )
    }

    /**
     * Updates the selected delivery method in the UI state.
     *
     * @param plateManagementDeliveryMethods The selected delivery method
     */
    internal fun onSelectedDeliveryMethod(plateManagementDeliveryMethods: PlateManagementDeliveryMethods) {
        // Read by navigateToNextScreen(); until a method is set, the next step does nothing.
        uiState.selectedDeliveryMethod.value = plateManagementDeliveryMethods
    }
}
