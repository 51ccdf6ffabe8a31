/*
 * Holds the driving-licence form for the assign-someone-else flow as separate Compose MutableState
 * fields, together with a derived validity flag and the shared common UI state.
 */
package com.cysaria.services.fines.blackpoint.assign.someone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.GetFinePlateSource

data class AssignSomeOneElseUiState(
    internal val sourceList: MutableState<List<GetFinePlateSource>?> = mutableStateOf(null),
    var selectedDivingLicenseSource: MutableState<GetFinePlateSource?> = mutableStateOf(null),
    val dateOfDrivingLicense: MutableState<String?> = mutableStateOf(null),
    val drivingLicenseNumber: MutableState<String?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * Recomputes whenever any of the three states it reads changes; the date must be non-empty,
     * while the number only has to be non-null.
     */
    val isValidData: State<Boolean> = derivedStateOf {
        selectedDivingLicenseSource.value != null && !dateOfDrivingLicense.value.isNullOrEmpty()
            && drivingLicenseNumber.value != null
    }
    /**
     * A data class copy is shallow, so the new instance shares the same MutableState objects and
     * only commonUiState is replaced.
     */
    override fun copyData(commonUiState: CommonUiState): AssignSomeOneElseUiState {
        return copy(commonUiState = commonUiState)
    }
}
