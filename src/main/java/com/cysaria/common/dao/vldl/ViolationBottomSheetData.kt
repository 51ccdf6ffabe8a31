/*
 * Bundles what a violation bottom sheet shows: the required, reassignable list of steps, plus
 * optional fines, blockers, eye test, insurance and inspection status, which default to false,
 * empty lists or null.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.bottomsheet.vldlsheets.LicenseViolationSteps
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest

data class ViolationBottomSheetData(
    var licenseViolationSteps: List<LicenseViolationSteps>,
    val hasViolations: Boolean? = false,
    val fines: List<BlockerFineResponse>? = listOf(),
    val blockers: List<BlockerFineResponse>? = listOf(),
    val eyeTest: CustomerEyeTest? = null,
    val vehicleInsurance: InsuranceSummaryInfo? = null,
    val vehicleInspection: Boolean? = false
)
