/*
 * Drives the review-and-sign step of vehicle registration, keeping all screen data in one
 * ReviewSignatureState flow that the UI reads through uiReviewState. setController stores the
 * NavController and loads the basket, and the basket's plate delivery type then decides whether
 * courier shipping details or a service center are fetched. Accepting the terms enables signing,
 * and sign submits the customer signature; an eligible result creates an invoice and navigates to
 * the payment summary. Each request sets isLoading before it starts and clears it on every
 * emission of its flow, so setController must run before sign, which needs the stored controller.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VRDeliveryType
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.dao.vldl.vehicleregistration.getVehicleRegistrationFlowStep
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.CourierRepository
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewSignatureVM @Inject constructor(
    private val buildConfig: ModulesBuildConfig,
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val courierRepository: CourierRepository
) : VehicleRegistrationStepsVM() {

    /**
     * Single source of the screen's state, written only here; every change copies the current
     * state so the other fields are kept.
     */
    private val _uiReviewState = MutableStateFlow(ReviewSignatureState())
    val uiReviewState: StateFlow<ReviewSignatureState> = _uiReviewState

    /**
     * These four getters pass the UAE Pass settings straight from the build config to the caller,
     * with no caching or checks.
     */
    fun getUaePassClientId(): String {
        return buildConfig.uaePassClientId
    }

    fun getUaePassClientSecret(): String {
        return buildConfig.uaePassClientSecret
    }

    fun getUaePassRedirectUrl(): String {
        return buildConfig.uaePassRedirectUrl
    }

    fun getUaePassEnvironment(): Int {
        return buildConfig.uaePassEnvironment
    }

    /**
     * The controller must be stored before any navigation, because navigateToVRPaymentSummary
     * reads the inherited navController field.
     */
    fun setController(navController: NavController, vehicleRegistrationExtra: VehicleRegistrationExtra) {
        this.navController = navController
        this.loadBasketByReferenceNumber(vehicleRegistrationExtra)
    }

    /**
     * A null basketRefNo is sent as an empty string. On success, the passed extra (not the one
     * already in state) is copied with the step mapped from activePhase, so the extra's
     * basketRefNo carries into state unchanged.
     */
    private fun loadBasketByReferenceNumber(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadBasketByReferenceNumber(vehicleRegistrationExtra.basketRefNo?:"").collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("LoadBasketByReferenceNumber", it.data?.activePhase.toString())
                    _uiReviewState.update { ui ->
                        ui.copy(
                            vehicleRegistrationExtra = vehicleRegistrationExtra.copy(
                                step = getVehicleRegistrationFlowStep(it.data?.activePhase ?: ""),
                                loadBasketResponse = it.data,
                                applicationRefNo = it.data?.basketRefNo,
                                serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                            )
                        )
                    }
                    // Delivery details depend on how the plate is delivered
                    if (_uiReviewState.value.vehicleRegistrationExtra?.loadBasketResponse?.plateDeliveryType == VRDeliveryType.PDS.name) {
                        // The basketRefNo read from state equals the argument's, since the copy
                        // above does not overwrite it.
                        loadAramexDetailsByReferenceNumber(
                            _uiReviewState.value.vehicleRegistrationExtra?.basketRefNo
                                ?: ""
                        )
                    } else if (_uiReviewState.value.vehicleRegistrationExtra?.loadBasketResponse?.plateDeliveryType == VRDeliveryType.SERVICE_CENTER.name) {
                        // Only the first application's corporate trade licence is used to pick the
                        // center; an empty applications list gives no trade licence.
                        getCenterDetails(_uiReviewState.value.vehicleRegistrationExtra?.loadBasketResponse?.applications?.firstOrNull()?.applicationCriteria?.plateDeliveryCorporate?.tradeLicenseNo,
                            vehicleRegistrationExtra.basketRefNo ?: "")
                    }
                } else {
                    // A failed basket load is only logged; unlike the later calls, it does not set
                    // an error state.
                    Log.d("LoadBasketByReferenceNumber", "error ${it.message}")
                }
            }
        }
    }

    /**
     * Signing is enabled exactly when the terms are accepted, so both flags always end up holding
     * the same value.
     */
    fun onTermsAndConditionChecked(value: Boolean) {
        _uiReviewState.value = uiReviewState.value.copy(acceptTermsConditions = value)
        _uiReviewState.value = uiReviewState.value.copy(isSignEnabled = value)
    }

    /**
     * Fetches courier delivery details for the basket; this runs only for PDS plate delivery.
     */
    private fun loadAramexDetailsByReferenceNumber(ref: String) {
        updateLoader(true)
        viewModelScope.launch {
            courierRepository.getServiceDeliveryRequest(
                basketRef = ref

            ).collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("loadAramexDetailsByReferenceNumber", it.data.toString())
                    // A success with null data keeps any courierShippingDetails already in state.
                    it.data?.let { data ->
                        _uiReviewState.value = uiReviewState.value.copy(
                            courierShippingDetails = data
                        )
                    }
                    Log.d("ltesttt", uiReviewState.value.courierShippingDetails.toString())
                } else {
                    Log.d("loadAramexDetailsByReferenceNumber", "error ${it.message}")
                }
            }
        }
    }

    /**
     * Picks the center whose trade licence matches the one passed in. A null licence matches only
     * centers whose tradeLicenseNumber is also null.
     */
    private fun getCenterDetails(tradeLicenseNo: String?, basketRef: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.getCenters(
                basketRef
            ).collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("getCenterDetails result", "${it.data} $tradeLicenseNo")
                    // The last center with a matching trade licence wins
                    val centerDetails = it.data?.lastOrNull { centerResponse ->
                        centerResponse.tradeLicenseNumber == tradeLicenseNo
                    }
                    // If no center matches, or the data is null, the previously selected center is
                    // kept.
                    centerDetails?.let { center ->
                        _uiReviewState.update { centersState ->
                            centersState.copy(selectedCenter = center)
                        }
                        println(center)
                    }
                } else {
                    // Unlike a failed basket load, a failed center lookup is shown to the user as
                    // an error.
                    updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Submits the Emirates ID and basket reference as a CustomerSignatureRequest. Only an eligible
     * reply moves on to invoice creation.
     */
    fun sign(
        emirateId: String,
        basketRef: String,
    ) {
        println("Loading data...")
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.processCustomerSignature(
                CustomerSignatureRequest(basketRef, emirateId)
            ).collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("sign result", "${it.data}")

                    // A null data value or a null eligible flag counts as not eligible. In that
                    // case the success result itself is passed to updateErrorState.
                    if (it.data?.eligible == true) {
                        createInvoice(basketRef)

                    } else {
                        updateErrorState(it.asErrorEntity(), true)
                    }
                } else {
                    Log.d("sign result error", "${it.message}")
                    updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Called only after an eligible signature. It raises the loader again because sign's flow has
     * already cleared it.
     */
    private fun createInvoice(
        basketRef: String,
    ) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.createInvoice(
                basketRef
            ).collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    Log.d("createInvoice result", "${it.data}")
                    // Navigation happens even when data is null; the payment-summary extra then
                    // has null or empty reference and amount fields.
                    navigateToVRPaymentSummary(it.data)

                } else {
                    Log.d("sign result error", "${it.message}")
                    updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Uses update so the loader flag changes atomically against the other state writers running in
     * coroutines.
     */
    private fun updateLoader(value: Boolean) {
        _uiReviewState.update {
            it.copy(
                isLoading = value
            )
        }
    }

    fun showTermsAndConditions(show: Boolean) {
        _uiReviewState.update {
            it.copy(
                showTermsAndCondition = show
            )
        }
    }

    /**
     * Builds a fresh extra for the payment-summary step. basketRefNo is filled from the invoice's
     * application reference number, or an empty string when it is absent. loadBasketResponse is
     * carried over from state, and totalAmount is the amount due turned into a string.
     */
    private fun navigateToVRPaymentSummary(result: InvoiceSummaryResponse?) {
        VehicleRegistrationMainStepsScreenRoute.navigateTo(
            navController,
            VehicleRegistrationExtra(
                applicationRefNo = result?.invoiceSummary?.applicationReferenceNo,
                step = VehicleRegistrationSteps.PAYMENT_SUMMARY.step,
                loadBasketResponse = _uiReviewState.value.vehicleRegistrationExtra?.loadBasketResponse,
                basketRefNo = result?.invoiceSummary?.applicationReferenceNo ?: "",
                invoiceSummaryResponse = result,
                rtaPaymentReference = result?.paymentDetails?.rtaPaymentReference,
                totalAmount = result?.invoiceSummary?.totalAmountDue?.toString(),
                serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
            )
        )
    }
}
