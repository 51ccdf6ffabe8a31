/*
 * Holds the state of the renew, replace or amend driver license stepper: plain step fields plus
 * Compose state holders that screens write to. Delegated derived values recompute when
 * selectedDeliveryMethod changes, yielding the courier flag, the next step's title resource and
 * the visible step list.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel

/**
 * Because this is a data class, copy() passes the same MutableState instances along, so copies
 * share these holders unless new ones are given.
 */
data class RenewReplaceAmendDriverLicenseStepperUiState(
    /**
     * Stepper UI state
     */
    val initialStepEnum: RenewReplaceAmendDriverLicenseStepperStepEnum? = null,
    val currentStepEnum: RenewReplaceAmendDriverLicenseStepperStepEnum? = null,
    val currentStepNumber: Int? = null,
    val updatedProposedDriverLicenseInfo: MutableState<DriverInfoModel?> = mutableStateOf(null),
    val selectedDeliveryMethod: MutableState<CommonDrivingLicenseDeliveryMethodsEnum?> = mutableStateOf(null),
    val courierTransactionId: MutableState<String?> = mutableStateOf(null),
    val courierDeliveryResponse: MutableState<SetCourierComponentResult?> = mutableStateOf(null),
    val paymentSummaryData: MutableState<CommonPaymentSummaryData?> = mutableStateOf(null),

    /**
     * UI Variables
     */
    val isShowExitServiceBottomSheet: MutableState<Boolean> = mutableStateOf(false)
) {
    /**
     * A null delivery method counts as not courier.
     */
    private val isCourierMethodSelected by derivedStateOf {
        selectedDeliveryMethod.value == CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER
    }

    val nextStepTitleResId: Int? by
        derivedStateOf {
            // Yields null when there is no current step or it defines no next title; otherwise the
            // title may depend on the courier flag.
            currentStepEnum?.nextStepTitleResId?.invoke(
                isCourierMethodSelected
            )
        }

    // The courier step is only shown when courier delivery is selected
    val steps by derivedStateOf {
        // Steps keep enum declaration order, and the result is a read-only list, so removing the
        // courier step drops the count by one.
        RenewReplaceAmendDriverLicenseStepperStepEnum.values().toMutableList().apply {
            if (isCourierMethodSelected.not()) {
                remove(RenewReplaceAmendDriverLicenseStepperStepEnum.DELIVERY_BY_COURIER)
            }
        }.toList()
    }
}
