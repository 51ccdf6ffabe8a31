/*
 * Immutable state for the learning permit dashboard, with permit data, expiry, reference number
 * and modification eligibility all read from one eligibility response. The shared common UI state
 * is swapped through copyData.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.vldl.drivingTestScheduling.main.DrivingTestAppointmentPhaseData
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingAssessmentResults

data class LearningPermitDashboardUiState(
    val checkEligibilityResponse: GetCheckEligibilityResponse? = null,
    val smartYardResultsList: List<SmartYardParkingAssessmentResults> = listOf(),
    val drivingTestAppointmentPhaseDataList: List<DrivingTestAppointmentPhaseData>? = null,
    val isAmend: Boolean = false,
    val showSmartYardResult: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * Returns a copy with only the common UI state replaced. Because data class copy is shallow,
     * every copy shares the same showSmartYardResult MutableState instance.
     */
    override fun copyData(commonUiState: CommonUiState): LearningPermitDashboardUiState {
        return copy(commonUiState = commonUiState)
    }

    /**
     * Computed once per instance on first read, and null when there is no response. Each copy is a
     * new instance, so it recomputes from its own response.
     */
    val learningPermitData: LearningPermitData? by lazy { checkEligibilityResponse?.toLearningPermitData() }
    /**
     * Treated as not expired when there is no eligibility response or it does not say.
     */
    val isLearningPermitExpired: Boolean
        get() = checkEligibilityResponse?.learningPermitExpired ?: false
    val appReferenceNo: String?
        get() = checkEligibilityResponse?.applicationReferenceNo
    /**
     * Falls back to false whenever the chain yields null, so a missing response reads as not
     * eligible.
     */
    val modificationPermitEligibility: Boolean
        get() = checkEligibilityResponse?.modificationPermitEligibility ?: false

}
