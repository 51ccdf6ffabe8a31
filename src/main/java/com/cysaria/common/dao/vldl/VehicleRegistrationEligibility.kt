/*
 * Eligibility result, defaulting to ineligible, with blockers null unless supplied.
 */
package com.cysaria.common.dao.vldl

data class VehicleRegistrationEligibility(
    val eligible: Boolean = false,
    val blockers: List<RegistrationBlockers>? = null
)
