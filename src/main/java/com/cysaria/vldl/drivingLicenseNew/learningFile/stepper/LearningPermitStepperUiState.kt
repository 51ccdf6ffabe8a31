/*
 * Holds the learning-permit stepper's screen state. The step fields are plain values that are
 * replaced through copy. The delivery method, courier and payment data sit in Compose MutableState
 * holders, which copy shares by reference. The step list and the next-step title are derived from
 * the selected delivery method, so they recompute whenever that holder changes.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum

data class LearningPermitStepperUiState(
    val initialStepEnum: LearningPermitStepperStepEnum? = null,
    val currentStepEnum: LearningPermitStepperStepEnum? = null,
    val currentStepNumber: Int? = null,
    val selectedDeliveryMethod: MutableState<CommonDrivingLicenseDeliveryMethodsEnum?> = mutableStateOf(value = null),
    val courierTransactionId: MutableState<String?> = mutableStateOf(null),
    val courierDeliveryResponse: MutableState<SetCourierComponentResult?> = mutableStateOf(value = null),
    val paymentSummaryData: MutableState<CommonPaymentSummaryData?> = mutableStateOf(value = null),
) {
    /**
     * True only for DELIVERY_BY_COURIER; a null or any other method gives false.
     */
    private val isCourierMethodSelected: Boolean by derivedStateOf {
        selectedDeliveryMethod.value == CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER
    }

    val nextStepTitleResId: Int? by derivedStateOf {
        // Null when there is no current step; otherwise the step's lambda picks the title from
        // whether courier delivery is chosen.
        currentStepEnum?.nextStepTitleResId?.invoke(isCourierMethodSelected)
    }

    /**
     * Starts from every enum entry in declaration order and removes DELIVERY_BY_COURIER unless
     * courier is selected. The when only mutates the list and its result is discarded, so toList()
     * is the returned value.
     */
    val steps: List<LearningPermitStepperStepEnum> by derivedStateOf {
        with(receiver = LearningPermitStepperStepEnum.entries.toMutableList()) {
            when (isCourierMethodSelected) {
                true -> this
                else -> this.remove(element = LearningPermitStepperStepEnum.DELIVERY_BY_COURIER)
            }
            toList()
        }
    }
}
