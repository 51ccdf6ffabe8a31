/*
 * Builds the driving test appointment payment-method screen by handing the generic payment-method
 * screen a view model, the amount due and two callbacks. One callback turns the booking extra into
 * a send-for-payment request, tagged with the driving test appointment journey type, and gets the
 * result flow from this screen's own view model. The other pairs the response's payment URL with
 * the method picked in the generic view model's state and passes both to onClickNextButton.
 */
package com.cysaria.vldl.drivingTestScheduling.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.driverExperience.payment.methods.DriverExperiencePaymentMethodsData
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentExtra
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
fun DrivingTestAppointmentPaymentMethodsScreen(
    model: DrivingTestAppointmentPaymentMethodsViewModel = hiltViewModel(),
    extra: BookOrChangeAppointmentPaymentExtra,
    navController: NavController,
    onClickNextButton: (DriverExperiencePaymentMethodsData) -> Unit,
) {
    // A different view model from model; it holds the selection state read below and is also
    // passed to the generic screen.
    val paymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val paymentMethodsUiState = paymentMethodsViewModel.uiState.collectAsState()
    // Re-read only when the selection changes; the success callback uses this value, so while it
    // is null no navigation happens.
    val selectedPaymentMethod = remember(paymentMethodsUiState.value.selectedPaymentMethod) {
        paymentMethodsUiState.value.selectedPaymentMethod
    }
    // Rebuilt on every recomposition with only totalAmount set, so the generic screen gets the
    // amount due from here, not from paymentMethodsUiState.
    val genericUiState = PaymentMethodsUiState(
        totalAmount = extra.totalAmountDue,
    )

    GenericPaymentMethodsScreen(
        model = paymentMethodsViewModel,
        paymentMethodsUiState = genericUiState,
        controller = navController,
        createSendForPaymentRequest = {
            model.createSendForPaymentRequest(
                licensingAuth = extra.guestLicensingAuth,
                requestBody = DriverLicensePaymentRequestBody.SendForPaymentRequest(
                    journeyType = DriverLicenseJourneyType.DRIVING_TEST_APPOINTMENT.journeyType,
                    journeyRefNo = extra.journeyRefNo,
                    invoiceNumber = extra.invoiceNumber,
                    rtaPaymentReference = extra.rtaPaymentReference,
                    amount = extra.totalAmountDue
                )
            )
        },
        onSuccessResponseState = {res ->
            val paymentUrl = res.url
            paymentUrl?.let { url ->
                selectedPaymentMethod?.let { pm ->
                    onClickNextButton(DriverExperiencePaymentMethodsData(
                            webViewUrl = url,
                            paymentMethod = pm,
                        ))
                }
            }
        }
    )
}
