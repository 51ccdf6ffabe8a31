/*
 * Clears both eye-test flags and the violations info in one atomic update, so
 * isShowViolationsStepperSheet then returns false and the other fields stay unchanged.
 */
@file:JvmName("RenewReplaceAmendDriverLicenseMainUiStateKt")

package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

fun MutableStateFlow<RenewReplaceAmendDriverLicenseMainUiState>.hideViolationsStepperBottomSheet() {
    update {
        it.copy(
            alwaysShowEyeTestStatus = false,
            hasEyeTestViolation = false,
            violationsInfo = null
        )
    }
}
