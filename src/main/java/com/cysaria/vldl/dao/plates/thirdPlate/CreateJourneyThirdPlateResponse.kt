/*
 * Every field is nullable, so callers must handle missing values.
 */
package com.cysaria.vldl.dao.plates.thirdPlate

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.Violation

data class CreateJourneyThirdPlateResponse(
    val applicationRefNo: String?,
    val activePhase: String?,
    val hasViolations: Boolean?,
    val eligible: Boolean?,
    val blockers: List<Violation>? = null
)
