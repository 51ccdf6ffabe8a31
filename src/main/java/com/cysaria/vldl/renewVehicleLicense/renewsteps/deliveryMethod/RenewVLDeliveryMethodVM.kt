/*
 * Drives the delivery-method step of a vehicle licence renewal: it loads the delivery options
 * offered for the journey, records the user's choice, and on proceed either registers the choice
 * with the repository or goes straight to service-centre selection. All screen state lives in one
 * StateFlow and is changed only through copy-based updates, with the loader switched on before
 * each network call and off on each response. The profile collected at init supplies the full name
 * copied into the extra handed to the next screen. handleNextStep acts only after onMethodSelected
 * has stored a matching code.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.journey.VehicleLicenseJourneyType
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleSelectCenterScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RenewVLDeliveryMethodVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {

    /**
     * Mutable backing flow; the UI sees only the read-only uiDeliveryMethodState view.
     */
    private val _uiDeliveryMethodState = MutableStateFlow(RenewVLDeliveryMethodState())
    val uiDeliveryMethodState: StateFlow<RenewVLDeliveryMethodState> = _uiDeliveryMethodState

    init {
        viewModelScope.launch {
            // Collection runs for the life of viewModelScope, so each new profile emission
            // replaces profile; if none has arrived before handleNextStep, fullName is passed on
            // as null.
            rtaDataStore.userProfile.collect { profile ->
                _uiDeliveryMethodState.update {
                    it.copy(profile = profile)
                }
            }
        }
    }

    /**
     * Fetches the renewal journey's delivery options; a null extra.deliveryType is sent as an
     * empty journey code rather than skipping the call.
     */
    fun getVehicleDeliveryMethod(
        extra: RenewVehicleExtra
    ) {
        Log.e("getVehicleDeliveryMethod", extra.deliveryType.toString())
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getJourneyDelivery(
                journeyType = VehicleLicenseJourneyType.RENEW_VEHICLE.name,
                journeyCode = extra.deliveryType ?: "",
                licensingAuth = IdentityVerificationManager.getInstance().licensingAuth
            ).collect { response ->
                updateLoaderState(false)
                // The loader is cleared on every emission before branching; any non-success result
                // only raises the error flag and keeps whatever availableDeliveryMethod was
                // already shown.
                if (response is NetworkResult.Success) {
                    Log.e("getVehicleDeliveryMethod", "${response.data?.serviceOptions}")
                    _uiDeliveryMethodState.update {
                        it.copy(
                            availableDeliveryMethod = response.data?.serviceOptions,
                            errorGetDeliveryMethodVisibility = false
                        )
                    }
                } else {
                    _uiDeliveryMethodState.update {
                        it.copy(errorGetDeliveryMethodVisibility = true)
                    }
                }
            }
        }
    }

    /**
     * A null method is ignored; once a method is chosen, proceedEnabled stays true, since nothing
     * in this class sets it back to false.
     */
    fun onMethodSelected(method: RenewVLDeliveryType?) {
        Log.e("onMethodSelected", method.toString())
        method?.let {
            _uiDeliveryMethodState.value = _uiDeliveryMethodState.value.copy(
                proceedEnabled = true,
                selectedMethod = method.codeType
            )
        }
    }

    /**
     * The stored selection is compared by codeType, while the extra passed onward carries the
     * matching codeAPi; a selection that matches none of the three branches does nothing.
     */
    fun handleNextStep(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        val selectedMethod = uiDeliveryMethodState.value.selectedMethod
        if (selectedMethod == RenewVLDeliveryType.PDS.codeType) {
            // Card-only baskets send PDS as the delivery option instead of a plate delivery type
            val deliveryOption = if (renewVehicleExtra.basket?.plateDeliveryCategory ==  "CARD_ONLY") RenewVLDeliveryType.PDS.code else null
            // Example: a CARD_ONLY basket sends deliveryOption = PDS.code with plateDeliveryType
            // null; any other category, or a null basket, sends deliveryOption null with
            // plateDeliveryType = PDS.codeAPi.
            val plateDeliveryType = if (renewVehicleExtra.basket?.plateDeliveryCategory ==  "CARD_ONLY") null else RenewVLDeliveryType.PDS.codeAPi

            setDelivery(
                navHostController = navController,
                plateDeliveryType = plateDeliveryType,
                deliveryOption = deliveryOption,
                renewVehicleExtra = renewVehicleExtra.copy(
                    fullName = uiDeliveryMethodState.value.profile?.getFullName(),
                    deliveryType = RenewVLDeliveryType.PDS.codeAPi
                )
            )
        } else if (selectedMethod == RenewVLDeliveryType.DIGITAL_CARD.codeType) {
            // Digital card sends no plate delivery type, and its deliveryOption value is what
            // setDelivery later checks to route into basket submission.
            setDelivery(
                navHostController = navController,
                plateDeliveryType = null,
                deliveryOption = RenewVLDeliveryType.DIGITAL_CARD.codeAPi,
                renewVehicleExtra = renewVehicleExtra.copy(
                    fullName = uiDeliveryMethodState.value.profile?.getFullName(),
                    deliveryType = RenewVLDeliveryType.DIGITAL_CARD.codeAPi
                )
            )
        } else if (selectedMethod == RenewVLDeliveryType.SERVICE_CENTER.codeType) {
            // Collecting at a service centre makes no delivery call here; the centre picker
            // receives the extra directly.
            navigateToCollectScreen(
                navController,
                renewVehicleExtra.copy(
                    fullName = uiDeliveryMethodState.value.profile?.getFullName(),
                    deliveryType = RenewVLDeliveryType.SERVICE_CENTER.codeAPi
                )
            )
        }
    }

    /**
     * Registers the chosen delivery against the basket, then routes on the deliveryOption that was
     * sent rather than on the response body.
     */
    private fun setDelivery(
        navHostController: NavController,
        plateDeliveryType: String?,
        deliveryOption: String?,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.setRenewVLDelivery(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                request = SetDeliveryRequest(
                    basketReferenceNo = renewVehicleExtra.basketRefNo,
                    plateDeliveryType = plateDeliveryType,
                    deliveryOption = deliveryOption
                )
            ).collect { response ->
                updateLoaderState(false)
                if (response is NetworkResult.Success) {
                    // Only the digital-card option continues to basket submission; both PDS
                    // variants go to the courier details step, taking trafficTransactionId from
                    // the first returned application, or null when the list is empty.
                    if (deliveryOption == RenewVLDeliveryType.DIGITAL_CARD.codeAPi) {
                        submitJourneyRenewVL(
                            navHostController,
                            renewVehicleExtra
                        )
                    }else {
                    navigateToDeliveryCourierScreen(
                        navHostController,
                        renewVehicleExtra.copy(
                            step = RenewVehicleSteps.DELIVERY_ARAMEX_DETAILS.step,
                            transactionID = response.data?.applications?.firstOrNull()?.applicationCriteria?.trafficTransactionId
                        )
                    )}
                } else {
                    // On failure nothing navigates; the user stays on this screen with the error
                    // bottom sheet shown.
                    updateErrorState(response.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Submits the basket for the digital-card path; a null basketRefNo is sent as an empty
     * reference, and success leads to the review step.
     */
    private fun submitJourneyRenewVL (
        navHostController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.submitJourneyRenewVL(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                basketRequest = BasketJourneyRequest(
                    basketReferenceNo = renewVehicleExtra.basketRefNo ?: ""
                )
            ).collect { response ->
                updateLoaderState(false)
                if (response is NetworkResult.Success) {
                    Log.e("BASKET", response.data?.referenceNo.toString())
                    navigateToReviewScreen(
                        navHostController,
                        renewVehicleExtra
                    )
                } else {
                    updateErrorState(response.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * The target step comes from the extra already built by setDelivery; this only opens the main
     * steps route.
     */
    private fun navigateToDeliveryCourierScreen(
        navHostController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        RenewVehicleMainStepsScreenRoute.navigateTo(navHostController, renewVehicleExtra)
    }

    private fun navigateToReviewScreen(
        navHostController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        // Forces the review-summary step, overriding whatever step the incoming extra carried.
        RenewVehicleMainStepsScreenRoute.navigateTo(
            navHostController,
            renewVehicleExtra.copy(
                step = RenewVehicleSteps.REVIEW_SUMMARY.step
            )
        )
    }

    private fun navigateToCollectScreen(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        RenewVehicleSelectCenterScreenRoute.navigateTo(navController, renewVehicleExtra)
    }

    /**
     * The single isLoading flag is shared by all requests, so if two overlap, the first response
     * to arrive hides the loader while the other is still pending.
     */
    private fun updateLoaderState(isLoadingVisible: Boolean) {
        _uiDeliveryMethodState.update { state ->
            state.copy(isLoading = isLoadingVisible)
        }
    }

    /**
     * Sets the error and the sheet visibility in one update; calling it with null and false clears
     * both.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiDeliveryMethodState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

}
