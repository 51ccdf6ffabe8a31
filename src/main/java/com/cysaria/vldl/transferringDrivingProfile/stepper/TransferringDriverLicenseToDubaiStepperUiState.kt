/*
 * Holds the stepper screen's state in Compose state objects and derives the next step's title and
 * the visible steps from the selected delivery method. Readers of these values in composition
 * recompose when selectedDeliveryMethod changes. currentStepEnum and currentStepNumber are plain
 * vals, so changing steps needs a new instance, for example via copy; the copy shares the same
 * MutableState objects and builds its own derived states.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryData

data class TransferringDriverLicenseToDubaiStepperUiState(
    val currentStepEnum: TransferringDriverLicenseToDubaiStepperStepEnum? = null,
    val currentStepNumber: Int? = null,
    val selectedDeliveryMethod: MutableState<TransferDriverLicenseDeliveryMethod?> = mutableStateOf(null),
    val transactionId: MutableState<String?> = mutableStateOf(null),
    val courierDeliveryResponse: MutableState<SetCourierComponentResult?> = mutableStateOf(null),

    val paymentSummaryData: MutableState<TransferringDrivingProfilePaymentSummaryData?> = mutableStateOf(null)
) {

    private val isCourierMethodSelectedState: State<Boolean> =
        derivedStateOf { selectedDeliveryMethod.value == TransferDriverLicenseDeliveryMethod.DELIVERY_BY_COURIER }
    private val isCourierMethodSelected by isCourierMethodSelectedState

    /**
     * Null before any step is set, and on PAYMENT_SUMMARY, whose lambda returns null.
     */
    private val nextStepTitleResIdState: State<Int?> =
        derivedStateOf { currentStepEnum?.nextStepTitleResId?.invoke(isCourierMethodSelected) }
    val nextStepTitleResId by nextStepTitleResIdState

    // The courier step is only shown when delivery by courier is selected
    private val stepsState: State<List<TransferringDriverLicenseToDubaiStepperStepEnum>> =
        derivedStateOf {
            TransferringDriverLicenseToDubaiStepperStepEnum.values().toMutableList()
                .apply {
                    // Example: with no method or a non-courier method selected, steps is
                    // DELIVERY_METHOD, REVIEW_SUMMARY, PAYMENT_SUMMARY; with courier it holds all
                    // four in enum order.
                    if (!isCourierMethodSelected) this.remove(TransferringDriverLicenseToDubaiStepperStepEnum.DELIVERY_BY_COURIER)
                }.toList()
        }
    val steps by stepsState
}
