/*
 * Holds one immutable snapshot of screen state as a data class, so changes are made by copying
 * with new field values rather than by mutating it.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

/**
 * Defaults set currentStep equal to numberOfSteps, both 2, so a fresh instance starts on the last
 * of two steps.
 */
data class RtaApprovalStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val currentStep: Int = 2,
    val numberOfSteps: Int = 2,
    val plateInfo: PlatesInfo = PlatesInfo(),
    val isTermsAndConditionsChecked: Boolean = false,
    val showTermsAndConditionsBottomSheet: Boolean = false,
    val basketReferenceNo: String = "",
    val listOfPlates: List<PlatesInfo> = listOf(),
    val isCheckable: Boolean = true,
    val trafficNumber: String = "",
    val relativeName: String = "",
    val emirateId: String = "",
    val applicationReferenceNo: String = ""
)
