/*
 * Runs the booking summary screen for a driving test appointment. setController supplies the
 * navigation controller and route extra, and then submits the appointment request. The response is
 * stored in uiState, which holds the loading, error and terms-acceptance flags beside it. When the
 * user goes on, navigateToSuccess either confirms the appointment at once, when the stored
 * response has skipPay set, or passes the payment and booking details to the payment route. A
 * failure in either network call shows the error sheet, and dismissing it leaves the screen if no
 * submit response was stored.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentResponse
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRouteExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.DrivingTestAppointmentSuccessExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.DrivingTestAppointmentSuccessScreenRoute
import com.cysaria.vldl.repository.DriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookingSummaryViewModel @Inject constructor(private val driverLicenseRepository: DriverLicenseRepository) :
    ViewModel() {
    /**
     * Set only by setController, so navigateToSuccess and resetIsShowErrorBottomSheet throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var navController: NavController
    /**
     * Stays null until setController runs, and every read uses a safe call, so missing values fall
     * back to empty strings, 0.0, false or null.
     */
    var extra: BookingSummaryScreenRouteExtra? = null
        private set
    val uiState = BookingSummaryUiState()

    fun setController(
        navController: NavController,
        extra: BookingSummaryScreenRouteExtra
    ) {
        this.navController = navController
        this.extra = extra
        // Each call launches a new submission, so calling setController again sends the request
        // again.
        submitDrivingTestAppointment()
    }

    fun navigateToSuccess(examLanguage: String) {
        val response = uiState.submitResponse.value
        // No payment required: confirm the appointment directly
        if (response?.skipPay == true) {
            confirmDrivingTestAppointment(examLanguage)
        } else {
            // A missing response or payment does not block navigation: with no stored response the
            // route gets totalAmountDue 0.0 and empty reference strings.
            val totalAmount = response?.payment?.totalAmount ?: 0.0
            val paymentMethod = PaymentMethod.DUBAI_PAY
            val orderRef =
                DriverLicenseJourneyType.DRIVING_TEST_APPOINTMENT.journeyType
            val journeyRefNo: String = response?.payment?.journeyRefNo ?: ""
            val cartRefNo: String = response?.payment?.invoiceNumber ?: ""
            val rtaPaymentReference: String = response?.payment?.rtaPaymentReference ?: ""
            val licenseAuth = this.extra?.licenseAuth
            val referenceNo = extra?.request?.applicationReferenceNo ?: ""
            val currentPhase = this.extra?.currentPhase
            val currentPhaseStatus = this.extra?.currentPhaseStatus
            val defaultContent =
                response?.toBookingDetailsSection(examLanguage) ?: BookingSummaryContentImp()
            val isAmend = this.extra?.isAmend ?: false
            BookOrChangeAppointmentPaymentRoute.navigateTo(
                navController = navController,
                extra = BookOrChangeAppointmentPaymentExtra(
                    totalAmountDue = totalAmount,
                    paymentMethod = paymentMethod,
                    journeyType = orderRef,
                    journeyRefNo = journeyRefNo,
                    invoiceNumber = cartRefNo,
                    rtaPaymentReference = rtaPaymentReference,
                    guestLicensingAuth = licenseAuth,
                    currentPhase = currentPhase,
                    currentPhaseStatus = currentPhaseStatus,
                    bookingDetails = defaultContent,
                    isAmend = isAmend,
                    applicationReferenceNo = referenceNo
                ),
            )
        }
    }

    fun onChangeTermsAndConditionStatus(status: Boolean) {
        uiState.acceptTermsConditions.value = status
    }

    private fun submitDrivingTestAppointment() {
        // With no request in extra, nothing is sent, the loader is never shown and submitResponse
        // stays null.
        val submitRequest = extra?.request
        if (submitRequest != null) {
            updateLoaderState(true)
            viewModelScope.launch {
                val response = driverLicenseRepository.submitDrivingTestAppointment(
                    extra?.licenseAuth,
                    submitRequest,
                )
                // The loader is cleared before the result is checked, so it turns off on success
                // and on failure alike.
                updateLoaderState(false)
                if (response is NetworkResult.Success) {
                    val responseData =
                        response.data as SubmitAppointmentResponse?
                    if (responseData != null) {
                        uiState.submitResponse.value = responseData
                    }
                } else {
                    updateErrorState(response.asErrorEntity(), true)
                }
            }
        }
    }

    private fun confirmDrivingTestAppointment(examLanguage: String) {
        updateLoaderState(true)
        viewModelScope.launch {
            val response = driverLicenseRepository.confirmDrivingTestAppointment(
                extra?.licenseAuth,
                ConfirmAppointmentRequest(extra?.request?.applicationReferenceNo ?: ""),
            )
            updateLoaderState(false)
            if (response is NetworkResult.Success) {
                // The success screen is built from the stored submit response, not from the
                // confirm response, so a successful confirm with nothing stored navigates nowhere.
                val responseData = uiState.submitResponse.value
                if (responseData != null) {
                    DrivingTestAppointmentSuccessScreenRoute.navigateTo(
                        navController,
                        DrivingTestAppointmentSuccessExtra(
                            responseData.payment?.totalAmount ?: 0.0,
                            PaymentMethod.DUBAI_PAY,
                            responseData.payment?.rtaPaymentReference ?: "",
                            extra?.licenseAuth,
                            extra?.currentPhase,
                            extra?.currentPhaseStatus,
                            responseData.toBookingDetailsSection(
                                examLanguage
                            ),
                            extra?.isAmend ?: false,
                            PaymentResultStatus.SUCCESS
                        ))
                }
            } else {
                updateErrorState(response.asErrorEntity(), true)
            }
        }
    }

    /**
     * The default of false lets a call with no argument hide the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        uiState.errorEntity.value =
            errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetIsShowErrorBottomSheet() {
        // This puts a default ErrorEntity in place and hides the error sheet before the exit
        // check.
        updateErrorState(null, false)
        // Leave the screen if the appointment could not be submitted
        if (uiState.submitResponse.value == null) {
            navController.navigateUp()
        }
    }
}
