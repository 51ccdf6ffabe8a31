/*
 * Holds the state of the multi-step fines grievance flow. It tracks the step being shown and the
 * step the flow started from, the fine search inputs, whichever fine detail response was loaded,
 * and the submission status. The inputs, submit, loading, error and ticket fields are Compose
 * MutableState holders, so a data-class copy() shares the same holders, while the three response
 * fields are plain vars. canProceedToNextStep decides, per step, whether the user may move on.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.services.dao.grievance.BleFineResponse
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS

data class GrievanceStepperUiState(
    /** The step we started the flow's stepper with */
    val initialStepEnum: GrievanceStepperStepEnum? = null,

    /** Our current step that we're showing */
    val currentStepEnum: GrievanceStepperStepEnum? = null,

    /** `currentStepEnum.stepNumber` */
    val currentStepNumber: Int? = null,

    var inquiryFineResponse: FineInquiryResponse? = null,
    var bleFineResponse: BleFineResponse? = null,
    var parkingFineResponse: ParkingFineGrievanceResponseItem? = null,

    val fineType: MutableState<FineTypeGMS?> = mutableStateOf(null),
    val fineNumber: MutableState<String?> = mutableStateOf(null),
    val parkingApplicationRefNo: MutableState<String?> = mutableStateOf(null),

    val submitApiResponse: MutableState<GrievanceSubmitResponse?> = mutableStateOf(null),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val error: MutableState<String?> = mutableStateOf(null),
    val ticketNumber: MutableState<String?> = mutableStateOf(null),
) {
    /** Title resource of the step after the current one */
    val nextStepTitleResId: Int? by derivedStateOf {
        // Null when there is no current step or that step has no title function; otherwise the
        // step's function is invoked to get the resource id.
        currentStepEnum?.nextStepTitleResId?.invoke()
    }

    /** All the step's we're gonna show in the stepper */
    val steps: List<GrievanceStepperStepEnum> by derivedStateOf {
        // Every enum entry is listed in stepNumber order, whatever the fine type, so the
        // lowest-numbered entry comes first.
        GrievanceStepperStepEnum.entries.sortedBy { it.stepNumber }
    }

    /** Whether or not we can go to the next step or proceed. */
    val canProceedToNextStep: Boolean get() =
        when (currentStepEnum) {
            null -> false
            // Both the fine number and the fine type must be non-null; an empty string still
            // counts as set.
            GrievanceStepperStepEnum.SEARCH -> fineNumber.value != null && fineType.value != null
            GrievanceStepperStepEnum.DETAIL -> {
                // Any one of the three loaded detail responses is enough to continue.
                inquiryFineResponse != null
                || bleFineResponse != null
                || parkingFineResponse != null
            }

            // The apply step can proceed only once a submit response has been stored.
            GrievanceStepperStepEnum.APPLY -> submitApiResponse.value != null
        }
}
