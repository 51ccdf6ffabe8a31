/*
 * Backs the payment status screen after a vehicle license replacement by tracking whether the user
 * is logged in, downloading the payment receipt and the license card as PDFs, loading card details
 * and navigating onward. All screen data lives in one state flow that each step changes through
 * copy. Each request sets the loader before its coroutine starts and clears it on every result the
 * repository flow emits. Failures go to updateErrorState, which shows the error bottom sheet until
 * resetBottomSheet hides it. The login collection starts in init, so it runs for the whole life of
 * the ViewModel.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.utils.getVehicleLicenseFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The dependencies are injected; the docs route is wrapped in dagger.Lazy, so it is only created
 * on the first get() in navigateToVehicleLicense.
 */
class PaymentStatusViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rtaDataStore: RtaDataStore,
    private val paymentRepository: PaymentRepository,
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val myDocsMainScreenNavRoute: dagger.Lazy<MyDocsMainScreenNavRoute>,
    private val courierRepository: CourierRepository
) : ViewModel() {
    /**
     * Every change goes through update with copy, so coroutines that change different fields at
     * the same time don't overwrite each other's values.
     */
    private val _uiState = MutableStateFlow(PaymentStatusState())
    /**
     * The UI reads this as a read-only view of the same flow, so it can't write state directly.
     */
    val uiState: StateFlow<PaymentStatusState> = _uiState

    init {
        // Starts collecting straight away, so isLoggedIn is current before the screen first reads
        // the state.
        getCurrentUserStatus()
    }

    private fun getCurrentUserStatus() {
        viewModelScope.launch {
            // The coroutine suspends here for as long as the flow keeps emitting, and
            // viewModelScope ends it when the ViewModel is cleared.
            rtaDataStore.isUserLoggedin.collect { isUserLoggedIn ->
                _uiState.update {
                    it.copy(isLoggedIn = isUserLoggedIn)
                }
            }
        }
    }

    /**
     * Fetches the receipt for the payment named by rtaPaymentReference and sends guest licensing
     * details when they exist. It then saves and shares the receipt through the mapping step.
     */
    fun downloadPaymentReceiptPdfFile(replaceVehicleExtra: ReplaceVehicleExtra) {
        updateLoader(true)
        viewModelScope.launch {
            paymentRepository.getReceiptReplaceVL(
                licensingAuthType = replaceVehicleExtra.guestLicensingAuth?.licensingAuthType,
                licensingAuthJsonPayload = replaceVehicleExtra.guestLicensingAuth?.licensingAuthJsonPayload,
                paymentId = replaceVehicleExtra.rtaPaymentReference
            ).map {
                // Each result passes through the save step first, so a success whose PDF can't be
                // saved reaches collect as an error.
                validateResultAndDownloadPdfFile(it)
            }.collect {
                // The loader is cleared on every emission, whatever its outcome.
                updateLoader(false)
                // A success needs no state change, because the file has already been saved and
                // shared inside map.
                if (it is NetworkResult.Error) {
                    val errorEntity = it.asErrorEntity()
                    updateErrorState(errorEntity, true)
                }
            }
        }
    }

    /**
     * Returns an unknown error when a success carries no receipt or shareAndSavePdf reports false.
     * For example, Success with receipt null becomes unKnownError, while Error and every other
     * non-success result pass through unchanged.
     */
    private suspend fun validateResultAndDownloadPdfFile(result: NetworkResult<ReceiptResponse>): NetworkResult<ReceiptResponse> {
        return when (result) {
            is NetworkResult.Success -> {
                val receipt = result.data?.receipt
                if (receipt == null) {
                    unKnownError<ReceiptResponse>()
                } else {
                    val isDownloaded = receipt.shareAndSavePdf(
                        context = context
                    )

                    if (isDownloaded) {
                        result
                    } else {
                        unKnownError<ReceiptResponse>()
                    }
                }

            }

            else -> {
                result
            }
        }
    }

    /**
     * Loads the license details for the vehicle's chassis number and maps them into the card model
     * held in state for the screen to draw.
     */
    fun getVehicleCardDetails(replaceVehicleExtra: ReplaceVehicleExtra){
        updateLoader(true)

        viewModelScope.launch {

            vehicleLicenseRepository.getVehicleCardDetails(
                replaceVehicleExtra.guestLicensingAuth,
                chassisNumber = replaceVehicleExtra.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber.orEmpty(),
            ).collect { result ->
                updateLoader(false)
                when (result) {
                    is NetworkResult.Success -> {
                        // A success with null data only clears the loader and leaves the card
                        // model as it was.
                        result.data?.let {
                            // Every field is read through safe calls, so a missing part of the
                            // response leaves that card field null instead of throwing.
                            val vehicleLicenseCardModel = VehicleLicenseCardModel(
                                plateNumber = it.vehicleLicense?.plateSummary?.plateNumberDetails?.plateNumber,
                                plateCode = it.vehicleLicense?.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.code,
                                plateCity = "Dubai",
                                plateCityAr = "\u062f\u0628\u064a",
                                idNumber = it.customerInfo?.rtaUnifiedNo?.toString(),
                                plateCategory = it.vehicleLicense?.plateSummary?.plateNumberDetails?.plateCategory?.name,
                                licenseNumberArabic = it.customerInfo?.arabicFullName,
                                licenseNumberEnglish = it.customerInfo?.englishFullName,
                                nationalityEn = it.customerInfo?.nationality?.nameModel?.name?.en,
                                nationalityAr = it.customerInfo?.nationality?.nameModel?.name?.ar,
                                validTo = it.vehicleLicense?.licenseSummary?.expiryDate,
                                issueDate = it.vehicleLicense?.licenseSummary?.issueDate,
                                expiryDate = it.vehicleLicense?.licenseSummary?.expiryDate,
                                insuranceCompanyName = it.vehicleLicense?.licenseSummary?.insuranceSummaryInfo?.insuranceCompany?.fullName,
                                insuranceType = it.vehicleLicense?.licenseSummary?.insuranceSummaryInfo?.insuranceType?.description,
                                policyNo = it.vehicleLicense?.licenseSummary?.insuranceSummaryInfo?.policyNumber,
                                arabicName = it.vehicleLicense?.licenseSummary?.mortgageSummaryInfo?.arabicName
                            )

                            _uiState.update {
                                it.copy(vehicleLicenseCardModel = vehicleLicenseCardModel)
                            }
                        }
                    }

                    else -> {
                        // Every result other than Success lands here, so it is shown in the error
                        // bottom sheet.
                        val errorEntity = result.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }
    }

    /**
     * Requests the registration card PDF for this replacement application and saves it under a
     * file name derived from the payment reference.
     */
    fun downloadCard(replaceVehicleExtra: ReplaceVehicleExtra){

        updateLoader(true)

            viewModelScope.launch {
                // The request body holds exactly one application id, the one from this
                // replacement.
                vehicleLicenseRepository.getVehicleLicenseCard(
                    licensingAuth = replaceVehicleExtra.guestLicensingAuth,
                    body = VehicleCardRequest(
                        applicationIds = listOf(
                            replaceVehicleExtra.applicationReferenceNo ?: "")
                    )
                ).map {result->

                    validateResultAndDownloadPdfFile(result = result,
                        fileName = {replaceVehicleExtra.rtaPaymentReference.orEmpty().getVehicleLicenseFileName()},
                        receiptBase64 = {
                            result.data?.registrationCard
                        }
                    )
                }.collect {
                    // The loader is cleared here; an error result, including a failed save,
                    // is shown in the error state, as for the receipt download.
                    updateLoader(false)
                    if (it is NetworkResult.Error) {
                        val errorEntity = it.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }

            }
    }

    // Saves and shares the Base64 PDF taken from a successful result; an empty or unsaved file becomes an unknown error.
    private suspend fun<T> validateResultAndDownloadPdfFile(result: NetworkResult<T>, receiptBase64:(NetworkResult.Success<T>)->String?, fileName : ()->String): NetworkResult<T> {
        return when (result) {
            is NetworkResult.Success -> {
                // The caller picks the Base64 field out of the success, which lets one helper
                // serve any response type T.
                val receipt = receiptBase64(result)
                // Both null and empty content count as no file, while the receipt variant above
                // checks only null.
                if (receipt.isNullOrEmpty()) {
                    unKnownError<T>()
                } else {
                    // fileName is a lambda, so the name is only built once there is content to
                    // save.
                    val isDownloaded = receipt.shareAndSavePdf(
                        context = context,
                        fileName =fileName()
                    )

                    if (isDownloaded) {
                        result
                    } else {
                        unKnownError<T>()
                    }
                }

            }

            else -> {
                result
            }

        }
    }

    /**
     * Only the loader flag changes; any error or card data already in state is kept.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Sets the error and the sheet flag in a single update, so the sheet is never shown with an
     * outdated error. It is public, so the screen can raise errors too.
     */
    fun updateErrorState(errorEntity: ErrorEntity, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

    fun navigateToService(navController: NavController) {
        // Goes to the service details destination on the caller's NavController.
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }


    fun navigateToVehicleLicense(navController: NavController) {
        // get() creates the route on first use, and later calls return the same instance.
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }

    /**
     * Only hides the sheet; errorEntity stays in state until the next error replaces it.
     */
    fun resetBottomSheet() {
        _uiState.update {
            it.copy(isShowErrorBottomSheet = false)
        }
    }

    fun navigateToCenterList(renewVehicleExtra: RenewVehicleExtra, navController: NavController) {

    }

}
