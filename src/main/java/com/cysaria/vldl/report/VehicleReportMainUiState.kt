/*
 * Holds the vehicle report flow's language, chassis number, steps and current step, all nullable
 * and defaulting to null.
 */
package com.cysaria.vldl.report

import com.cysaria.common.utils.language.Languages

data class VehicleReportMainUiState(
    val selectedReportLanguage: Languages? = null,
    val chassisNumber: String? = null,
    val steps: List<VehicleReportServiceStep>? = null,
    val currentStepEnum: VehicleReportServiceStep? = null,
    val currentStepNumber: Int? = null,
    val nextStepTitleResId: Int? = null,
)
