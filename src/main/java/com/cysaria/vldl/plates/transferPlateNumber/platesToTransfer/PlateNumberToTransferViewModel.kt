/*
 * Backs the screen that lists a user's plates so they can pick one to transfer. Each load or
 * action launches a coroutine that collects a repository flow into a collector object bound to
 * this model. Every state change goes through updateUiState as an update function applied to the
 * current PlateNumberToTransferStates. Taps arrive as string keys in onClick, which either update
 * the state, start a repository call, or choose a navigation route from the plate's activePhase
 * and the user's role. setController must run first, because it supplies the NavController that
 * every route and the back handler use.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferFilterRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferOwnedStepperRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferReceiverDetailsRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferRtaApprovalDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureStatusRoute
import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen
import com.cysaria.vldl.plates.models.transferPlate.request.CreateReservedJourneyRequest
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.Application
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlate
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PlateNumberToTransferViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {

    /**
     * Assigned only in setController; any navigation or back press before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    private val _uiState = MutableStateFlow(PlateNumberToTransferStates())
    val uiState: StateFlow<PlateNumberToTransferStates> = _uiState

    /**
     * Unfiltered plate lists that applyFilter reads from. No shown method assigns them, so they
     * stay empty until something outside these methods sets them.
     */
    internal var originalOwnedPlates: List<PlatesInfo> = emptyList()
    internal var originalReservedPlates: List<PlatesInfo> = emptyList()


    /**
     * Either re-applies a filter passed back from the filter screen or, with no filter, loads the
     * active reserved journeys.
     */
    fun setController(controller: NavController, filterArgument: FilterArgument?) {
        navController = controller
        if (filterArgument != null) applyFilter(filterArgument) else getActiveReservedJourneys()
    }

    fun getActiveReservedJourneys() {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.loadActiveReservedPlates().collect(
                ActiveReservedJourneysCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    fun getActiveJourneysByReference(basketReferenceNo: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.loadReservedPlatesByReferenceNumber(basketReferenceNo).collect(
                ActiveJourneysByReferenceCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    /**
     * Falls back to an empty category name when plateCategory is missing. The plate code and
     * category code stay null in that case.
     */
    fun Application.toPlatesInfo(basketReferenceNo: String): PlatesInfo = PlatesInfo(
        applicationCriteria.plateId.toInt(),
        applicationCriteria.reservePlate.plateNumberDetails.plateNumber,
        applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.plateCode?.code,
        applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.name
            ?: "",
        basketReferenceNo,
        activePhase = activePhase,
        plateCategoryCode = applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.code
    )

    fun getActiveJourneys() {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.getActiveJourneys().collect(
                ActiveJourneysCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    /**
     * Returns null when the journey has no plateInfo or no plateNumberDetails, so callers must
     * handle a missing plate. Missing code, name, reference and phase become empty strings.
     */
    internal fun JourneyResponse.toPlatesInfo(): PlatesInfo? {
        return activeJourney.plateInfo?.plateNumberDetails?.let { platesInfo ->
            PlatesInfo(
                platesInfo.plateId,
                platesInfo.plateNumber,
                platesInfo.plateCategory?.plateCode?.code ?: "",
                platesInfo.plateCategory?.name ?: "",
                activeJourney.referenceNo ?: "",
                activePhase = activeJourney.activePhase ?: "",
                plateCategoryCode = platesInfo.plateCategory?.code
            )
        }
    }

    /**
     * Builds the request from the plate held in state. A missing id is sent as 0.
     */
    private fun loadPlateInfo() {
        val selectedPlate = uiState.value.plateInfo
        val plateInfoRequest = PlateInfoRequestDTO(
            plateCategory = selectedPlate.plateCategoryCode.toString(),
            plateId = selectedPlate.id ?: 0,
            plateNumber = selectedPlate.plateNo.toString()
        )
       launchCoroutineScope(
           onStart = { setLoading(true) },
           onError = { handleErrorResponse(it) }
       ) {
           plateRepository.loadPlateInfo(plateInfoRequest).collect(
               PlateInfoCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }


    fun create(requestDTO: CreateRequestDTO) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.createJourney(requestDTO).collect(
                CreateCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    fun getPlate() {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.getUserPlate().collect(
                UserPlatesCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    /**
     * Copies the owned-plate fields across. This mapping sets no reference code or active phase.
     */
    internal fun UserPlate.toPlatesInfo(): PlatesInfo {
        return PlatesInfo(
            id,
            plateNo,
            plateCharacter,
            plateCategory,
            purchaseDate = purchaseDate,
            numberPlateStatus = numberPlateStatus,
            metalPlateStatus = metalPlateStatus,
            plateCategoryCode = plateCategoryCode,
            plateTypeCode = plateTypeCode,
            expiryReservedDate = expiryReservedDate
        )
    }

    /**
     * If state already marks the plate as reserved, this only updates state and sends no request.
     * Otherwise it creates the reserved journey.
     */
    private fun checkReserveEligibility() {
        if (uiState.value.isPlateReserved)
            updateUiState(CheckReserveEligibilityUpdate)
        else createJourneyReservedPlate()
    }

    /**
     * Dispatches screen events by string key. An unknown key does nothing. Keys that expect a
     * PlatesInfo ignore the event when value is anything else, including null.
     */
    fun onClick(key: String, value: Any? = null) {
        when (key) {
            "OnSelectedPlateChanged" -> {
                if (value is PlatesInfo) {
                    updateUiState(PlateSelectedUiUpdate(value))
                }
            }

            "OnSelectAllPlates" -> {
                // Takes every reserved plate id; plates without an id are left out.
                val allIds = uiState.value.reservedPlates.mapNotNull { it.id }
                updateUiState(AllPlatesSelectedUiUpdate(allIds))
            }

            "OnDeselectAllPlates" -> updateUiState(ClearSelectedPlatesUiUpdate)
            "OnSelectedReservedPlate" -> {
                // Toggles membership of the plate id in the selection. For example, with [3, 5]
                // selected, tapping id 5 gives [3] and tapping id 7 gives [3, 5, 7]. A plate with
                // a null id is not in the list and is not added, so the selection stays the same.
                if (value is PlatesInfo) {
                    val current = uiState.value.selectedReservedPlatesIds.toMutableList()
                    if (current.contains(value.id)) current.remove(value.id)
                    else value.id?.let { current.add(it) }
                    updateUiState(
                        CurrentPlatesUiUpdate(current)
                    )
                }
            }

            "OnClickOwnerFilter" -> PlateTransferFilterRoute.navigateTo(navController, "Owned")
            "OnClickReservedFilter" -> PlateTransferFilterRoute.navigateTo(navController, "Reserved")
            "ContinueAsSellerClicked" -> {
                if (value is PlatesInfo) {
                    navigateToSellerSteps(value)
                }
            }

            "ContinueAsBuyerClicked" -> {
                if (value is PlatesInfo) {
                    navigateToBuyerSteps(value)
                }
            }

            "TransferSelectedPlate" -> loadPlateInfo()
            "TransferAnotherPlate" -> getPlate()
            "TransferReservedPlate" -> checkReserveEligibility()

            "PlateInProgress" -> updateUiState(PlatesInProgressScreenUpdate)
            "ContinueAsReservedClicked" -> {
                if (value is PlatesInfo) {
                    navigateToReserveSteps(value)
                }
            }
        }
    }

    private fun createJourneyReservedPlate() {
        // Takes a copy of the selected ids at the time of the call, so later selection changes do
        // not alter this request.
        val request = CreateReservedJourneyRequest(uiState.value.selectedReservedPlatesIds.toMutableList())
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.createReserveJourney(request).collect(
                CreateJourneyReservedPlateCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    /**
     * Parses the raw response the same way as handleErrorResponse, but stores the message through
     * the violation update instead of the error update.
     */
    fun handleViolation(networkResponse: String?) {
        updateUiState(ViolationUiUpdate(ErrorUtils.parseErrorMessage(networkResponse)))
    }


    /**
     * Chooses the next reserved-plate screen from activePhase. The three verification and
     * payment-ready phases go to the approval document screen. DOCUMENT_VERIFICATION goes to the
     * same receiver screen as ATTACH_RELATIVE_DOCUMENT and carries that tag. SENT_FOR_PAYMENT
     * cancels the invoice instead of navigating. Any other phase does nothing.
     */
    private fun navigateToReserveSteps(platesInfo: PlatesInfo) {
        val referenceNo = platesInfo.referenceCode.toString()

        when (platesInfo.activePhase) {
            "UAEPASS_CUSTOMER_VERIFICATION",
            "READY_FOR_PAYMENT",
            "CUSTOMER_VERIFICATION" -> {
                PlateTransferRtaApprovalDocumentRoute.navigateTo(
                    navController,
                    referenceNo
                )
            }

            "REQUIRED_DOCUMENTS" -> {
                PlateTransferReceiverDetailsRoute.navigateTo(
                    navController,
                    referenceNo,
                    "REQUIRED_DOCUMENTS"
                )
            }

            "DOCUMENT_VERIFICATION",
            "ATTACH_RELATIVE_DOCUMENT" -> {
                PlateTransferReceiverDetailsRoute.navigateTo(
                    navController,
                    referenceNo,
                    "ATTACH_RELATIVE_DOCUMENT"
                )
            }

            "SENT_FOR_PAYMENT" -> cancelInvoice(referenceNo)
        }
    }

    /**
     * Cancels the basket whose number is stored in state at the time of the call, not one passed
     * in by the caller.
     */
    fun cancelReservedJourney() {
        val basketRefNo = uiState.value.reservedBasketNo
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.cancelReservedJourney(basketRefNo).collect(
                CancelReservedJourneyCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    private fun cancelInvoice(basketRefNo: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.cancelReservedInvoice(basketRefNo).collect(
                CancelInvoiceCollector(this@PlateNumberToTransferViewModel)
            )
        }
    }

    fun navigateToTransferPlate(applicationReference: String, userType: String) {
        PlateTransferOwnedStepperRoute.navigateTo(navController, applicationReference, userType)
    }


    /**
     * Seller side of the purchase flow. The same phase can lead somewhere else than for the buyer.
     * For example, BUYER_READY_FOR_PAYMENT shows the seller the signature status, while the buyer
     * gets an invoice. Phases not listed here do nothing.
     */
    private fun navigateToSellerSteps(platesInfo: PlatesInfo) {
        val referenceNo = platesInfo.referenceCode.toString()
        when (platesInfo.activePhase) {
            "BUYER_PURCHASE_AGREEMENT",
            "CONFIRM_SELL_DETAIL_BUYER" -> navigateToTransferPlate(
                platesInfo.referenceCode.toString(),
                "WAITING_FOR_SIGNING"
            )

            "BUYER_READY_FOR_PAYMENT" -> PlateTransferSignatureStatusRoute.navigateTo(
                navController,
                referenceNo
            )

            "BUYER_SELECTION",
            "REVIEW_SELL_DETAIL" -> navigateToTransferPlate(
                platesInfo.referenceCode.toString(),
                "CONFIRM_BUYER"
            )

            "SELLER_PURCHASE_AGREEMENT" -> navigateToSignDocument(
                platesInfo.referenceCode.toString(),
                "Seller"
            )
        }
    }


    /**
     * Buyer side of the flow. The buyer signs in the two buyer-agreement phases. During
     * SELLER_PURCHASE_AGREEMENT the buyer sees the signature status, and the seller is the one who
     * signs. Phases not listed here do nothing.
     */
    private fun navigateToBuyerSteps(platesInfo: PlatesInfo) {
        val referenceNo = platesInfo.referenceCode.toString()
        when (platesInfo.activePhase) {
            "BUYER_PURCHASE_AGREEMENT",
            "CONFIRM_SELL_DETAIL_BUYER" -> navigateToSignDocument(
                referenceNo,
                "Buyer"
            )

            "BUYER_READY_FOR_PAYMENT" -> createInvoice(platesInfo)
            "SELLER_PURCHASE_AGREEMENT" -> PlateTransferSignatureStatusRoute.navigateTo(
                navController,
                referenceNo
            )
        }
    }

    /**
     * Passes the plate and basket number to the collector along with this model, so both are
     * available when the invoice response arrives.
     */
    private fun createInvoice(platesInfo: PlatesInfo) {
        val basketRefNo = platesInfo.referenceCode.toString()
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            plateRepository.createInvoice(basketRefNo).collect(
                CreateInvoiceCollector(platesInfo, basketRefNo, this@PlateNumberToTransferViewModel)
            )
        }
    }

    /**
     * The route takes the purchase flow before the basket reference, which is the reverse of this
     * method's parameter order.
     */
    private fun navigateToSignDocument(basket: String, purchaseFlow: String) {
        PlateTransferSignatureDocumentRoute.navigateTo(navController, purchaseFlow, basket)
    }


    /**
     * Replaces the whole state with the result of applying the update to the current snapshot.
     * Every state change in this model goes through this method.
     */
    fun updateUiState(update: PlateNumberToTransferStates.() -> PlateNumberToTransferStates) {
        _uiState.value = _uiState.value.update()
    }

    fun setLoading(isLoading: Boolean) {
        updateUiState(PlateNumberToTransferSetLoadingUpdate(isLoading))
    }


    /**
     * Turns a raw network response into a message with ErrorUtils and stores it through the
     * error-state update.
     */
    fun handleErrorResponse(networkResponse: String?) {
        val message = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState(ErrorResponseUiUpdate(message))
    }


    /**
     * A filterType of exactly "Reserved" filters the reserved list. Any other value filters the
     * owned list. An empty filter field places no limit on that attribute. Plate number and
     * category must match exactly. Plate type matches either numberPlateStatus or
     * metalPlateStatus, ignoring case, so "active" matches "ACTIVE". A plate with both statuses
     * null fails any non-empty type filter.
     */
    private fun applyFilter(filterArgument: FilterArgument) {
        val source = if (filterArgument.filterType == "Reserved") originalReservedPlates else originalOwnedPlates
        val filtered = source.filter { plate ->
            (filterArgument.plateNumber.isEmpty() || plate.plateNo == filterArgument.plateNumber) &&
            (filterArgument.plateCategory.isEmpty() || plate.plateCategory == filterArgument.plateCategory) &&
            (filterArgument.plateType.isEmpty() || plate.numberPlateStatus?.equals(filterArgument.plateType, true) == true || plate.metalPlateStatus?.equals(filterArgument.plateType, true) == true)
        }
        updateUiState(ApplyFilterUpdate(filterArgument = filterArgument, filteredPlates = filtered))
    }

    fun resetErrorState() {
        updateUiState(ResetErrorStateUiUpdate)
    }

    /**
     * On the plates-to-transfer screen with a plate in progress, back only updates state and stays
     * on this destination. In every other case it pops the navigation stack.
     */
    fun backHandler() {
        if (uiState.value.currentScreen == PlateTransferScreen.PLATES_TO_TRANSFER &&
            uiState.value.isPlateInProgress
        )
            updateUiState(BackHandlerUpdate)
        else navController.navigateUp()

    }
}
