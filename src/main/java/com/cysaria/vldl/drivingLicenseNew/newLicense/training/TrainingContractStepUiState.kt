/*
 * Holds the training contract step screen's state, mostly as Compose MutableState fields, so
 * writing a field's value triggers recomposition without building a new object. Only the common
 * part is replaced, through copyData.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseApplicationInfoResponse

@Stable
data class TrainingContractStepUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val mobileNumber: MutableState<String> = mutableStateOf(""),
    val trainingContractFile: MutableState<String?> = mutableStateOf(null),
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false),
    val mobileVerificationDoneSuccessfully: MutableState<Boolean> = mutableStateOf(false),
    val applicationInfoResponse: MutableState<NewDriverLicenseApplicationInfoResponse?> = mutableStateOf(
        null
    ),
    val isCancelApplicationSheetVisible: MutableState<Boolean> = mutableStateOf(false)
) : BaseCommonUiState {

    /**
     * copy is shallow, so the returned object shares these same MutableState holders, and later
     * value writes show through both instances.
     */
    override fun copyData(commonUiState: CommonUiState): TrainingContractStepUiState {
        return copy(commonUiState = commonUiState)
    }
}
