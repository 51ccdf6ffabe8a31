/*
 * Holds the new-licence stepper's state: the current and starting steps, the 1-based step number,
 * and Compose MutableState holders for the data gathered along the way. The step list and the
 * next-step title are derived from isForeignLicenseAvailable, so changing that flag updates both.
 * Because copy passes the same MutableState objects on, every copy shares these holders.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions

data class NewDriverLicenseStepperUiState(
    val initialStepEnum: NewDriverLicenseStepperStepEnum? = null,
    val currentStepEnum: NewDriverLicenseStepperStepEnum? = null,
    val currentStepNumber: Int? = null,
    val isForeignLicenseAvailable: MutableState<Boolean> = mutableStateOf(false),
    val foreignDrivingLicenseInfoSummaryModel: MutableState<ForeignDrivingLicenseInfoSummaryModel?> = mutableStateOf(
        null
    ),
    val selectedRtaLicenseCategory: MutableState<RtaDriverLicenseCategoryResponse?> = mutableStateOf(
        null
    ),
    val drivingInstituteInfoSummaryModel: MutableState<DrivingInstituteInfoSummaryModel?> = mutableStateOf(
        null
    ),
    val paymentSummaryData: MutableState<CommonPaymentSummaryData?> = mutableStateOf(null),
    val selectedPaymentOptionId: MutableState<NewDriverLicensePaymentOptions?> = mutableStateOf(null),
) {
    /**
     * Null when there is no current step or that step has no title function; otherwise the step
     * chooses its title from the foreign-licence flag.
     */
    val nextStepTitleResId by derivedStateOf {
        currentStepEnum?.nextStepTitleResId?.invoke(isForeignLicenseAvailable.value)
    }

    val steps by derivedStateOf {
        // Steps keep enum declaration order, and their indexes give the step numbers.
        NewDriverLicenseStepperStepEnum.values().toMutableList().apply {
            if (!isForeignLicenseAvailable.value) {
                remove(NewDriverLicenseStepperStepEnum.EXISTING_DRIVING_LICENSE)
            }
        }.toList()
    }
}
