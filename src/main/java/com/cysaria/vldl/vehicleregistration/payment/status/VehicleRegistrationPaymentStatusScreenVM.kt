/*
 * Drives a vehicle registration payment status screen by loading a basket through a
 * caller-supplied request, then loading either the collection center or the courier delivery
 * details for it, and downloading receipt and certificate PDFs. All results go into one state flow
 * as copies of the previous state, and every request shows the loader first and hides it on the
 * first emission. The lambda for getBasketByRefNumber normally comes from
 * loadBasketByReferenceRequest. setController must run before navigateToService.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model is injected by Hilt. The common repository is wrapped in dagger.Lazy, so it is
 * only obtained when a certificate download first calls get().
 */
@HiltViewModel
class VehicleRegistrationPaymentStatusScreenVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: PaymentRepository,
    private val courierRepository: CourierRepository,
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    private val commonRepository: dagger.Lazy<DriverLicenseCommonRepository>,


    ) : VLBaseViewModel() {

    /**
     * Only this class writes the mutable flow, and the screen reads the read-only view. Each
     * change goes through update with copy, so writes from parallel coroutines keep each other's
     * fields.
     */
    private val _uiState = MutableStateFlow(VehicleRegistrationPaymentStatusState())
    val uiState: StateFlow<VehicleRegistrationPaymentStatusState> = _uiState

    /**
     * Stores the controller in the navController property inherited from the base class, which
     * navigateToService uses.
     */
    fun setController(controller: NavController) {
        this.navController = controller
    }


    private fun getCenterDetails(
        tradeLicenseNo: String,
        loadBasketResponse: LoadBasketResponse
    ) {
        // With a null basketRefNo the method does nothing: no loader is shown and the state stays
        // as it is.
        loadBasketResponse.basketRefNo?.let {
            updateLoader(true)
            viewModelScope.launch {
                vehicleRegistrationRepository.getCenters(
                    basketRef = it
                ).collect {
                    // The loader is hidden on every emission, so a flow that emits more than once
                    // hides it after the first one.
                    updateLoader(false)
                    if (it is NetworkResult.Success) {
                        Log.d("getCenterDetails result", "${it.data} ${tradeLicenseNo}")
                        // The last center with a matching trade licence wins
                        val centerDetails =
                            it.data?.lastOrNull { it.tradeLicenseNumber == tradeLicenseNo }

                        // When no center matches, the state is left unchanged. The basket was
                        // already stored by getBasketByRefNumber.
                        if (centerDetails != null) {
                            _uiState.update {
                                it.copy(
                                    selectedCenter = centerDetails,
                                    loadBasketResponse = loadBasketResponse
                                )
                            }
                            println(centerDetails)
                        }
                    } else updateErrorState(it.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * Takes a factory rather than a flow, so the caller picks the repository. The request starts
     * only when the factory is invoked inside the coroutine.
     */
    fun getBasketByRefNumber(
        loadBasketByNumberRequest: () -> Flow<NetworkResult<LoadBasketResponse>>,
    ) {
        updateLoader(true)
        viewModelScope.launch {
            loadBasketByNumberRequest().collect {
                updateLoader(false)
                if (it is NetworkResult.Success) {
                    // The basket is stored before the follow-up request, so the screen has the
                    // reference even if that request fails.
                    _uiState.update { uiState ->
                        uiState.copy(
                            applicationRef = it.data?.basketRefNo,
                            loadBasketResponse = it.data,
                        )
                    }
                    // Only the first application decides the delivery route: a corporate plate
                    // delivery loads centers for its trade licence, anything else loads courier
                    // details. An empty applications list loads courier details.
                    val plateDeliveryCorporate =
                        it.data?.applications?.firstOrNull()?.applicationCriteria?.plateDeliveryCorporate
                    // it.data cannot be null on this branch, because plateDeliveryCorporate was
                    // read through it. A null trade licence is passed on as the result of
                    // orEmpty().
                    if (plateDeliveryCorporate != null) getCenterDetails(
                        plateDeliveryCorporate.tradeLicenseNo.orEmpty(),
                        it.data!!
                    )
                    else {
                        // A successful result with null data triggers no follow-up request.
                        it.data?.let { data -> loadAramexDetailsByReferenceNumber(data) }
                    }
                } else updateErrorState(it.asErrorEntity(), true)
            }
        }
    }


    /**
     * The when is exhaustive over the enum, so a new ServiceVehicleRegistration value needs its
     * own branch here before this compiles.
     */
    fun loadBasketByReferenceRequest(
        serviceVehicleRegistration: ServiceVehicleRegistration,
        basketNumber: String
    ): Flow<NetworkResult<LoadBasketResponse>> {
        return when (serviceVehicleRegistration) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> vehicleRegistrationRepository.loadBasketByReferenceNumber(
                basketNumber
            )

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> vehicleRegistrationPossessionNonRegisterRepository.loadBasketByReferenceNumber(
                basketNumber
            )
        }

    }


    /**
     * A null basketRefNo is replaced by the literal fallback before the courier request is sent.
     */
    private fun loadAramexDetailsByReferenceNumber(
        loadBasketResponse: LoadBasketResponse
    ) {
        updateLoader(true)
        viewModelScope.launch {
            courierRepository.getServiceDeliveryRequest(
                basketRef = loadBasketResponse.basketRefNo ?: "",
            ).collect {
                updateLoader(false)
                // Unlike the other requests, a failure here is only logged. It does not set the
                // error state or show the bottom sheet.
                if (it is NetworkResult.Success) {
                    Log.d(
                        "loadAramexDetailsByReferenceNumber",
                        it.data.toString()
                    )
                    // Null data leaves the state unchanged, so no delivery details are shown.
                    if (it.data != null)
                        _uiState.update { state ->
                            state.copy(
                                serviceDeliveryResponse = it.data,
                                loadBasketResponse = loadBasketResponse
                            )
                        }
                } else Log.d("loadAramexDetailsByReferenceNumber", "error ${it.message}")
            }
        }
    }

    /**
     * The save happens inside map, so the loader is hidden only after the PDF has been written, or
     * after writing it has failed.
     */
    fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String) {
        updateLoader(true)
        viewModelScope.launch {
            paymentRepository.getReceiptReplaceVL(
                rtaPaymentRef = rtaPaymentReference,
            )
                .map {
                    validateResultAndDownloadPdfFile(it)
                }.collect {
                    updateLoader(false)
                    // The map step has already tried to save the file, and a missing or unsaved
                    // PDF was replaced there with unKnownError().
                    if (it is NetworkResult.Error)
                        updateErrorState(it.asErrorEntity(), true)
                }
        }
    }

    fun downloadCertificate(serviceCode: Int, rtaPaymentReference: String) {
        updateLoader(true)
        // Clears any previous error and hides the sheet before the new download starts.
        updateErrorState(null, false)
        viewModelScope.launch {
            commonRepository.get()
                .createDriverLicenseDownloadCertificateRequest(
                    null,
                    DownloadCertificatePdfRequestBody(
                        serviceCode = serviceCode,
                        transactionIdOrRtaPaymentRef = rtaPaymentReference
                    )
                ).map {
                    // The certificate's Base64 is taken directly from result.data. The file name
                    // comes from the payment reference and is only computed when there is content
                    // to save.
                    validateResultAndDownloadPdfFile(
                        it,
                        { result -> result.data },
                        { getCertificateFileName(rtaPaymentReference) }
                    )
                }
                .collect {
                    updateLoader(false)
                    if (it is NetworkResult.Error)
                        updateErrorState(it.asErrorEntity(), true)
                }
        }
    }

    // Saves the Base64 PDF of a successful result; a missing or unsaved file becomes an unknown error
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64Encoded: (networkResult: NetworkResult.Success<T>) -> String?,
        fileName: () -> String,
    ): NetworkResult<T> {
        // Results that are not Success are returned as they are, so network errors reach the
        // collector unchanged.
        if (result is NetworkResult.Success<T>) {
            val receiptBase64 =
                receiptBase64Encoded(result)


            // For example, a null or empty string returns unKnownError() without calling fileName
            // or shareAndSavePdf.
            return if (receiptBase64.isNullOrEmpty()) {
                unKnownError()
            } else {
                val fileNameValue = fileName()
                val isSavedSuccessfully =
                    shareAndSavePdf(
                        base64Image = receiptBase64,
                        context = context,
                        fileName = fileNameValue
                    )
                if (isSavedSuccessfully) {
                    result
                } else {
                    unKnownError()
                }
            }
        }
        return result
    }

    /**
     * Receipt variant: reads the receipt field of the response and calls shareAndSavePdf without a
     * file name argument. A Success with null data or a null receipt returns unKnownError() early.
     */
    private suspend fun validateResultAndDownloadPdfFile(result: NetworkResult<ReceiptResponse>):
            NetworkResult<ReceiptResponse> {
        return if (result is NetworkResult.Success<ReceiptResponse>) {
            val receiptBase64 =
                result.data?.receipt ?: return unKnownError()

            if (shareAndSavePdf(
                    receiptBase64, context
                )
            ) {
                result
            } else {
                unKnownError()
            }
        } else {
            result
        }
    }

    /**
     * Toggles only isLoading, and the other state fields stay as they are.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Sets the error and the sheet flag together in one update, so the screen never sees one
     * changed without the other.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean,
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Hides the sheet but keeps the current errorEntity in the state.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    fun navigateToService() {
        // Uses the controller given to setController, so that call must come first.
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }


}
