/*
 * Drives the delivery-method step of replacing a vehicle license and exposes its screen state as a
 * StateFlow. On submit, replaceVL builds a replacement application, and createApplication sends
 * it. A successful send chains either to a courier delivery transaction or to an invoice,
 * depending on the chosen method, and that second call navigates to the next step on success.
 * Every outcome is written into the single DeliveryMethodState, whether loader, selected method,
 * sheet flags or error entity. The loader switched on at submit stays on across both chained
 * requests until a failure or the second request emits.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.ReplaceVehicleLicenseCommonHelper
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.vehicle.DeliveryOption
import com.cysaria.vldl.dao.vehicle.VLCreateApplication
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehicleMainStepsScreenRoute
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeliveryMethodViewModel @Inject constructor(
    private val replaceVehicleLicenseCommonHelper: ReplaceVehicleLicenseCommonHelper,
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val aramexRepository: AramexRepository
) : ViewModel() {

    /**
     * Holds all screen state. Each update copies the current DeliveryMethodState, so fields not
     * named in the copy keep their values.
     */
    private val _uiState: MutableStateFlow<DeliveryMethodState> = MutableStateFlow(
        DeliveryMethodState()
    )
    val uiState: StateFlow<DeliveryMethodState> = _uiState

    /**
     * A null method is ignored, so the previous selection and isMethodSelected stay as they were.
     */
    fun onMethodSelected(method: LicenseServiceTabMethodType?) {
        Log.e("onMethodSelected", "${method}")
        method?.let {
            _uiState.value = _uiState.value.copy(
                isMethodSelected = true,
                selectedMethod = method
            )
        }
    }

    fun replaceVL(replaceVehicleExtra: ReplaceVehicleExtra, navController: NavController) {
        updateLoader(isLoading = true)
        // Comparing with false means a null isCardPrinted leaves the user's choice alone. Only an
        // explicit false forces Courier before the delivery option is derived below.
        if (replaceVehicleExtra.isCardPrinted == false) {
            _uiState.update {
                it.copy(selectedMethod = LicenseServiceTabMethodType.Courier)
            }
        }
        // A missing vehicle summary yields an empty chassis number, which is still sent in the
        // application.
        val chassisNumber =
            replaceVehicleExtra.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber ?: ""
        // Only Kiosk maps to DIGITAL_CARD, and every other value, including null, maps to COURIER.
        // For example, an unprinted card forced to Courier above gives COURIER here.
        val deliveryOption =
            if (uiState.value.selectedMethod == LicenseServiceTabMethodType.Kiosk) DeliveryOption.DIGITAL_CARD else DeliveryOption.COURIER
        val application = VLCreateApplication(chassisNumber, deliveryOption = deliveryOption)

        // The selected method passed on is read after the possible Courier override, so
        // createApplication branches on the same value used for the delivery option.
        replaceVehicleExtra.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber.also {
            createApplication(
                navController,
                replaceVehicleExtra,
                application,
                uiState.value.selectedMethod
            )
        }
    }

    private fun createApplication(
        navController: NavController,
        extra: ReplaceVehicleExtra,
        application: VLCreateApplication,
        licenseServiceTabMethodType: LicenseServiceTabMethodType?
    ) {
        viewModelScope.launch {
            vehicleLicenseRepository.createReplaceVehicleApplication(
                extra.guestLicensingAuth?.licensingAuthType,
                extra.guestLicensingAuth?.licensingAuthJsonPayload,
                application
            ).collect {
                // Any result other than Success, including NoContent, ends the flow here by hiding
                // the loader and raising the error sheet.
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("DATA", it.data?.applicationReferenceNo.toString())
                        // A missing reference number is passed on as an empty string in both
                        // branches.
                        if (licenseServiceTabMethodType == LicenseServiceTabMethodType.Courier) {
                            createAramexTransaction(
                                it.data?.applicationReferenceNo ?: "",
                                extra,
                                navController
                            )

                        } else if (licenseServiceTabMethodType == LicenseServiceTabMethodType.Kiosk) {
                            createInVoice(extra, it.data?.applicationReferenceNo ?: "", navController)
                        }
                    }

                    else -> {
                        updateLoader(isLoading = false)
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Handles the courier follow-up. The loader is cleared on each emission before the result is
     * examined, so success and failure both stop it.
     */
    fun createAramexTransaction(
        applicationRefNumber: String,
        extra: ReplaceVehicleExtra,
        navController: NavController
    ) {
        viewModelScope.launch {
            aramexRepository.createVLAramexDeliveryTransaction(
                authType = extra.guestLicensingAuth?.licensingAuthType,
                authPayload = extra.guestLicensingAuth?.licensingAuthJsonPayload,
                applicationRefNumber
            ).collect {
                updateLoader(isLoading = false)
                when (it) {
                    is NetworkResult.Success, is NetworkResult.NoContent -> {
                        // Moves to the AramexDeliveryMethod step with a copy of the extra that
                        // carries the new reference number and transaction id and marks the card
                        // as printed.
                        ReplaceVehicleMainStepsScreenRoute.navigateTo(
                           navController,

                             extra.copy(
                                applicationReferenceNo = applicationRefNumber,
                                step = ReplaceVehicleSteps.AramexDeliveryMethod.step,
                                isCardPrinted = true,
                                transactionId = it.data?.transactionId
                            )
                        )



                    }

                    else -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Handles the kiosk follow-up. Only Success navigates, and every other result, NoContent
     * included, shows the error sheet.
     */
    fun createInVoice(
        replaceVehicleExtra: ReplaceVehicleExtra,
        applicationRefNumber: String,
        navController: NavController
    ) {
        viewModelScope.launch {
            vehicleLicenseRepository.createInvoice(
                replaceVehicleExtra.guestLicensingAuth?.licensingAuthType,
                replaceVehicleExtra.guestLicensingAuth?.licensingAuthJsonPayload,
                applicationRefNumber
            ).onEach {
                // Using onEach followed by an empty collect processes each emission in turn, the
                // same way a collect lambda would.
                updateLoader(isLoading = false)
                if (it is NetworkResult.Success) {
                    // Goes to the payment summary step carrying the reference number from the
                    // created application.
                    ReplaceVehicleMainStepsScreenRoute.navigateTo(
                        navController, replaceVehicleExtra.copy(
                            step = ReplaceVehicleSteps.PAYMENT_SUMMARY.step,
                            applicationReferenceNo = applicationRefNumber
                        )
                    )
                } else {
                    updateErrorState(it.asErrorEntity(), true)
                }
            }.collect()
        }
    }

    /**
     * Only raises the sheet flag; the selected method is left as it is.
     */
    fun openDeliveryMethodSheet() {
        _uiState.update {
            it.copy(isDeliveryMethodSheetShown = true)
        }
    }

    /**
     * Called by replaceVL to start the loader and by each request handler to stop it.
     */
    fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Stores the error together with the sheet flag in one update, so the UI never sees the flag
     * without its error.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
    
    /**
     * Clears isDeliveryMethodSheetShown, while errorEntity and isShowErrorBottomSheet keep their
     * current values.
     */
    fun onResetIsShowErrorBottomSheet() {
        _uiState.update {
            it.copy(isDeliveryMethodSheetShown = false)
        }
    }
}
