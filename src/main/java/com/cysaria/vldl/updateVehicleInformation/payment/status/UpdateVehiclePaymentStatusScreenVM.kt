/*
 * Drives the screen shown after a vehicle-information update payment, holding a single
 * UpdateVehiclePaymentStatusState in a StateFlow that every public action changes through
 * copy-based updates. Each network action sets the loader, launches in viewModelScope, collects a
 * repository flow, clears the loader on each emission and, on failure, stores an error entity and
 * raises the error bottom sheet. The two download paths map a successful response through a
 * validate-and-save step that decodes a base64 PDF to a file and turns a missing payload or failed
 * save into an unknown-error result. Card details and courier delivery details are copied into the
 * state for display, and the login flag tracks the data store for the ViewModel's lifetime.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.name
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.utils.getVehicleLicenseFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every request passes the licensing authentication held by the IdentityVerificationManager
 * singleton at call time, so a null authentication still sends the request, with null auth fields.
 */
class UpdateVehiclePaymentStatusScreenVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rtaDataStore: RtaDataStore,
    private val paymentRepository: PaymentRepository,
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>,
    private val courierRepository: CourierRepository
): ViewModel(){
    /**
     * Every writer goes through update with copy, so concurrent coroutines changing different
     * fields do not overwrite each other's changes.
     */
    private val _uiState = MutableStateFlow(UpdateVehiclePaymentStatusState())
    val uiState: StateFlow<UpdateVehiclePaymentStatusState> = _uiState

    /**
     * Starts the login-status collection as soon as the ViewModel is created, before the screen
     * issues any request.
     */
    init {
        getCurrentUserStatus()
    }

    /**
     * The collection has no end of its own; it stops only when viewModelScope is cancelled as the
     * ViewModel is cleared, and it rewrites isLoggedIn on each emission.
     */
    private fun getCurrentUserStatus() {
        viewModelScope.launch {
            rtaDataStore.isUserLoggedin.collect { isLoggedIn ->
                _uiState.update {
                    it.copy(isLoggedIn = isLoggedIn)
                }
            }
        }
    }


    /**
     * The loader is switched on before the coroutine starts, so the UI shows it even before the
     * first emission arrives.
     */
    fun downloadPaymentReceiptPdfFile(rtaPaymentReference:String) {
        updateLoader(true)
        viewModelScope.launch {
            paymentRepository.getReceiptReplaceVL(
                IdentityVerificationManager.instance.licensingAuth?.licensingAuthType,
                IdentityVerificationManager.instance.licensingAuth?.licensingAuthJsonPayload,
                rtaPaymentReference
            ).map { result ->
                validateResultAndDownloadPdfFile(result)
            }.collect { result ->
                    updateLoader(false)
                    // Only an Error result reaches the bottom sheet; a Success that was saved
                    // passes through with nothing more than the loader being cleared.
                    if (result is NetworkResult.Error) {
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }

        }
    }

    /**
     * A Success without a receipt, or one whose PDF could not be saved, is replaced by
     * unKnownError() so the collector does not treat it as a success; results that are not Success
     * are returned unchanged.
     */
    private suspend fun validateResultAndDownloadPdfFile(result: NetworkResult<ReceiptResponse>): NetworkResult<ReceiptResponse> {
        if (result is NetworkResult.Success) {
            val base64 = result.data?.receipt ?: return unKnownError()
            val isDownloadReceiptSuccess =
                shareAndSavePdf(base64Image = base64, context = context)
            if (isDownloadReceiptSuccess.not()) {
                return unKnownError()
            }
        }
        return result
    }

    /**
     * The chassis number falls back to an empty string when any link in the extra's nested chain
     * is null, so the request is still sent.
     */
    fun getVehicleCardDetails(extra: UpdateVehicleInformationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleCardDetails(
                licencingAuth = IdentityVerificationManager.instance.licensingAuth,
                chassisNumber = extra.updateVehicleInfoResponse?.applicationCriteria?.vehicleInfo?.chassisNumber.orEmpty()
            ).collect { result ->
                updateLoader(false)
                // Any result other than Success, not only Error, is sent to the error sheet.
                when(result){
                    is NetworkResult.Success -> {
                        // A Success with null data clears the loader but leaves the card model and
                        // error state as they were.
                        result.data?.let {

                            val plateNumber =
                                it.vehicleLicense?.plateSummary?.plateNumberDetails?.plateNumber
                            val plateNumberDetails= it.vehicleLicense?.plateSummary?.plateNumberDetails
                            val licenseSummary = it.vehicleLicense?.licenseSummary
                            val plateCode = plateNumberDetails?.plateCategory?.plateCode?.code
                            // The issuing place is fixed to constant Arabic and English values
                            // rather than read from the response.
                            val plateSource = "دبي"
                            // The card leaves the traffic code empty when the unified number is
                            // absent.
                            val rtaCode = it.customerInfo?.rtaUnifiedNo?.toString().orEmpty()
                            val plateSourceABic = "Dubai"
                            // The plate category's name, not its code, becomes the card's category
                            // text, while plateCode above supplies the code.
                            val vehicleType = plateNumberDetails?.plateCategory?.name
                            val ownerArabicName = it.customerInfo?.arabicFullName
                            val ownerEnglishName = it.customerInfo?.englishFullName
                            // Both nationality fields read the same nationality object: the Arabic
                            // name feeds nationalityAr and the English name feeds nationalityEn.
                            val ownerEidaNationality =
                                it.customerInfo?.nationality?.nameModel?.name?.ar
                            val ownerPassportNationality =
                                it.customerInfo?.nationality?.nameModel?.name?.en
                            // Expiry and registration dates come from the license summary, not
                            // from the customer, even though the card labels sit next to the owner
                            // fields.
                            val ownerExpiryDate = licenseSummary?.expiryDate
                            val gasExpiryDate = licenseSummary?.expiryDate
                            val issuingDate = licenseSummary?.issueDate
                            val insuranceCompanyName =
                                licenseSummary?.insuranceSummaryInfo?.insuranceCompany?.fullName
                            val insuranceTypeDescription =
                                licenseSummary?.insuranceSummaryInfo?.insuranceType?.description
                            val arabicMortgagedBank =
                                licenseSummary?.mortgageSummaryInfo?.arabicName
                            val policyNumber =
                                licenseSummary?.insuranceSummaryInfo?.policyNumber

                            // The card model is rebuilt in full on each success, so any field
                            // missing from the response shows as null on the card.
                            _uiState.update { state ->
                                state.copy(
                                    vehicleLicenseCardModel = VehicleLicenseCardModel(
                                        plateCode = plateCode,
                                        plateNumber = plateNumber,
                                        placeIssueAr = plateSource,
                                        placeIssueEn = plateSourceABic,
                                        tcNumber = rtaCode,
                                        plateCategory = vehicleType,
                                        ownerAr = ownerArabicName,
                                        ownerEn = ownerEnglishName,
                                        nationalityAr = ownerEidaNationality,
                                        nationalityEn = ownerPassportNationality,
                                        expiryDate = ownerExpiryDate,
                                                                                regDate = issuingDate,
                                        policyName = insuranceCompanyName,
                                                                                mortgageByAr = arabicMortgagedBank,
                                        policyNumber = policyNumber
                                    )
                                )
                            }
                        }

                    }
                    else -> {
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Only a Success with data changes the state; for any other result the loader is cleared and
     * no error sheet is raised.
     */
    fun loadAramexDetailsByReferenceNumber(extra: UpdateVehicleInformationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            courierRepository.getServiceDeliveryRequest(
                IdentityVerificationManager.instance.licensingAuth,
                extra.applicationReference.orEmpty()
            ).collect { result ->
                updateLoader(false)
                if (result is NetworkResult.Success) {
                    result.data?.let {
                        _uiState.update { state ->
                            state.copy(
                                aramexDeliveryResponse = it
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The request wraps the single application reference in a one-element list, using an empty
     * string when the reference is null.
     */
    fun downloadCard(extra: UpdateVehicleInformationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getVehicleLicenseCard(
                licencingAuth = IdentityVerificationManager.instance.licensingAuth,
                vehicleCardRequest = VehicleCardRequest(listOf(extra.applicationReference.orEmpty()))
            ).map { result ->
                validateResultAndDownloadPdfFile(
                    result = result,
                    receiptBase64 = { result.data?.registrationCard },
                    fileName = { getVehicleLicenseFileName(extra.rtaPaymentReference.orEmpty()) }
                )
            }.collect { result ->
                updateLoader(false)
                // As with the receipt download, a failed save or an empty card payload takes the
                // same error path as a failed request.
                if (result is NetworkResult.Error) {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }

        }
    }

    /**
     * This generic overload takes the payload and the file name as lambdas, so the file name is
     * built only after a non-empty base64 payload has been found.
     */
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {

        if (result is NetworkResult.Success) {
            val base64 = receiptBase64(result)
            // Unlike the receipt overload, an empty string is rejected here as well as null.
            if (base64.isNullOrEmpty()) {
                return unKnownError()
            }
            // also hands back the Boolean from the save, and the non-local return inside it exits
            // the whole function with an unknown error when that Boolean is false.
            shareAndSavePdf(base64Image = base64, context = context, fileName = fileName()).also {
                if (it.not()) {
                    return unKnownError()
                }
            }
        }
        return result
    }

    /**
     * Called with true before each request and with false on each emission, so a flow that emits
     * more than once turns the loader off after its first emission.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * Public so the screen can set or clear the error itself; it replaces the entity and the sheet
     * flag together.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { state ->
            state.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

    /**
     * Navigates to the dashboard root destination; nothing is popped off the back stack here.
     */
    fun navigateToDashboard(navController: NavController) {
        navController.navigate(
            DashboardDirection.root.destination
        )
    }
    /**
     * Dagger's Lazy creates the route on the first get and reuses it afterwards.
     */
    fun navigateToVehicleLicense(navController: NavController){
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }

    /**
     * Hides the sheet but keeps errorEntity, so the last error stays in the state until the next
     * updateErrorState call.
     */
    fun resetBottomSheet(){
        _uiState.update { state->
            state.copy(
                isShowErrorBottomSheet = false
            )
        }
    }
}
