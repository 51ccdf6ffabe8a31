/*
 * Drives the possession review-and-sign screen. sign sends the customer signature for a basket,
 * and only an eligible answer continues on to submitBasket, then createInvoice, then navigation to
 * the payment summary step. An ineligible answer turns its blockers into display strings and
 * raises the error bottom sheet instead, and any non-success result at any stage goes to
 * updateErrorState. Every step shares one MutableStateFlow of screen state, whose loading flag is
 * raised before each request and cleared on each emission. setController has to run before the
 * chain reaches navigation, because navigation uses the controller it stores.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.RegistrationBlockers
import com.cysaria.common.dao.vldl.vehicleregistration.PossessionSteps
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.dao.vehicleregistration.CustomerSignatureRequest
import com.cysaria.vldl.navigation.vehicleregistration.PossessionMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PossessionReviewSignatureScreenVM @Inject constructor(
    private val buildConfig: ModulesBuildConfig,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository
) : VehicleRegistrationStepsVM() {

    /**
     * These read the build configuration on every access, so the UAE Pass client settings are not
     * held in this view model.
     */
    val uaePassClientId: String get() = buildConfig.uaePassClientId
    val uaePassClientSecret: String get() = buildConfig.uaePassClientSecret
    val uaePassRedirectUrl: String get() = buildConfig.uaePassRedirectUrl
    val uaePassEnvironment: Int get() = buildConfig.uaePassEnvironment

    /**
     * This is the single holder of screen state; every write goes through copy, so fields not
     * named in an update keep their values.
     */
    private val _uiReviewState = MutableStateFlow(PossessionReviewSignatureScreenState())
    val uiReviewState: StateFlow<PossessionReviewSignatureScreenState> get() = _uiReviewState

    fun setController(navController: NavController) {
        this.navController = navController

    }

    /**
     * Accepting the terms also enables signing and unchecking disables it, so isSignEnabled equals
     * acceptTermsConditions after this call.
     */
    fun onTermsAndConditionChecked(value: Boolean) {
        _uiReviewState.value = _uiReviewState.value.copy(
            acceptTermsConditions = value
        )
        _uiReviewState.value = _uiReviewState.value.copy(
            isSignEnabled = value
        )
    }

    fun sign(emirateId: String, basketRef: String) {
        println("Loading data...")
        // The loader is raised before the coroutine starts and cleared on the first result, before
        // branching, so a following step that raises it again turns it off and then on.
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.processCustomerSignature(
                CustomerSignatureRequest(basketRef, emirateId)
            ).collect { result ->
                updateLoader(false)
                when (result) {
                    is NetworkResult.Success -> {
                        Log.d("sign result", result.data.toString())
                        // eligible must be exactly true; a null body or a null or false flag both
                        // fall through to the blockers path.
                        if (result.data?.eligible == true) {
                            submitBasket(basketRef)
                        } else {
                            parseVRBlockers(result.data?.blockers)
                        }
                    }

                    else -> {
                        Log.d("sign result error", result.message.toString())
                        updateErrorState(result.asErrorEntity(), true)

                    }
                }
            }
        }
    }
    fun submitBasket(ref: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.submitBasket(
                ref
            ).collect { result ->
                updateLoader(false)
                when (result) {
                    is NetworkResult.Success -> {
                            // Any success, whatever its payload, moves on to invoice creation with
                            // the same reference.
                            createInvoice(ref)
                    }

                    else -> {
                        updateErrorState(result.asErrorEntity(), true)

                    }
                }
            }
        }
    }
    /**
     * Takes the same route to createInvoice as submitBasket, logging the basket's active phase on
     * success.
     */
    private fun loadBasketByReferenceNumber(ref: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.loadBasketByReferenceNumber(ref).collect { result ->
                updateLoader(false)

                when (result) {
                    is NetworkResult.Success -> {
                        Log.d("LoadBasketByReferenceNumber",result.data?.activePhase.toString())
                        createInvoice(ref)
                    }
                    else -> {
                        Log.d("LoadBasketByReferenceNumber","error "+result.message)

                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }
    // A plain string description wins over the localized one.
    private fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val blockersData = mutableListOf<String>()
        // Null blockers give an empty list, yet the bottom sheet is still shown. A description
        // with neither a plain string nor text for the current language adds an empty string, so
        // the list length matches the blocker count.
        blockers?.forEach { item ->
            val de=item.description.getStringValue()
             blockersData.add(de ?: if (isArabic()) {
                     item.description.getObjectValue()?.ar.orEmpty()
                 } else {
                     item.description.getObjectValue()?.en.orEmpty()
                 })
        }
        // update applies the copy to the current state at the moment of writing rather than to a
        // value read earlier.
        _uiReviewState.update {
            it.copy(
                stringBlockersList = blockersData,
                isShowErrorBottomSheet = true
            )
        }
    }
    private fun createInvoice(basketRef: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.createInvoice(
                basketRef
            ).collect { result ->
                updateLoader(false)
                when (result) {
                    is NetworkResult.Success -> {
                        Log.d("createInvoice result", result.data.toString())
                        navigateToPossessionPaymentSummary(result.data)
                    }

                    else -> {
                        Log.d("sign result error", result.message.toString())
                        updateErrorState(result.asErrorEntity(), true)

                    }
                }
            }
        }
    }
    private fun updateLoader(isLoading: Boolean) {
        _uiReviewState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }
    /**
     * The application reference number fills both applicationRefNo and basketRefNo, and
     * basketRefNo falls back to an empty string when the response or its summary is null. The
     * basket response is carried over from the state's existing extra, not from this result.
     */
    private fun navigateToPossessionPaymentSummary(result: InvoiceSummaryResponse?) {
        PossessionMainStepsScreenRoute.navigateTo(
            navController,
            VehicleRegistrationExtra(
                applicationRefNo = result?.invoiceSummary?.applicationReferenceNo,
                step = PossessionSteps.PAYMENT_SUMMARY.step,
                loadBasketResponse = _uiReviewState.value.vehicleRegistrationExtra?.loadBasketResponse,
                invoiceSummaryResponse = result,
                basketRefNo = result?.invoiceSummary?.applicationReferenceNo ?: "",
                rtaPaymentReference = result?.paymentDetails?.rtaPaymentReference,
                totalAmount = result?.invoiceSummary?.totalAmountDue?.toString()
            )
        )
    }

}
